// Stand-in of the host type net.minecraftforge.fml.network.simple.SimpleChannel (Forge 1.16.5).
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import standin.Game;

/** Loops each message back through its encoder and decoder, then calls its handler. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * The index is ignored here and messages are keyed by class, so registering a class again
     * replaces its codec and handler.
     */
    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder,
            Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.put(messageType, new Message<>(encoder, decoder, handler));
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Message<MSG> registered = lookup(message);
        ServerPlayerEntity player = Game.current().connectedPlayer();
        if (player != null && target.reaches(player)) {
            registered.deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    public <MSG> void sendToServer(MSG message) {
        Message<MSG> registered = lookup(message);
        ServerPlayerEntity player = Game.current().connectedPlayer();
        if (player != null) {
            registered.deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, player));
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> Message<MSG> lookup(MSG message) {
        Message<MSG> registered = (Message<MSG>) messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        }
        return registered;
    }

    private static final class Message<MSG> {
        private final BiConsumer<MSG, PacketBuffer> encoder;
        private final Function<PacketBuffer, MSG> decoder;
        private final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        Message(BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }

        void deliver(MSG message, NetworkEvent.Context context) {
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            encoder.accept(message, buffer);
            // Decoding and handling run at once on the caller's thread, while Forge handles
            // messages on the receiving side's network thread.
            handler.accept(decoder.apply(buffer), () -> context);
        }
    }
}
