/*
 * Declares the server-side bingo operations: starting and stopping the current grid, and reading,
 * replacing, resetting and completing each player's progress. Each player's data is keyed by UUID.
 */
package fr.syvavia.minecraft.bingo.common.bingo;

import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;

import java.util.Map;
import java.util.UUID;

public interface BingoServerService {

    void startNewGrid(BingoGrid bingoGrid);

    void stopGrid();

    BingoGrid getCurrentGrid();

    BingoGridData getData(UUID playerUUID);

    void setData(UUID playerUUID, BingoGridData bingoGridData);

    void resetData(UUID playerUUID);

    void resetDatas();

    boolean isComplete(UUID playerUUID, int index);

    void complete(UUID playerUUID, int index);

    Map<UUID, BingoGridData> getDataMap();
}
