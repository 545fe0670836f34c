/*
 * Implements BingoGrid as a single row of exactly nine non-null entries, checked on construction.
 */
package fr.syvavia.minecraft.bingo.common.bingo.grid;

public class BingoRow implements BingoGrid
{
	public static final int SIZE = 9;

	private final BingoGrid.ItemEntry[] items;

	public BingoRow(BingoGrid.ItemEntry... items)
	{
		if (items.length != SIZE)
		{
			throw new IllegalArgumentException(String.format("A bingo row must have %s items", SIZE));
		}

		for (BingoGrid.ItemEntry item : items)
		{
			if (item == null)
			{
				throw new NullPointerException("The bingo row doesn't accept null item");
			}
		}

		// Stores the passed array itself, while getItems hands out clones so callers cannot change
		// this row through them.
		this.items = items;
	}

	public BingoGrid.ItemEntry[] getItems()
	{
		return this.items.clone();
	}

	public BingoGrid.ItemEntry getItem(int index)
	{
		checkIndex(index);
		return this.items[index];
	}

	public int getSize()
	{
		return SIZE;
	}

	/**
	 * Valid indexes run from 0 to SIZE - 1; for example, index 9 throws the upper-bound message
	 * and -1 throws the lower one.
	 */
	private static void checkIndex(int index)
	{
		if (index < 0)
		{
			throw new IndexOutOfBoundsException("The index can't be negative!");
		}
		else if (index >= SIZE)
		{
			throw new IndexOutOfBoundsException(String.format("The index can't be superior as %s", SIZE));
		}
	}
}
