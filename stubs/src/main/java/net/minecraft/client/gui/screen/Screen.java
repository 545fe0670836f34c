// Stand-in of the host type net.minecraft.client.gui.screen.Screen (Minecraft 1.16.5).
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.util.text.ITextComponent;

import org.lwjgl.glfw.GLFW;

import standin.Game;

public class Screen extends AbstractGui {
    public int field_230708_k_;
    public int field_230709_l_;
    protected final ITextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    protected ItemRenderer field_230707_j_;
    protected FontRenderer field_230712_o_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    /** Gives the screen its client and size, then initialises it. */
    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230707_j_ = minecraft.func_175599_af();
        this.field_230712_o_ = minecraft.font;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        this.func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    /** The dimmed background behind the screen: nothing is drawn. */
    public void func_230446_a_(MatrixStack matrixStack) {
    }

    /**
     * Always returns false without passing the click on, whereas the game's Screen hands it to its
     * child widgets.
     */
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean func_231045_a_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean func_231048_c_(double mouseX, double mouseY, int button) {
        return false;
    }

    public void func_212927_b(double mouseX, double mouseY) {
    }

    /** ESCAPE closes the screen. */
    public boolean func_231046_a_(int key, int scanCode, int modifiers) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            this.func_231175_as__();
            return true;
        }
        return false;
    }

    public void func_231175_as__() {
        Game.current().closeScreen();
    }

    /**
     * Reads the shift flag of the current Game instead of polling the window's keys as the game
     * does.
     */
    public static boolean func_231173_s_() {
        return Game.current().shift;
    }
}
