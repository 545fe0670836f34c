/*
 * Backs a configuration screen with a fixed list of bingo entries. The constructor copies the
 * running grid or starts with empty slots, and the slot methods translate between entries and
 * stacks. When the screen closes, func_174886_c hands the result to BingoServerService: it starts
 * a new row when any slot is filled and stops the grid otherwise. Each slot holds at most one
 * item, and removal empties the whole slot.
 */
package fr.syvavia.minecraft.bingo.common.bingo.configuration;

import com.google.common.collect.Sets;

import fr.syvavia.minecraft.bingo.common.bingo.BingoServerService;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import java.util.Set;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.NonNullList;

public class BingoConfigurationInventory implements IInventory
{
	/**
	 * Marks an empty slot. An air entry read back from a saved grid or a packet is empty too.
	 */
	private static final BingoGrid.ItemEntry DEFAULT = new BingoGrid.ItemEntry(Items.field_190931_a);
	// Items stored as whole stacks so their NBT is kept
	private static final Set<Item> ITEMSTACK_LIST = Sets.newHashSet(Items.field_151068_bn, Items.field_185155_bH, Items.field_185156_bI);

	private final BingoServerService bingoServerService;

	/**
	 * Fixed at construction and reported by func_70302_i_; it also sets the length of the array
	 * handed to BingoRow when the screen closes.
	 */
	private final int size;
	private final NonNullList<BingoGrid.ItemEntry> items;

	public BingoConfigurationInventory(BingoServerService bingoServerService)
	{
		this.bingoServerService = bingoServerService;

		BingoGrid currentGrid = bingoServerService.getCurrentGrid();

		// With no running grid, the screen starts with BingoRow.SIZE empty slots.
		if (currentGrid != null)
		{
			this.size = currentGrid.getSize();
			this.items = NonNullList.func_193580_a(DEFAULT, currentGrid.getItems());
		}
		else
		{
			this.size = BingoRow.SIZE;
			this.items = NonNullList.func_191197_a(this.size, DEFAULT);
		}
	}

	@Override
	public int func_70302_i_()
	{
		return this.size;
	}

	public BingoGrid.ItemEntry getBaseItem(int slotIndex)
	{
		// Indexes outside the list give DEFAULT, so reading a bad slot sees an empty slot instead
		// of throwing.
		return slotIndex >= 0 && slotIndex < this.items.size() ? this.items.get(slotIndex) : DEFAULT;
	}

	@Override
	public ItemStack func_70301_a(int slotIndex)
	{
		BingoGrid.ItemEntry entry = this.getBaseItem(slotIndex);

		// DEFAULT maps to ItemStack.field_190927_a. A stack entry returns its stored stack, and an
		// item entry builds a new stack from its item on each call.
		return entry != DEFAULT ? entry.isItemstack ? entry.getItemStack() : entry.getItem().func_190903_i() : ItemStack.field_190927_a;
	}

	@Override
	public void func_70299_a(int slotIndex, ItemStack item)
	{
		Item itemType = item.func_77973_b();

		// Empty stacks clear the slot. The three listed types keep a stack from func_77946_l, and
		// any other type keeps only its Item, so a stack of another type reads back through
		// func_70301_a as a fresh stack of that item.
		this.items.set(slotIndex, item.func_190926_b() ? DEFAULT : ITEMSTACK_LIST.contains(itemType) ? new BingoGrid.ItemEntry(item.func_77946_l()) : new BingoGrid.ItemEntry(itemType));

		this.func_70296_d();
	}

	@Override
	public void func_70296_d()
	{
	}

	@Override
	public ItemStack func_70298_a(int slotIndex, int decrement)
	{
		ItemStack item = this.func_70301_a(slotIndex);

		// A zero or negative amount, or an empty or out-of-range slot, removes nothing.
		if (decrement <= 0 || item.func_190926_b())
		{
			return ItemStack.field_190927_a;
		}

		// Each slot holds one entry, so any positive amount takes the whole slot; for example,
		// decrement 5 on a filled slot returns its stack and leaves DEFAULT.
		this.items.set(slotIndex, DEFAULT);
		this.func_70296_d();

		return item;
	}

	@Override
	public ItemStack func_70304_b(int slotIndex)
	{
		ItemStack item = this.func_70301_a(slotIndex);

		if (item.func_190926_b())
		{
			return ItemStack.field_190927_a;
		}
		else
		{
			this.items.set(slotIndex, DEFAULT);
			return item;
		}
	}

	@Override
	public boolean func_191420_l()
	{
		for (BingoGrid.ItemEntry item : this.items)
		{
			// Air counts as empty whether it is the DEFAULT instance or an entry read back as air.
			if (item != DEFAULT && !item.matches(Items.field_190931_a))
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public int func_70297_j_()
	{
		return 1;
	}

	@Override
	public void func_174886_c(PlayerEntity player)
	{
		if (player.func_184102_h() != null)
		{

			if (!this.func_191420_l())
			{
				// The array given to BingoRow takes this.size as its length, and BingoRow rejects
				// any length but BingoRow.SIZE and any null entry.
				this.bingoServerService.startNewGrid(new BingoRow(this.items.toArray(new BingoGrid.ItemEntry[this.size])));
			}
			else
			{
				// An all-empty screen ends the running grid instead of starting a blank one.
				this.bingoServerService.stopGrid();
			}
		}
	}

	@Override
	public boolean func_70300_a(PlayerEntity player)
	{
		return true;
	}

	@Override
	public void func_174888_l()
	{
		this.items.clear();
		this.func_70296_d();
	}
}
