// Stand-in of the host type net.minecraft.client.gui.AbstractGui (Minecraft 1.16.5).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import standin.Game;

public abstract class AbstractGui {
    private int blitOffset;

    /** Draws a part (u, v, w, h) of the bound texture at x, y. */
    public void func_238474_b_(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
        Game.draw("texture " + Minecraft.func_71410_x().func_110434_K().getBound() + " at " + RenderSystem.point(x, y)
                + " size " + RenderSystem.size(width, height) + " uv " + u + "," + v);
    }

    /** Draws a whole atlas sprite at x, y. */
    public static void func_238470_a_(MatrixStack matrixStack, int x, int y, int blitOffset, int width, int height,
            TextureAtlasSprite sprite) {
        Game.draw("texture " + sprite.getName() + " at " + RenderSystem.point(x, y)
                + " size " + RenderSystem.size(width, height) + " uv 0,0");
    }

    /** Fills the rectangle from (x1, y1) to (x2, y2) with a colour. */
    public static void func_238467_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int color) {
        Game.draw("fill " + RenderSystem.point(x1, y1) + " to " + RenderSystem.point(x2, y2));
    }

    public void func_230926_e_(int blitOffset) {
        this.blitOffset = blitOffset;
    }

    public int func_230927_p_() {
        return blitOffset;
    }
}
