package fr.syvavia.minecraft.bingo.common.network.packet;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.client.BingoClientService;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Packet send to a player when he completes a bingo case.
 * Only the client should receive this packet.
 * If the server receives it, a warning is logged.
 */
public class BingoCompleteItemPacket {

    /**
     * The index of the completed slot.
     */
    public int slotIndex;

    /**
     * Constructs a new BingoCompleteItemPacket with the
     * given slot index.
     *
     * @param index The index of the bingo slot
     */
    public BingoCompleteItemPacket(int index) {
        slotIndex = index;
    }

    /**
     * Constructs a BingoCompleteItemPacket, and load it from
     * the given buffer.
     *
     * @param buffer The PacketBuffer to read
     */
    public BingoCompleteItemPacket(PacketBuffer buffer) {
        // Reads the same four-byte int that encode writes. No range check is made here, so the
        // client service receives the index exactly as sent.
        slotIndex = buffer.readInt();
    }

    /**
     * Encode this packet into the given PacketBuffer.
     *
     * @param buffer The PacketBuffer to write
     */
    public void encode(PacketBuffer buffer) {
        buffer.writeInt(slotIndex);
    }

    /**
     * Handle the reception of this packet
     * by either the client or the server.
     *
     * @param context The network context
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        // The reception side decides the role. A client applies the completion; a server only
        // logs, since this packet is meant to flow from server to client.
        if (context.get().getDirection().getReceptionSide().isClient()) {
            // Client
            context.get().enqueueWork(() -> {
                BingoClientService bingoClientService = BingoMod.getMod().getClientData().bingoClientService;

                // Check if the slot is already completed or not
                if (!bingoClientService.isComplete(slotIndex))
                    bingoClientService.complete(slotIndex);
                else {
                    // Received a completion packet for an already complete slot,
                    // so we can assume the player's bingo grid is desynchronized.
                    BingoGrid.ItemEntry item = bingoClientService.getCurrentGrid().getItem(slotIndex);
                    // A repeated completion of the same slot changes no state and is only logged. The
                    // logged name comes from the item stack when the entry holds one, otherwise from
                    // the item itself.
                    BingoMod.LOGGER.warn(
                            String.format("Received BingoCompleteItemPacket for the slot %s, while he is already completed (%s)",
                                    slotIndex,
                                    (item.isItemstack ? item.getItemStack().func_77973_b() : item.getItem()).getRegistryName().toString()));
                }
            });
        } else {
            // Server
            ServerPlayerEntity sender = context.get().getSender();
            BingoMod.LOGGER.warn(String.format("Received unauthorized BingoCompleteItemPacket from client %s (%s)",
                    sender.func_200200_C_().func_150261_e(),
                    sender.func_71114_r()));
        }
        // Set on every path, so an unauthorized or repeated packet still counts as handled.
        context.get().setPacketHandled(true);
    }
}
