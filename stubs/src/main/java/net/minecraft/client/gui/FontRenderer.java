// Stand-in of the host type net.minecraft.client.gui.FontRenderer (Minecraft 1.16.5).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.util.text.ITextComponent;

import standin.Game;

/** A fixed-width font: 6 pixels a character. */
public class FontRenderer {
    public int func_238414_a_(ITextComponent text) {
        return 6 * text.func_150261_e().length();
    }

    /** Draws a text at x, y. */
    public void draw(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
        Game.draw("text \"" + text.func_150261_e() + "\" at " + RenderSystem.point(x, y));
    }
}
