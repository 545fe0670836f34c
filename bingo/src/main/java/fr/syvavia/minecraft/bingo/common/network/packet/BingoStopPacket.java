package fr.syvavia.minecraft.bingo.common.network.packet;

import fr.syvavia.minecraft.bingo.BingoMod;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet send to a player when its bingo grid is stopped.
 * Only the client should receive this packet.
 * If the server receives it, a warning is logged.
 */
public class BingoStopPacket {

    /**
     * Constructs a new BingoStopPacket.
     */
    public BingoStopPacket() {}

    /**
     * Constructs a BingoStopPacket, and load it from
     * the given buffer.
     *
     * @param buffer The PacketBuffer
     */
    public BingoStopPacket(PacketBuffer buffer) {}

    /**
     * Encode this packet into the given PacketBuffer.
     *
     * @param buffer The PacketBuffer to write
     */
    public void encode(PacketBuffer buffer) {}

    /**
     * Handle the reception of this packet
     * by either the client or the server.
     *
     * @param context The network context
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        // The packet carries no payload, so its arrival alone stops the client's grid. Encode and
        // the buffer constructor must both stay empty. A server only logs the sender.
        if (context.get().getDirection().getReceptionSide().isClient()) {
            // Client
            context.get().enqueueWork(() -> BingoMod.getMod().getClientData().bingoClientService.stopGrid());
        } else {
            // Server
            ServerPlayerEntity sender = context.get().getSender();
            BingoMod.LOGGER.warn(String.format("Received unauthorized BingoStopPacket from client %s (%s)",
                    sender.func_200200_C_().func_150261_e(),
                    sender.func_71114_r()));
        }
        // Set on both paths, so an unauthorized packet still counts as handled.
        context.get().setPacketHandled(true);
    }
}
