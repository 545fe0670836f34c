package fr.syvavia.minecraft.bingo.common.network.packet;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.BingoGridData;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet send to a player to update his bingo grid state.
 * It contains the completion status of the bingo grid slots.
 * Only the client should receive this packet.
 * If the server receives it, a warning is logged.
 */
public class BingoDataPacket {
    boolean[] completion;

    /**
     * Constructs a new BingoDataPacket with the given
     * BingoGridData.
     *
     * @param data The given BingoGridData
     */
    public BingoDataPacket(BingoGridData data) {
        completion = data.getCompletion();
    }

    /**
     * Constructs a BingoDataPacket, and load it from
     * the given buffer.
     *
     * @param buffer The PacketBuffer to read
     */
    public BingoDataPacket(PacketBuffer buffer) {
        int size = buffer.readInt();
        // Each completion flag takes one byte, so a count above the readable bytes cannot be
        // satisfied. Negative counts are rejected before allocating. With 25 bytes left after the
        // count, up to 25 flags are accepted.
        if (size < 0 || size > buffer.readableBytes())
            throw new IndexOutOfBoundsException(String.format("Invalid completion size %s (%s readable bytes)", size, buffer.readableBytes()));
        completion = new boolean[size];
        for (int i = 0; i < size; i++) {
            completion[i] = buffer.readBoolean();
        }
    }

    /**
     * Encode this packet into the given PacketBuffer.
     *
     * @param buffer The PacketBuffer to write
     */
    public void encode(PacketBuffer buffer) {
        // Layout is a four-byte count followed by one byte per slot, the order the buffer
        // constructor reads back.
        buffer.writeInt(completion.length);
        for (boolean b : completion) {
            buffer.writeBoolean(b);
        }
    }

    /**
     * Handle the reception of this packet
     * by either the client or the server.
     *
     * @param context The network context
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        // Only the client applies the data, replacing its completion state with a new
        // BingoGridData built from the received flags.
        if (context.get().getDirection().getReceptionSide().isClient()) {
            // Client
            context.get().enqueueWork(() -> BingoMod.getMod().getClientData().bingoClientService.setData(new BingoGridData(completion)));
        } else {
            // Server
            ServerPlayerEntity sender = context.get().getSender();
            BingoMod.LOGGER.warn(String.format("Received unauthorized BingoDataPacket from client %s (%s)",
                    sender.func_200200_C_().func_150261_e(),
                    sender.func_71114_r()));
        }
        context.get().setPacketHandled(true);
    }
}
