package fr.syvavia.minecraft.bingo.common.network.packet;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.client.BingoClientService;
import fr.syvavia.minecraft.bingo.common.bingo.BingoGridData;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet send to a player to fully update his bingo grid state.
 * It contains the item grid and completion status of the
 * bingo grid.
 * Only the client should receive this packet.
 * If the server receives it, a warning is logged.
 */
public class BingoFullDataPacket {

    BingoGrid.ItemEntry[] items;
    boolean[] completion;

    /**
     * Constructs a new BingoFullDataPacket with the given
     * BingoGrid and BingoGridData.
     *
     * @param grid The given BingoGrid
     * @param data The given BingoGridData
     */
    public BingoFullDataPacket(BingoGrid grid, BingoGridData data) {
        items = grid.getItems();
        completion = data.getCompletion();
    }

    /**
     * Constructs a BingoFullDataPacket, and load it from
     * the given buffer.
     *
     * @param buffer The PacketBuffer to read
     */
    public BingoFullDataPacket(PacketBuffer buffer) {
        int size = buffer.readInt();
        // Every slot carries at least its one-byte completion flag, so a count above the readable
        // bytes cannot fit. This check also bounds both array allocations, and negative counts are
        // rejected.
        if (size < 0 || size > buffer.readableBytes())
            throw new IndexOutOfBoundsException(String.format("Invalid grid size %s (%s readable bytes)", size, buffer.readableBytes()));
        items = new BingoGrid.ItemEntry[size];
        completion = new boolean[size];
        // Entries and flags are interleaved per slot, entry first and then flag. Encode must write
        // the same order.
        for (int i = 0; i < size; i++) {
            items[i] = new BingoGrid.ItemEntry(buffer);
            completion[i] = buffer.readBoolean();
        }
    }

    /**
     * Encode this packet into the given PacketBuffer.
     *
     * @param buffer The PacketBuffer to write
     */
    public void encode(PacketBuffer buffer) {
        // The count comes from items, so completion must hold at least that many flags or the loop
        // throws.
        buffer.writeInt(items.length);
        for (int i = 0; i < items.length; i++) {
            items[i].encode(buffer);
            buffer.writeBoolean(completion[i]);
        }
    }

    /**
     * Handle the reception of this packet
     * by either the client or the server.
     *
     * @param context The network context
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide().isClient()) {
            // Client
            context.get().enqueueWork(() -> {
                BingoClientService bingoClientService = BingoMod.getMod().getClientData().bingoClientService;
                // The grid is installed before its completion data is applied, the same order as a
                // start packet followed by a data packet.
                bingoClientService.startNewGrid(new BingoRow(items));
                bingoClientService.setData(new BingoGridData(completion));
            });
        } else {
            // Server
            ServerPlayerEntity sender = context.get().getSender();
            BingoMod.LOGGER.warn(String.format("Received unauthorized BingoFullDataPacket from client %s (%s)",
                    sender.func_200200_C_().func_150261_e(),
                    sender.func_71114_r()));
        }
        context.get().setPacketHandled(true);
    }
}
