/*
 * Draws the configuration container's screen and changes the usual drag-to-spread behaviour so
 * that slots for which BingoConfigurationContainer.isReducingCarriedItem is false take the carried
 * item without using it up. The drag handler collects slots into field_147008_s and calls
 * func_146980_g after each change. That method recomputes field_146996_I, counting only consuming
 * slots, and func_238746_a_ reads the same set and the button in field_146987_F to preview what
 * each slot would receive. The background is centred from the screen and container dimensions.
 */
package fr.syvavia.minecraft.bingo.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.configuration.BingoConfigurationContainer;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;

public class BingoConfigurationScreen extends CustomContainer<BingoConfigurationContainer> {
    private static final ResourceLocation CONTAINER_LOCATION = new ResourceLocation(BingoMod.MOD_ID, "textures/gui/configuration.png");

    public BingoConfigurationScreen(BingoConfigurationContainer container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.field_238742_p_ = (this.field_146999_f - this.field_230712_o_.func_238414_a_(this.field_230704_d_)) / 2;
        this.field_238743_q_ = this.field_238743_q_ + 1;
        this.field_238745_s_ = this.field_238745_s_ - 32;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // Resets the render colour to opaque white so that a tint left by earlier drawing does not
        // colour the background texture.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_230706_i_.func_110434_K().func_110577_a(CONTAINER_LOCATION);
        // Centres the background: a field_230708_k_ of 400 and a field_146999_f of 176 give x =
        // 112, with integer division dropping any odd half.
        int x = (field_230708_k_ - field_146999_f) / 2;
        int y = (field_230709_l_ - field_147000_g) / 2;
        func_238474_b_(matrixStack, x, y, 0, 0, field_146999_f, field_147000_g);
    }

    /**
     * Renders a slot, taking into account slots that do not consume the carried item while quick-crafting.
     */
    @Override
    protected void func_238746_a_(MatrixStack matrixStack, Slot slot) {
        int x = slot.field_75223_e;
        int y = slot.field_75221_f;
        ItemStack itemstack = slot.func_75211_c();
        boolean dragHighlight = false;
        // skipItem starts true only for the field_147005_v slot while field_147012_x holds a stack
        // and field_147004_w is false, so that slot's item is not drawn.
        boolean skipItem = slot == this.field_147005_v && !this.field_147012_x.func_190926_b() && !this.field_147004_w;
        ItemStack carried = this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o();
        String countText = null;
        if (slot == this.field_147005_v && !this.field_147012_x.func_190926_b() && this.field_147004_w && !itemstack.func_190926_b()) {
            // The halving is applied to the stack returned by func_77946_l, not to the slot's own
            // stack; a count of 7 shows as 3 because of integer division.
            itemstack = itemstack.func_77946_l();
            itemstack.func_190920_e(itemstack.func_190916_E() / 2);
        } else if (this.field_147007_t && this.field_147008_s.contains(slot) && !carried.func_190926_b()) {
            // A drag over a single slot draws nothing for that slot, and it returns before the z
            // level is raised, so nothing needs restoring.
            if (this.field_147008_s.size() == 1) {
                return;
            }

            if (Container.func_94527_a(slot, carried, true) && this.field_147002_h.func_94531_b(slot)) {
                itemstack = carried.func_77946_l();
                dragHighlight = true;
                // Consuming slots split the carried stack across every slot in field_147008_s; the
                // static count is not given the slot set, so the preview for a non-consuming slot
                // does not shrink as more slots join the drag.
                if (BingoConfigurationContainer.isReducingCarriedItem(slot)) {
                    BingoConfigurationContainer.getQuickCraftSlotCount(this.field_147008_s, this.field_146987_F, itemstack, !slot.func_75216_d() ? 0 : slot.func_75211_c().func_190916_E());
                } else {
                    BingoConfigurationContainer.getStaticQuickCraftSlotCount(this.field_146987_F, itemstack, !slot.func_75216_d() ? 0 : slot.func_75211_c().func_190916_E());
                }

                // The preview is clamped to the smaller of the two limits and shown in yellow when
                // clamped; a computed 80 against limits of 64 shows a yellow 64.
                int maxCount = Math.min(itemstack.func_77976_d(), slot.func_178170_b(itemstack));
                if (itemstack.func_190916_E() > maxCount) {
                    countText = TextFormatting.YELLOW.toString() + maxCount;
                    itemstack.func_190920_e(maxCount);
                }
            } else {
                // A slot that fails these checks leaves the drag set, and the remaining count is
                // recomputed for the smaller set.
                this.field_147008_s.remove(slot);
                this.func_146980_g();
            }
        }

        // Raised here and set back to 0 at the end, so later drawing on this screen is not left at
        // level 100.
        this.func_230926_e_(100);
        this.field_230707_j_.field_77023_b = 100.0F;
        if (itemstack.func_190926_b() && slot.func_111238_b()) {
            Pair<ResourceLocation, ResourceLocation> pair = slot.func_225517_c_();
            if (pair != null) {
                TextureAtlasSprite sprite = this.field_230706_i_.func_228015_a_(pair.getFirst()).apply(pair.getSecond());
                this.field_230706_i_.func_110434_K().func_110577_a(sprite.func_229241_m_().func_229223_g_());
                func_238470_a_(matrixStack, x, y, this.func_230927_p_(), 16, 16, sprite);
                // Once the empty-slot sprite from func_225517_c_ is drawn, the item drawing below
                // is skipped.
                skipItem = true;
            }
        }

        if (!skipItem) {
            if (dragHighlight) {
                func_238467_a_(matrixStack, x, y, x + 16, y + 16, -2130706433);
            }
            RenderSystem.enableDepthTest();
            this.field_230707_j_.func_184391_a(this.field_230706_i_.field_71439_g, itemstack, x, y);
            this.field_230707_j_.func_180453_a(this.field_230712_o_, itemstack, x, y, countText);
        }

        this.field_230707_j_.field_77023_b = 0.0F;
        this.func_230926_e_(0);
    }

