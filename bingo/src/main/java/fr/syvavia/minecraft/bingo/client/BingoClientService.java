/*
 * Keeps the client's view of the running bingo grid and this player's completion data, and posts a
 * BingoEvent with true as its first argument on BingoMod.EVENT_BUS after each change. setData,
 * complete and the lazy creation of data all read the size of the grid given to startNewGrid, so
 * that grid must be set first. The constructor registers on the Forge bus so that a respawn clears
 * the data and a logout stops the grid.
 */
package fr.syvavia.minecraft.bingo.client;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.BingoGridData;
import fr.syvavia.minecraft.bingo.common.bingo.event.BingoEvent;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;

import java.util.UUID;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BingoClientService {
    private final UUID playerUUID;
    private BingoGridData data;
    private BingoGrid currentGrid;

    public BingoClientService(final UUID playerUUID) {
        this.playerUUID = playerUUID;
        MinecraftForge.EVENT_BUS.register(this);
    }
    public void startNewGrid(BingoGrid bingoGrid) {
        currentGrid = bingoGrid;
        // Progress from an earlier grid is dropped, so isComplete reports false for every index of
        // the new one.
        data = null;
        BingoMod.EVENT_BUS.post(new BingoEvent.StartGrid(true, bingoGrid));
    }

    public void stopGrid() {
        // The grid is captured before clearing so the StopGrid event still names the grid that
        // ended; it is null when none was running.
        BingoGrid oldGrid = currentGrid;
        currentGrid = null;
        data = null;
        BingoMod.EVENT_BUS.post(new BingoEvent.StopGrid(true, oldGrid));

    }

    public BingoGrid getCurrentGrid() {
        return currentGrid;
    }

    public BingoGridData getData() {
        if(data != null){
            // Returns a new BingoGridData built from the stored one rather than the stored object
            // itself.
            return new BingoGridData(data);
        }
        return null;
    }

    public void setData(BingoGridData bingoGridData) {
        // With no current grid this dereference throws a NullPointerException; a size mismatch
        // throws IllegalArgumentException before anything is stored or posted.
        if(currentGrid.getSize() != bingoGridData.getSize()){
            throw new IllegalArgumentException(String.format("datas size (%s) can't be different of the current grid size (%s)", bingoGridData.getSize(), currentGrid.getSize()));
        }

        data = new BingoGridData(bingoGridData);
        BingoMod.EVENT_BUS.post(new BingoEvent.SetData(true, currentGrid, playerUUID, bingoGridData));

    }

    public void resetData() {
        data = null;
        BingoMod.EVENT_BUS.post(new BingoEvent.ResetData(true, currentGrid, playerUUID));
    }

    public boolean isComplete(int index) {
        return data != null && data.isComplete(index);
    }

    public void complete(int index) {
        if(data == null){
            // Data is created on the first completion, sized to the current grid; completing an
            // index a second time returns early and posts no event.
            data = new BingoGridData(currentGrid.getSize());
        }
        else if(data.isComplete(index)){
            // already complete, do nothing
            return;
        }
        data.setComplete(index, true);
        BingoMod.EVENT_BUS.post(new BingoEvent.CompleteItem(true, currentGrid, playerUUID, index));
    }

    /**
     * Fires on every respawn after a death, and posts ResetData even when data is already null.
     */
    @SubscribeEvent
    public void onDeath(PlayerEvent.PlayerRespawnEvent event){
        // A respawn with isEndConquered set keeps the data.
        if (!event.isEndConquered()) {
            resetData();
        }
    }

    @SubscribeEvent
    public void onClientLogout(ClientPlayerNetworkEvent.LoggedOutEvent event){
        stopGrid();
    }
}
