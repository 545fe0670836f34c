package fr.syvavia.minecraft.bingo.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;

/**
 * Container screen that draws every slot through func_238746_a_ and routes mouse press, drag and
 * release through overridable members, so that a subclass can change how slots are drawn and how
 * a drag split (quick-craft) is counted.
 */
public abstract class CustomContainer<T extends Container> extends ContainerScreen<T> {
    private static final int OUTSIDE_SLOT_ID = -999;
    private static final long DOUBLE_CLICK_DELAY = 250L;

    /** Slot the current press started on, or null. */
    protected Slot field_147005_v;
    /** Stack picked up by a touch drag; empty when none. */
    protected ItemStack field_147012_x = ItemStack.field_190927_a;
    /** Whether the touch drag was started with the right button. */
    protected boolean field_147004_w;
    /** Type of the running drag split: 0 left, 1 right, 2 middle. */
    protected int field_146987_F;
    /** What stays carried once the running drag split is applied. */
    protected int field_146996_I;
    /** Slot a touch drag last stopped on, and when. */
    protected Slot field_146985_D;
    protected long field_146986_E;

    private Slot lastClickSlot;
    private long lastClickTime;
    private int lastClickButton = -1;
    private boolean doubleClick;
    private int dragSplitButton = -1;

    public CustomContainer(T container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
    }

