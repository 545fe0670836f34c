// Stand-in of the host type net.minecraft.client.gui.screen.inventory.ContainerScreen (Minecraft 1.16.5).
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.lwjgl.glfw.GLFW;

import standin.Game;

public abstract class ContainerScreen<T extends Container> extends Screen implements IHasContainer<T> {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_238742_p_ = 8;
    protected int field_238743_q_ = 6;
    protected int field_238744_r_ = 8;
    protected int field_238745_s_ = this.field_147000_g - 94;
    public int field_147003_i;
    public int field_147009_r;
    public final T field_147002_h;
    /** The slots of the running drag split, in drag order. */
    protected final Set<Slot> field_147008_s = new LinkedHashSet<>();
    /** Whether a drag split runs. */
    protected boolean field_147007_t;
    /** The slot under the mouse, or null. */
    protected Slot field_147006_u;

    public ContainerScreen(T container, PlayerInventory inventory, ITextComponent title) {
        super(title);
        this.field_147002_h = container;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        this.field_147003_i = (this.field_230708_k_ - this.field_146999_f) / 2;
        this.field_147009_r = (this.field_230709_l_ - this.field_147000_g) / 2;
    }

    protected abstract void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY);

    /** The labels: the title and the inventory's name, relative to the window. */
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        this.field_230712_o_.draw(matrixStack, this.field_230704_d_, this.field_238742_p_, this.field_238743_q_, 4210752);
        this.field_230712_o_.draw(matrixStack, new TranslationTextComponent("container.inventory"), this.field_238744_r_,
                this.field_238745_s_, 4210752);
    }

    /** The tooltip of the hovered slot: none here. */
    protected void func_230459_a_(MatrixStack matrixStack, int mouseX, int mouseY) {
    }

    /** Whether the mouse is over the window area (x, y, width, height), one pixel of margin included. */
    protected boolean func_195359_a(int x, int y, int width, int height, double mouseX, double mouseY) {
        double localX = mouseX - this.field_147003_i;
        double localY = mouseY - this.field_147009_r;
        return localX >= x - 1 && localX < x + width + 1 && localY >= y - 1 && localY < y + height + 1;
    }

    @Override
    public void func_212927_b(double mouseX, double mouseY) {
        this.field_147006_u = null;
        for (Slot slot : this.field_147002_h.field_75151_b) {
            if (this.func_195359_a(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) {
                this.field_147006_u = slot;
                return;
            }
        }
    }

    /** Sends a window click; a given slot gives its own number. */
    protected void func_184098_a(Slot slot, int slotId, int button, ClickType type) {
        if (slot != null) {
            slotId = slot.field_75222_d;
        }
        Game.current().windowClick(slotId, button, type);
    }

    /** Number keys swap the hovered slot with a hotbar slot, Q throws one item of it. */
    @Override
    public boolean func_231046_a_(int key, int scanCode, int modifiers) {
        if (super.func_231046_a_(key, scanCode, modifiers)) {
            return true;
        }
        if (this.field_147006_u != null) {
            if (key >= GLFW.GLFW_KEY_1 && key <= GLFW.GLFW_KEY_9) {
                this.func_184098_a(this.field_147006_u, this.field_147006_u.field_75222_d, key - GLFW.GLFW_KEY_1, ClickType.SWAP);
            } else if (key == GLFW.GLFW_KEY_Q && this.field_147006_u.func_75216_d()) {
                this.func_184098_a(this.field_147006_u, this.field_147006_u.field_75222_d, 0, ClickType.THROW);
            }
        }
        return true;
    }
}
