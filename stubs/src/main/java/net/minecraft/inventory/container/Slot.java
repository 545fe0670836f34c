// Stand-in of the host type net.minecraft.inventory.container.Slot (Minecraft 1.16.5).
package net.minecraft.inventory.container;

import com.mojang.datafixers.util.Pair;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class Slot {
    private final int index;
    public final IInventory field_75224_c;
    /** Number of the slot in its container. */
    public int field_75222_d;
    public int field_75223_e;
    public int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.index = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(index);
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(index, stack);
        func_75218_e();
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    public ItemStack func_75209_a(int amount) {
        return field_75224_c.func_70298_a(index, amount);
    }

    /**
     * This gives the stack back without calling func_75218_e, which the game's slot calls first.
     */
    public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) {
        return stack;
    }

    public void func_75218_e() {
        field_75224_c.func_70296_d();
    }

    public int func_75219_a() {
        return field_75224_c.func_70297_j_();
    }

    public int func_178170_b(ItemStack stack) {
        return Math.min(func_75219_a(), stack.func_77976_d());
    }

    public boolean func_82869_a(PlayerEntity player) {
        return true;
    }

    public boolean func_111238_b() {
        return true;
    }

    /** Background icon (atlas, sprite) of an empty slot; none here. */
    public Pair<ResourceLocation, ResourceLocation> func_225517_c_() {
        return null;
    }
}
