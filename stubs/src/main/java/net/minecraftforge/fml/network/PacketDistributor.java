// Stand-in of the host type net.minecraftforge.fml.network.PacketDistributor (Forge 1.16.5).
package net.minecraftforge.fml.network;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    /**
     * Only ALL and PLAYER exist here; Forge offers more, such as SERVER, DIMENSION and
     * TRACKING_ENTITY.
     */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(arg -> player -> true);
    public static final PacketDistributor<ServerPlayerEntity> PLAYER =
            new PacketDistributor<>(arg -> player -> arg.get() == player);

    private final Function<Supplier<T>, Predicate<ServerPlayerEntity>> targets;

    private PacketDistributor(Function<Supplier<T>, Predicate<ServerPlayerEntity>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> arg) {
        return new PacketTarget(targets.apply(arg));
    }

    public PacketTarget noArg() {
        return new PacketTarget(targets.apply(() -> null));
    }

    public static class PacketTarget {
        private final Predicate<ServerPlayerEntity> test;

        private PacketTarget(Predicate<ServerPlayerEntity> test) {
            this.test = test;
        }

        /** Whether a message sent to this target reaches the given connected player. */
        public boolean reaches(ServerPlayerEntity player) {
            return test.test(player);
        }
    }
}
