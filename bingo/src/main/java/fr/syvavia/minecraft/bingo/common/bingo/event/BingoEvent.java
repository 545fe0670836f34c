/*
 * Events for the Forge event bus that describe changes to a bingo game. Each carries the grid
 * involved and whether it was raised on the client side, and subclasses add the player, per-player
 * data or slot they concern. Subscribers tell a grid start, stop, full reset, per-player data set
 * or reset, and a completed slot apart by event type.
 */
package fr.syvavia.minecraft.bingo.common.bingo.event;

import fr.syvavia.minecraft.bingo.common.bingo.BingoGridData;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;

import java.util.UUID;

import net.minecraftforge.eventbus.api.Event;

public class BingoEvent extends Event
{
	public final boolean isClientSide;
	public final BingoGrid bingoGrid;

	public BingoEvent(boolean isClientSide, BingoGrid bingoGrid)
	{
		this.isClientSide = isClientSide;
		this.bingoGrid = bingoGrid;
	}

	public static class StartGrid extends BingoEvent
	{
		public StartGrid(boolean isClientSide, BingoGrid bingoGrid)
		{
			super(isClientSide, bingoGrid);
		}
	}

	public static class StopGrid extends BingoEvent
	{
		public StopGrid(boolean isClientSide, BingoGrid oldGrid)
		{
			super(isClientSide, oldGrid);
		}
	}

	public static class ResetAllDatas extends BingoEvent
	{
		public ResetAllDatas(boolean isClientSide, BingoGrid bingoGrid)
		{
			super(isClientSide, bingoGrid);
		}
	}

	public static class SetData extends BingoEvent
	{
		public final UUID playerUUID;
		/**
		 * Kept private and rebuilt on the way in and on each getData call, so neither the poster
		 * nor a subscriber holds the stored BingoGridData instance.
		 */
		private final BingoGridData data;

		public SetData(boolean isClientSide, BingoGrid bingoGrid, UUID playerUUID, BingoGridData data)
		{
			super(isClientSide, bingoGrid);
			this.playerUUID = playerUUID;
			this.data = new BingoGridData(data);
		}

		public BingoGridData getData()
		{
			return new BingoGridData(this.data);
		}
	}

	public static class ResetData extends BingoEvent
	{
		public final UUID playerUUID;

		public ResetData(boolean isClientSide, BingoGrid bingoGrid, UUID playerUUID)
		{
			super(isClientSide, bingoGrid);
			this.playerUUID = playerUUID;
		}
	}

	public static class CompleteItem extends BingoEvent
	{
		public final UUID playerUUID;
		public final int slot;

		public CompleteItem(boolean isClientSide, BingoGrid bingoGrid, UUID playerUUID, int slot)
		{
			super(isClientSide, bingoGrid);
			this.playerUUID = playerUUID;
			this.slot = slot;
		}

		/**
		 * Looks the slot up in the carried grid on each call; for a BingoRow, a slot outside 0 to
		 * 8 throws IndexOutOfBoundsException.
		 */
		public BingoGrid.ItemEntry getItem()
		{
			return this.bingoGrid.getItem(this.slot);
		}
	}
}
