// Stand-in of the host type net.minecraft.item.ItemStack (Minecraft 1.16.5).
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(Items.field_190931_a, 0);

    private final Item item;
    private int count;
    private CompoundNBT tag;

    public ItemStack(Item item, int count) {
        this.item = item == null ? Items.field_190931_a : item;
        this.count = count;
    }

    /** The item, AIR when empty. */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        count += amount;
    }

    public void func_190918_g(int amount) {
        count -= amount;
    }

    public boolean func_190926_b() {
        return item == Items.field_190931_a || count <= 0;
    }

    /** setTag. */
    public void func_77982_d(CompoundNBT tag) {
        this.tag = tag;
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** Takes min(amount, count) into a new stack and shrinks this one by as much. */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, func_190916_E());
        ItemStack part = func_77946_l();
        part.func_190920_e(taken);
        func_190918_g(taken);
        return part;
    }

    public int func_77976_d() {
        return func_77973_b().getMaxStackSize();
    }

    /** Same item. */
    public boolean func_77969_a(ItemStack other) {
        return func_77973_b() == other.func_77973_b();
    }

    /** Same tag, where no tag equals an empty one. */
    public boolean areShareTagsEqual(ItemStack other) {
        CompoundNBT mine = tag == null ? new CompoundNBT() : tag;
        CompoundNBT theirs = other.tag == null ? new CompoundNBT() : other.tag;
        return mine.equals(theirs);
    }

    /** Writes {id, Count, tag} into nbt and returns it. */
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        nbt.func_74778_a("id", func_77973_b().getRegistryName().toString());
        // Count is stored as an int and read back as one; the game stores it as a byte.
        nbt.func_74768_a("Count", func_190916_E());
        if (tag != null) {
            nbt.func_218657_a("tag", tag.copy());
        }
        return nbt;
    }

    /** Reads what func_77955_b wrote; an unknown id gives EMPTY. */
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        Item item = Items.byName(nbt.func_74779_i("id"));
        if (item == null) {
            return field_190927_a;
        }
        ItemStack stack = new ItemStack(item, nbt.func_74762_e("Count"));
        if (nbt.func_150296_c().contains("tag")) {
            stack.tag = nbt.func_74775_l("tag").copy();
        }
        return stack;
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b().getRegistryName() + (tag != null ? " " + tag : "");
    }
}
