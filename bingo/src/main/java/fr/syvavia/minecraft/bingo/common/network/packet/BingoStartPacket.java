package fr.syvavia.minecraft.bingo.common.network.packet;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet send to a player when its bingo grid is initialized.
 * Only the client should receive this packet.
 * If the server receives it, a warning is logged.
 */
public class BingoStartPacket {

    BingoGrid.ItemEntry[] items;

    /**
     * Constructs a new BingoStartPacket with the given grid.
     *
     * @param grid The given grid
     */
    public BingoStartPacket(BingoGrid grid) {
        items = grid.getItems();
    }

    /**
     * Constructs a BingoStartPacket, and load it from
     * the given buffer.
     *
     * @param buffer The PacketBuffer to read
     */
    public BingoStartPacket(PacketBuffer buffer) {
        int size = buffer.readInt();
        // Rejects negative counts and counts above the readable bytes before the array is
        // allocated, so a bad count fails here instead of sizing a large array.
        if (size < 0 || size > buffer.readableBytes())
            throw new IndexOutOfBoundsException(String.format("Invalid grid size %s (%s readable bytes)", size, buffer.readableBytes()));
        items = new BingoGrid.ItemEntry[size];
        for (int i = 0; i < size; i++)
            items[i] = new BingoGrid.ItemEntry(buffer);
    }

    /**
     * Encode this packet into the given PacketBuffer.
     *
     * @param buffer The PacketBuffer to write
     */
    public void encode(PacketBuffer buffer) {
        // Layout is a four-byte count, then each entry in its own encoding, read back in the same
        // order by the buffer constructor.
        buffer.writeInt(items.length);
        for (BingoGrid.ItemEntry item : items)
            item.encode(buffer);
    }

    /**
     * Handle the reception of this packet
     * by either the client or the server.
     *
     * @param context The network context
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        // Only a client starts the grid, wrapping the received entries in a BingoRow. No
        // completion data travels with this packet.
        if (context.get().getDirection().getReceptionSide().isClient()) {
            // Client
            context.get().enqueueWork(() -> BingoMod.getMod().getClientData().bingoClientService.startNewGrid(new BingoRow(items)));
        } else {
            // Server
            ServerPlayerEntity sender = context.get().getSender();
            BingoMod.LOGGER.warn(String.format("Received unauthorized BingoStartPacket from client %s (%s)",
                    sender.func_200200_C_().func_150261_e(),
                    sender.func_71114_r()));
        }
        context.get().setPacketHandled(true);
    }
}
