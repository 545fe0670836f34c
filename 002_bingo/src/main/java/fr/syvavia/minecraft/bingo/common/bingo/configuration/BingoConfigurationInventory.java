package fr.syvavia.minecraft.bingo.common.bingo.configuration;

import com.google.common.collect.Sets;

import fr.syvavia.minecraft.bingo.common.bingo.BingoServerService;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid.ItemEntry;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import java.util.Set;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.NonNullList;

public class BingoConfigurationInventory implements IInventory {
	/**
	 * DEFAULT marks an empty entry and is compared by identity, so a new ItemEntry holding the
	 * same item does not count as empty.
	 */
	private static final ItemEntry DEFAULT = new ItemEntry(Items.field_190931_a);
	/**
	 * Only for these items is the whole stack kept; all others are reduced to their item.
	 */
	private static final Set<Item> ITEMSTACK_LIST = Sets.newHashSet(Items.field_151068_bn, Items.field_185155_bH, Items.field_185156_bI);
	private final BingoServerService bingoServerService;
	private final int size;
	private final NonNullList<ItemEntry> items;

	public BingoConfigurationInventory(BingoServerService bingoServerService) {
		this.bingoServerService = bingoServerService;
		BingoGrid currentGrid = bingoServerService.getCurrentGrid();
		if(currentGrid != null) {
			// size comes from the grid while items comes from the grid's list, so the two can
			// differ; getBaseItem checks against the list length.
			this.size = currentGrid.getSize();
			this.items = NonNullList.func_193580_a(DEFAULT, currentGrid.getItems());
		} else {
			this.size = 9;
			// Nine entries match the nine configuration slots of the container.
			this.items = NonNullList.func_191197_a(this.size, DEFAULT);
		}
	}

	@Override
	public void func_70296_d() {}

	@Override
	public int func_70302_i_() {
		return this.size;
	}

	public ItemEntry getBaseItem(int pIndex) {
		// Indices outside the list read as empty instead of throwing.
		if (pIndex >= 0 && pIndex < this.items.size()) {
			return this.items.get(pIndex);
		}
		return DEFAULT;
	}

	@Override
	public ItemStack func_70301_a(int pIndex) {
		ItemEntry item = getBaseItem(pIndex);
		return item != DEFAULT ? item.isItemstack ? item.getItemStack() : item.getItem().func_190903_i() : ItemStack.field_190927_a;
	}

	@Override
	public void func_70299_a(int pIndex, ItemStack pStack) {
		final Item item = pStack.func_77973_b();
		this.items.set(pIndex, ITEMSTACK_LIST.contains(item) ? new ItemEntry(pStack) : new ItemEntry(item));

		this.func_70296_d();
	}

	@Override
	public ItemStack func_70298_a(int pIndex, int pCount) {
		ItemStack oldItem = this.func_70301_a(pIndex);
		// Any positive count clears the whole entry and returns the full previous stack.
		if (pCount > 0 && !oldItem.func_190926_b()) {
			this.items.set(pIndex, DEFAULT);
			this.func_70296_d();
		}
		return oldItem;
	}

	@Override
	public ItemStack func_70304_b(int pIndex) {
		ItemStack itemstack = this.func_70301_a(pIndex);
		if (itemstack.func_190926_b()) {
			return ItemStack.field_190927_a;
		} else {
			this.items.set(pIndex, DEFAULT);
			return itemstack;
		}
	}

	@Override
	public boolean func_191420_l() {
		for(ItemEntry item : this.items) {
			if (item != DEFAULT) {
				return false;
			}
		}

		return true;
	}

	@Override
	public void func_174886_c(PlayerEntity pEntity) {
		// Nothing changes unless func_184102_h returns non-null.
		if(pEntity.func_184102_h() != null) {
			if(!func_191420_l()) {
				// Empty entries are passed along as DEFAULT, so each entry keeps its slot position
				// in the row.
				bingoServerService.startNewGrid(new BingoRow(this.items.toArray(new ItemEntry[this.size])));
			} else {
				bingoServerService.stopGrid();
			}
		}
	}

	@Override
	public void func_174888_l() {
		this.items.clear();
		this.func_70296_d();
	}

	@Override
	public boolean func_70300_a(PlayerEntity pPlayer) {
		return true;
	}

	@Override
	public int func_70297_j_() {
		return 1;
	}

}
