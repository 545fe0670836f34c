// Stand-in of the host type net.minecraftforge.fml.network.NetworkRegistry (Forge 1.16.5).
package net.minecraftforge.fml.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkRegistry {
    /** The version a peer reports when it does not have the channel. */
    private static final String ABSENT = "ABSENT";

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        return new SimpleChannel(name);
    }

    public static Predicate<String> acceptMissingOr(Predicate<String> versionCheck) {
        return version -> ABSENT.equals(version) || versionCheck.test(version);
    }
}
