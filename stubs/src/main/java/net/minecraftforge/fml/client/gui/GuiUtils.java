// Stand-in of the host type net.minecraftforge.fml.client.gui.GuiUtils (Forge 1.16.5).
package net.minecraftforge.fml.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import standin.Game;

public class GuiUtils {
    /** Binds the texture and draws the part (u, v, width, height) of it at x, y as one box. */
    public static void drawContinuousTexturedBox(MatrixStack matrixStack, ResourceLocation texture, int x, int y, int u, int v,
            int width, int height, int textureWidth, int textureHeight, int borderSize, float zLevel) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        Game.draw("texture " + texture + " at " + RenderSystem.point(x, y) + " size " + RenderSystem.size(width, height)
                + " uv " + u + "," + v);
    }
}