    /**
     * Handles mouse dragging, allowing quick-craft over slots that do not consume the carried item.
     */
    @Override
    public boolean func_231045_a_(double x, double y, int button, double deltaX, double deltaY) {
        Slot slot = this.func_195360_a(x, y);
        ItemStack itemstack = this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o();
        if (this.field_147005_v != null && this.field_230706_i_.field_71474_y.field_85185_A) {
            if (button == 0 || button == 1) {
                if (this.field_147012_x.func_190926_b()) {
                    // With no stack recorded yet, moving off field_147005_v onto another slot, or
                    // onto no slot, records the func_77946_l result of its non-empty stack.
                    if (slot != this.field_147005_v && !this.field_147005_v.func_75211_c().func_190926_b()) {
                        this.field_147012_x = this.field_147005_v.func_75211_c().func_77946_l();
                    }
                } else if (this.field_147012_x.func_190916_E() > 1 && slot != null && Container.func_94527_a(slot, this.field_147012_x, false)) {
                    long now = Util.func_211177_b();
                    // Staying on one slot repeats a transfer: the first pass records the slot and
                    // the time, and each later pass more than 500 after that time runs three
                    // PICKUP clicks, button 0 on field_147005_v, button 1 on the slot, then button
                    // 0 again.
                    if (this.field_146985_D == slot) {
                        if (now - this.field_146986_E > 500L) {
                            this.func_184098_a(this.field_147005_v, this.field_147005_v.field_75222_d, 0, ClickType.PICKUP);
                            this.func_184098_a(slot, slot.field_75222_d, 1, ClickType.PICKUP);
                            this.func_184098_a(this.field_147005_v, this.field_147005_v.field_75222_d, 0, ClickType.PICKUP);
                            // Moving the time 750 ahead spaces the repeats: a transfer at 1000
                            // stores 1750, so the next one needs a time above 2250.
                            this.field_146986_E = now + 750L;
                            // Only consuming slots shrink field_147012_x, so repeated transfers
                            // into a non-consuming slot keep its count and the count-above-1 check
                            // keeps passing.
                            if (BingoConfigurationContainer.isReducingCarriedItem(slot)) {
                                this.field_147012_x.func_190918_g(1);
                            }
                        }
                    } else {
                        this.field_146985_D = slot;
                        this.field_146986_E = now;
                    }
                }
            }
        } else if (this.field_147007_t && slot != null && !itemstack.func_190926_b() && Container.func_94527_a(slot, itemstack, true) && slot.func_75214_a(itemstack) && this.field_147002_h.func_94531_b(slot)) {
            // With a carried count of 3 and getReduceQuickcraftSlotSize returning 3, another
            // consuming slot is refused, while a non-consuming slot is still added.
            if (!BingoConfigurationContainer.isReducingCarriedItem(slot) // if not static carried item 
                    || this.field_146987_F == 2 // if is a middle click 
                    || itemstack.func_190916_E() > BingoConfigurationContainer.getReduceQuickcraftSlotSize(this.field_147008_s)) { // if the carried item can fill more slot
                this.field_147008_s.add(slot);
                this.func_146980_g();
            }
        }

        return true;
    }

    /**
     * Recomputes the remaining carried count, ignoring slots that do not consume the carried item.
     */
    @Override
    protected void func_146980_g() {
        ItemStack itemstack = this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o();
        if (!itemstack.func_190926_b() && this.field_147007_t) {
            if (this.field_146987_F == 2) {
                this.field_146996_I = itemstack.func_77976_d();
            } else {
                this.field_146996_I = itemstack.func_190916_E();

                for (Slot slot : this.field_147008_s) {
                    if(!BingoConfigurationContainer.isReducingCarriedItem(slot)){
                        continue;
                    }
                    // Each slot starts from a new func_77946_l result of the carried stack, so a
                    // share computed for one slot does not feed into the next.
                    ItemStack share = itemstack.func_77946_l();
                    ItemStack slotItem = slot.func_75211_c();
                    int slotItemCount = slotItem.func_190926_b() ? 0 : slotItem.func_190916_E();
                    BingoConfigurationContainer.getQuickCraftSlotCount(this.field_147008_s, this.field_146987_F, share, slotItemCount);
                    int maxCount = Math.min(share.func_77976_d(), slot.func_178170_b(share));
                    if (share.func_190916_E() > maxCount) {
                        share.func_190920_e(maxCount);
                    }

                    // Only what the slot gains is subtracted: carried 10, a slot holding 2 and a
                    // computed share of 5 lower the remaining count by 3, to 7.
                    this.field_146996_I -= share.func_190916_E() - slotItemCount;
                }
            }
        }
    }
}
