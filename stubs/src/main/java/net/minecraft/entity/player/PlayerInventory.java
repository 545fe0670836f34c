// Stand-in of the host type net.minecraft.entity.player.PlayerInventory (Minecraft 1.16.5).
package net.minecraft.entity.player;

import java.util.Set;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** 36 slots, 0-8 the hotbar, plus the stack carried by the mouse. */
public class PlayerInventory implements IInventory {
    public final PlayerEntity field_70458_d;
    /**
     * Only the 36 main slots exist here; the game's inventory also has four armor slots and an
     * off-hand slot, 41 in all.
     */
    private final NonNullList<ItemStack> items = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    private ItemStack carried = ItemStack.field_190927_a;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    /** The carried stack. */
    public ItemStack func_70445_o() {
        return carried;
    }

    public void func_70437_b(ItemStack stack) {
        carried = stack;
    }

    /** How many of the item the slots hold. */
    public int func_213901_a(Item item) {
        int count = 0;
        for (ItemStack stack : items) {
            if (!stack.func_190926_b() && stack.func_77973_b() == item) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    /** Whether a slot holds any of the items. */
    public boolean func_213902_a(Set<Item> wanted) {
        for (ItemStack stack : items) {
            if (!stack.func_190926_b() && wanted.contains(stack.func_77973_b())) {
                return true;
            }
        }
        return false;
    }

    /** The first slot holding the same item with an equal tag, or -1. */
    public int func_184429_b(ItemStack wanted) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).func_190926_b() && Container.func_195929_a(items.get(i), wanted)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the stack, first onto stacks of the same item and tag, then into empty slots; the given
     * stack shrinks by what fitted. True when all of it fitted.
     */
    public boolean func_70441_a(ItemStack stack) {
        // Merges first, then fills empty slots in plain slot order; the game prefers the selected
        // slot and the off-hand, and it returns false for an empty stack where this returns true.
        for (int i = 0; i < items.size() && !stack.func_190926_b(); i++) {
            ItemStack held = items.get(i);
            if (!held.func_190926_b() && Container.func_195929_a(held, stack)) {
                int moved = Math.min(stack.func_190916_E(), maxFor(stack) - held.func_190916_E());
                if (moved > 0) {
                    held.func_190917_f(moved);
                    stack.func_190918_g(moved);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.func_190926_b(); i++) {
            if (items.get(i).func_190926_b()) {
                items.set(i, stack.func_77979_a(maxFor(stack)));
            }
        }
        return stack.func_190926_b();
    }

    private int maxFor(ItemStack stack) {
        return Math.min(stack.func_77976_d(), func_70297_j_());
    }

    @Override
    public int func_70302_i_() {
        return items.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : items) {
            if (!stack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return items.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack held = items.get(index);
        if (held.func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack taken = held.func_77979_a(count);
        if (held.func_190926_b()) {
            items.set(index, ItemStack.field_190927_a);
        }
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack held = items.get(index);
        items.set(index, ItemStack.field_190927_a);
        return held;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        items.set(index, stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * This does nothing; the game counts changes here.
     */
    @Override
    public void func_70296_d() {
    }

    /**
     * This is always true; the game refuses a removed player or one more than eight blocks away.
     */
    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        items.clear();
    }
}
