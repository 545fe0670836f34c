// Stand-in of the host type net.minecraft.inventory.container.Container (Minecraft 1.16.5).
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();
    /** Window id. */
    public final int field_75152_c;
    private final ContainerType<?> type;

    protected Container(ContainerType<?> type, int windowId) {
        this.type = type;
        this.field_75152_c = windowId;
    }

    /** Adds the slot, numbering it by its place in the list. */
    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    protected static void func_216962_a(IInventory inventory, int expected) {
        if (inventory.func_70302_i_() < expected) {
            throw new IllegalArgumentException("Inventory of " + inventory.func_70302_i_() + " slots, " + expected + " needed");
        }
    }

    public ContainerType<?> func_216957_a() {
        return type;
    }

    /** Drag stage of a QUICK_CRAFT button. */
    public static int func_94532_c(int button) {
        return button & 3;
    }

    /** Drag mode of a QUICK_CRAFT button. */
    public static int func_94529_b(int button) {
        return button >> 2 & 3;
    }

    /** QUICK_CRAFT button of a stage and a mode. */
    public static int func_94534_d(int stage, int mode) {
        return stage & 3 | (mode & 3) << 2;
    }

    /** Modes 0 and 1 are valid, 2 only for a creative player. */
    public static boolean func_180610_a(int mode, PlayerEntity player) {
        return mode == 0 || mode == 1 || mode == 2 && player.func_184812_l_();
    }

    /** Resets the drag; the base keeps no drag state. */
    protected void func_94533_d() {
    }

    /** Whether the slot can take the stack: it is empty, or holds the same item and tag with room left. */
    public static boolean func_94527_a(Slot slot, ItemStack stack, boolean stackSizeMatters) {
        if (slot == null || !slot.func_75216_d()) {
            return true;
        }
        ItemStack held = slot.func_75211_c();
        return func_195929_a(held, stack)
                && held.func_190916_E() + (stackSizeMatters ? 0 : stack.func_190916_E()) <= stack.func_77976_d();
    }

    public boolean func_94531_b(Slot slot) {
        return true;
    }

    /** Same item and equal tags. */
    public static boolean func_195929_a(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && a.areShareTagsEqual(b);
    }

    public boolean func_94530_a(ItemStack stack, Slot slot) {
        return true;
    }

    public void func_75142_b() {
    }

    /** On close, the carried stack goes back into the player's inventory; what does not fit is dropped. */
    public void func_75134_a(PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        ItemStack carried = inventory.func_70445_o();
        if (!carried.func_190926_b() && !inventory.func_70441_a(carried)) {
            player.func_71019_a(carried, false);
        }
        inventory.func_70437_b(ItemStack.field_190927_a);
    }

    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    public ItemStack func_184996_a(int slotId, int button, ClickType type, PlayerEntity player) {
        return ItemStack.field_190927_a;
    }
}
