// Stand-in of the host type net.minecraft.item.Item (Minecraft 1.16.5).
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

/** Every item is made by Items, whose declaration order gives the numeric ids. */
public class Item extends ForgeRegistryEntry<Item> {
    private final int id;
    private final int maxStackSize;

    Item(int id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    public static int func_150891_b(Item item) {
        return item == null ? 0 : item.id;
    }

    /** The item with that id, or AIR when there is none. */
    public static Item func_150899_d(int id) {
        return Items.byId(id);
    }

    public ItemStack func_190903_i() {
        return new ItemStack(this, 1);
    }

    /** Readable helper: how many fit in one stack. */
    public int getMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }
}