    /**
     * Returns the first slot whose 16x16 square holds the point, or null.
     */
    protected Slot func_195360_a(double x, double y) {
        for (Slot slot : this.field_147002_h.field_75151_b) {
            if (this.func_195359_a(slot.field_75223_e, slot.field_75221_f, 16, 16, x, y)) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        int left = this.field_147003_i;
        int top = this.field_147009_r;
        this.func_230450_a_(matrixStack, partialTicks, mouseX, mouseY);

        // Slots and labels are placed relative to the window's top-left corner.
        RenderSystem.pushMatrix();
        RenderSystem.translatef(left, top, 0.0F);
        this.field_147006_u = null;
        // Drawing a slot may drop it from the drag split set, never from the slot list, so the
        // loop below stays valid.
        for (Slot slot : this.field_147002_h.field_75151_b) {
            this.func_238746_a_(matrixStack, slot);
            if (this.field_147006_u == null && this.func_195359_a(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) {
                this.field_147006_u = slot;
                func_238467_a_(matrixStack, slot.field_75223_e, slot.field_75221_f, slot.field_75223_e + 16, slot.field_75221_f + 16, -2130706433);
            }
        }
        this.func_230451_b_(matrixStack, mouseX, mouseY);

        // The carried stack follows the mouse, centred on it.
        ItemStack carried = this.field_147012_x.func_190926_b() ? this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o() : this.field_147012_x;
        if (this.field_147004_w && !this.field_147012_x.func_190926_b()) {
            // A right-button touch drag carries half the stack, rounded up.
            carried = carried.func_77946_l();
            carried.func_190920_e((carried.func_190916_E() + 1) / 2);
        }
        if (!carried.func_190926_b()) {
            String text = null;
            if (this.field_147007_t) {
                // While a drag split runs, the count shown is what will stay carried.
                text = String.valueOf(this.field_146996_I);
            }
            int x = mouseX - left - 8;
            int y = mouseY - top - 8;
            this.func_230926_e_(200);
            this.field_230707_j_.field_77023_b = 200.0F;
            this.field_230707_j_.func_184391_a(this.field_230706_i_.field_71439_g, carried, x, y);
            this.field_230707_j_.func_180453_a(this.field_230712_o_, carried, x, y, text);
            this.field_230707_j_.field_77023_b = 0.0F;
            this.func_230926_e_(0);
        }
        RenderSystem.popMatrix();
    }

    /**
     * Renders one slot: its stack and the stack's count.
     */
    protected void func_238746_a_(MatrixStack matrixStack, Slot slot) {
        ItemStack itemstack = slot.func_75211_c();
        this.func_230926_e_(100);
        this.field_230707_j_.field_77023_b = 100.0F;
        this.field_230707_j_.func_184391_a(this.field_230706_i_.field_71439_g, itemstack, slot.field_75223_e, slot.field_75221_f);
        this.field_230707_j_.func_180453_a(this.field_230712_o_, itemstack, slot.field_75223_e, slot.field_75221_f, null);
        this.field_230707_j_.field_77023_b = 0.0F;
        this.func_230926_e_(0);
    }

    /**
     * Recomputes what stays carried once the drag split is applied: the carried count minus what
     * the split puts in each slot of the set.
     */
    protected void func_146980_g() {
        ItemStack itemstack = this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o();
        if (!itemstack.func_190926_b() && this.field_147007_t) {
            if (this.field_146987_F == 2) {
                this.field_146996_I = itemstack.func_77976_d();
            } else {
                this.field_146996_I = itemstack.func_190916_E();
                for (Slot slot : this.field_147008_s) {
                    ItemStack share = itemstack.func_77946_l();
                    int had = slot.func_75216_d() ? slot.func_75211_c().func_190916_E() : 0;
                    // Left splits evenly (rounding down), right puts one in each slot.
                    share.func_190920_e(this.field_146987_F == 0 ? itemstack.func_190916_E() / this.field_147008_s.size() : 1);
                    share.func_190917_f(had);
                    int limit = Math.min(share.func_77976_d(), slot.func_178170_b(share));
                    if (share.func_190916_E() > limit) {
                        share.func_190920_e(limit);
                    }
                    this.field_146996_I -= share.func_190916_E() - had;
                }
            }
        }
    }

    @Override
    public boolean func_231044_a_(double x, double y, int button) {
        Slot slot = this.func_195360_a(x, y);
        if (this.isTouchscreen()) {
            // A touch press only remembers the slot whose stack may be dragged; the release acts.
            this.field_147005_v = slot != null && slot.func_75216_d() ? slot : null;
            this.field_147012_x = ItemStack.field_190927_a;
            this.field_147004_w = button == 1;
            return true;
        }
        int slotId = this.getClickedSlotId(slot, x, y);
        long now = Util.func_211177_b();
        this.doubleClick = slot != null && slot == this.lastClickSlot && button == this.lastClickButton && now - this.lastClickTime < DOUBLE_CLICK_DELAY;
        this.lastClickSlot = slot;
        this.lastClickTime = now;
        this.lastClickButton = button;

        ItemStack carried = this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o();
        if (!carried.func_190926_b()) {
            // Pressing while a stack is carried starts a drag split; the release applies it.
            if (!this.field_147007_t) {
                int type = -1;
                if (button == 0 || button == 1) {
                    type = button;
                } else if (button == 2 && this.field_230706_i_.field_71439_g.field_71075_bZ.field_75098_d) {
                    type = 2;
                }
                if (type != -1) {
                    this.field_147007_t = true;
                    this.field_147008_s.clear();
                    this.field_146987_F = type;
                    this.dragSplitButton = button;
                    this.field_147005_v = slot;
                    this.func_146980_g();
                }
            }
        } else if (button == 2) {
            if (slot != null) {
                this.func_184098_a(slot, slotId, 2, ClickType.CLONE);
            }
        } else {
            this.field_147005_v = slot;
            if (slotId != -1) {
                this.func_184098_a(slot, slotId, button, Screen.func_231173_s_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
            }
        }
        return true;
    }

    /**
     * Adds the slot under the mouse to the running drag split when the carried stack can go there.
     */
    @Override
    public boolean func_231045_a_(double x, double y, int button, double deltaX, double deltaY) {
        Slot slot = this.func_195360_a(x, y);
        ItemStack itemstack = this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o();
        if (this.field_147007_t && slot != null && !itemstack.func_190926_b() && Container.func_94527_a(slot, itemstack, true)
                && slot.func_75214_a(itemstack) && this.field_147002_h.func_94531_b(slot)
                && (this.field_146987_F == 2 || itemstack.func_190916_E() > this.field_147008_s.size())) {
            this.field_147008_s.add(slot);
            this.func_146980_g();
        }
        return true;
    }

    @Override
    public boolean func_231048_c_(double x, double y, int button) {
        Slot slot = this.func_195360_a(x, y);
        int slotId = this.getClickedSlotId(slot, x, y);
        if (this.isTouchscreen() && (button == 0 || button == 1) && this.field_147005_v != null) {
            if (this.field_147012_x.func_190926_b() && slot != this.field_147005_v) {
                this.field_147012_x = this.field_147005_v.func_75211_c().func_77946_l();
            }
            // Dropped over a slot or outside the window: pick up, put down, and return what is left.
            if (slotId != -1 && !this.field_147012_x.func_190926_b() && Container.func_94527_a(slot, this.field_147012_x, false)) {
                this.func_184098_a(this.field_147005_v, this.field_147005_v.field_75222_d, button, ClickType.PICKUP);
                this.func_184098_a(slot, slotId, 0, ClickType.PICKUP);
                if (!this.field_230706_i_.field_71439_g.field_71071_by.func_70445_o().func_190926_b()) {
                    this.func_184098_a(this.field_147005_v, this.field_147005_v.field_75222_d, 0, ClickType.PICKUP);
                }
            }
            this.field_147012_x = ItemStack.field_190927_a;
        } else if (this.doubleClick && button == 0 && this.lastClickSlot != null) {
            // The second press of a double click gathers the matching items onto the carried stack.
            this.func_184098_a(this.lastClickSlot, this.lastClickSlot.field_75222_d, 0, ClickType.PICKUP_ALL);
            this.endDragSplit();
        } else if (this.field_147007_t && button == this.dragSplitButton) {
            if (this.field_147008_s.size() >= 2) {
                // Start, one click for each slot of the set, then end.
                this.func_184098_a(null, OUTSIDE_SLOT_ID, Container.func_94534_d(0, this.field_146987_F), ClickType.QUICK_CRAFT);
                for (Slot dragSlot : this.field_147008_s) {
                    this.func_184098_a(dragSlot, dragSlot.field_75222_d, Container.func_94534_d(1, this.field_146987_F), ClickType.QUICK_CRAFT);
                }
                this.func_184098_a(null, OUTSIDE_SLOT_ID, Container.func_94534_d(2, this.field_146987_F), ClickType.QUICK_CRAFT);
            } else if (slotId != -1) {
                // A split over one slot or none is a plain click where the mouse is released.
                ClickType type = ClickType.PICKUP;
                if (button == 2) {
                    type = ClickType.CLONE;
                } else if (Screen.func_231173_s_()) {
                    type = ClickType.QUICK_MOVE;
                }
                this.func_184098_a(slot, slotId, button, type);
            }
            this.endDragSplit();
        }
        this.doubleClick = false;
        this.field_147005_v = null;
        return true;
    }

    /**
     * Returns the clicked slot's number, -999 outside the window, or -1 for a point of the window
     * that holds no slot.
     */
    private int getClickedSlotId(Slot slot, double x, double y) {
        if (slot != null) {
            return slot.field_75222_d;
        }
        boolean outside = x < this.field_147003_i || y < this.field_147009_r
                || x >= this.field_147003_i + this.field_146999_f || y >= this.field_147009_r + this.field_147000_g;
        return outside ? OUTSIDE_SLOT_ID : -1;
    }

    private boolean isTouchscreen() {
        return this.field_230706_i_.field_71474_y.field_85185_A;
    }

    private void endDragSplit() {
        this.field_147007_t = false;
        this.field_147008_s.clear();
        this.dragSplitButton = -1;
    }
}
