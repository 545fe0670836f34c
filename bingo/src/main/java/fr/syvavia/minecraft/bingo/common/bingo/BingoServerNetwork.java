/*
 * Wraps each server-to-client bingo message in one static call. The broadcast methods send through
 * the ALL distributor to every connected player, and the others target a single player through
 * PLAYER. Each method builds a fresh packet and hands it to PacketHandler.INSTANCE, so the callers
 * decide the order and the recipients.
 */
package fr.syvavia.minecraft.bingo.common.bingo;

import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.network.PacketHandler;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoCompleteItemPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoFullDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoResetPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStartPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStopPacket;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.network.PacketDistributor;

public final class BingoServerNetwork {

    /**
     * Sent when a new grid begins, so every connected client receives the grid in the same
     * message.
     */
    public static void broadcastGridStart(BingoGrid bingoGrid) {
        PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new BingoStartPacket(bingoGrid));
    }

    public static void sendGridStart(ServerPlayerEntity player, BingoGrid bingoGrid) {
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new BingoStartPacket(bingoGrid));
    }

    public static void broadcastStopGrid() {
        PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new BingoStopPacket());
    }

    public static void sendData(ServerPlayerEntity player, BingoGridData bingoGridData) {
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new BingoDataPacket(bingoGridData));
    }

    /**
     * Used for a player who already has progress: the grid and the completion data travel together
     * in one packet instead of two separate ones.
     */
    public static void sendDataAndGrid(ServerPlayerEntity player, BingoGrid bingoGrid, BingoGridData bingoGridData) {
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new BingoFullDataPacket(bingoGrid, bingoGridData));
    }

    public static void sendDataReset(ServerPlayerEntity player) {
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new BingoResetPacket());
    }

    public static void broadcastDataReset() {
        PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new BingoResetPacket());
    }

    /**
     * Carries only the index of the newly completed entry, not the whole completion array.
     */
    public static void sendComplete(ServerPlayerEntity player, int index) {
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new BingoCompleteItemPacket(index));
    }

}
