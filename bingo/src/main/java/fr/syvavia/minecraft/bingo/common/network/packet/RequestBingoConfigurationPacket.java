package fr.syvavia.minecraft.bingo.common.network.packet;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.configuration.BingoConfigurationContainer;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet send to the server when the player wants to setup the
 * bingo grid.
 * Only the server should receive this packet.
 * If the client receives it, a warning is logged.
 */
public class RequestBingoConfigurationPacket {

    /**
     * One provider is shared by all requests. Each opening builds a fresh
     * BingoConfigurationContainer from the window ID and the player's inventory, titled by the
     * bingo.setup.title key.
     */
    private static final SimpleNamedContainerProvider CONTAINER_PROVIDER
            = new SimpleNamedContainerProvider(
                    (windowID, playerInventory, playerEntity)
                            -> new BingoConfigurationContainer(windowID, playerInventory), new TranslationTextComponent("bingo.setup.title"));

    public int slotIndex;

    /**
     * Constructs a RequestBingoConfigurationPacket.
     */
    public RequestBingoConfigurationPacket() {

    }

    /**
     * Constructs a RequestBingoConfigurationPacket, and load it from
     * the given buffer.
     *
     * @param buffer The PacketBuffer
     */
    public RequestBingoConfigurationPacket(PacketBuffer buffer) {

    }

    /**
     * Encode this packet into the given PacketBuffer.
     *
     * @param buffer The PacketBuffer to write
     */
    public void encode(PacketBuffer buffer) {}

    /**
     * Handle the reception of this packet
     * by the server. If the receiver is the client,
     * a warning is logged.
     *
     * @param context The network context
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        // This packet is meant to flow from client to server, so a client receiving it only logs.
        if (context.get().getDirection().getReceptionSide().isClient()) {
            BingoMod.LOGGER.warn("Received unauthorized RequestBingoConfigurationPacket from server");
        } else {
            // Server
            ServerPlayerEntity sender = context.get().getSender();

            // Test permission
            if (!sender.func_211513_k(3)) {
                // The permission check comes first, so a sender failing both checks sees only this
                // message.
                sender.func_146105_b(new TranslationTextComponent("bingo.setup.low_permission")
                        .func_240699_a_(TextFormatting.RED), true);
            } else if (!sender.func_184812_l_()) {
                // Reached only by a sender that passed the permission check.
                sender.func_146105_b(new TranslationTextComponent("bingo.setup.not_creative")
                        .func_240699_a_(TextFormatting.RED), true);
            } else {
                // Reached only when both checks pass; no container opens otherwise. It opens on the
                // server thread.
                context.get().enqueueWork(() -> sender.func_213829_a(CONTAINER_PROVIDER));
            }
        }
        // Set on every path, including refusals, so the request always counts as handled.
        context.get().setPacketHandled(true);
    }
}
