/*
 * Defines a grid of bingo targets as a fixed-size sequence of ItemEntry values. An ItemEntry holds
 * either a bare Item or a whole ItemStack, with isItemstack telling which field is set and the
 * other left null. It round-trips through both NBT and the packet buffer in the same shape: the
 * flag first, then the stack or the item's int from Item.func_150891_b.
 */
package fr.syvavia.minecraft.bingo.common.bingo.grid;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;

public interface BingoGrid
{
	int getSize();

	ItemEntry[] getItems();

	ItemEntry getItem(int index);

	class ItemEntry
	{
		public final boolean isItemstack;
		private final Item item;
		private final ItemStack itemStack;

		/**
		 * Reads the layout written by serialize: the boolean under "itemstack" decides whether
		 * "value" is read as a compound or as an int.
		 */
		public ItemEntry(CompoundNBT nbt)
		{
			this.isItemstack = nbt.func_74767_n("itemstack");

			if (this.isItemstack)
			{
				this.item = null;
				this.itemStack = ItemStack.func_199557_a(nbt.func_74775_l("value"));
			}
			else
			{
				this.item = Item.func_150899_d(nbt.func_74762_e("value"));
				this.itemStack = null;
			}
		}

		/**
		 * Reads fields in the same order encode writes them; changing one side without the other
		 * misreads the rest of the packet.
		 */
		public ItemEntry(PacketBuffer buffer)
		{
			this.isItemstack = buffer.readBoolean();

			if (this.isItemstack)
			{
				this.item = null;
				this.itemStack = buffer.func_150791_c();
			}
			else
			{
				this.item = Item.func_150899_d(buffer.readInt());
				this.itemStack = null;
			}
		}

		public ItemEntry(Item item)
		{
			this.item = item;
			this.itemStack = null;
			this.isItemstack = false;
		}

		public ItemEntry(ItemStack itemStack)
		{
			this.item = null;
			this.itemStack = itemStack;
			this.isItemstack = true;
		}

		public Item getItem()
		{
			return this.item;
		}

		public ItemStack getItemStack()
		{
			return this.itemStack;
		}

		/**
		 * A stack entry compares only its stack's item type here, so its NBT is ignored.
		 */
		public boolean matches(Item item)
		{
			return this.isItemstack ? this.itemStack.func_77973_b().equals(item) : this.item.equals(item);
		}

		public boolean matches(ItemStack item)
		{
			// Stack entries need both func_77969_a and equal share tags. Item entries accept any
			// stack of that item; for example, an entry for item X matches a stack of X with any
			// NBT.
			return this.isItemstack ? this.itemStack.func_77969_a(item) && this.itemStack.areShareTagsEqual(item) : this.item.equals(item.func_77973_b());
		}

		public void encode(PacketBuffer buffer)
		{
			buffer.writeBoolean(this.isItemstack);

			if (this.isItemstack)
			{
				buffer.func_150788_a(this.itemStack);
			}
			else
			{
				buffer.writeInt(Item.func_150891_b(this.item));
			}
		}

		public CompoundNBT serialize()
		{
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74757_a("itemstack", this.isItemstack);

			if (this.isItemstack)
			{
				nbt.func_218657_a("value", this.itemStack.func_77955_b(new CompoundNBT()));
			}
			else
			{
				nbt.func_74768_a("value", Item.func_150891_b(this.item));
			}

			return nbt;
		}
	}
}
