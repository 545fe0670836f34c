// Stand-in of the host type net.minecraft.client.renderer.ItemRenderer (Minecraft 1.16.5).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import standin.Game;

public class ItemRenderer {
    /** Depth of the items drawn next. */
    public float field_77023_b;

    /** The model of a stack; every model here is lit from the side. */
    public IBakedModel func_184393_a(ItemStack stack, World world, PlayerEntity entity) {
        return () -> true;
    }

    /** Draws the model around the current transform's origin, one local unit being its size. */
    public void func_229111_a_(ItemStack stack, ItemCameraTransforms.TransformType transform, boolean leftHand,
            MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, int overlay, IBakedModel model) {
        if (stack.func_190926_b()) {
            return;
        }
        float size = RenderSystem.sizeX();
        Game.draw("item " + stack.func_77973_b().getRegistryName()
                + " at " + Math.round(RenderSystem.screenX(0) - size / 2) + "," + Math.round(RenderSystem.screenY(0) - size / 2)
                + " size " + Math.round(size) + " light " + light);
    }

    /** Draws a stack as a 16x16 GUI item. */
    public void func_184391_a(PlayerEntity entity, ItemStack stack, int x, int y) {
        if (stack.func_190926_b()) {
            return;
        }
        Game.draw("item " + stack.func_77973_b().getRegistryName() + " at " + RenderSystem.point(x, y)
                + " size " + Math.round(16 * RenderSystem.sizeX()));
    }

    /** Draws the count of a GUI item: the given text, else the count when it is not 1. */
    public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) {
        if (stack.func_190926_b()) {
            return;
        }
        if (text == null && stack.func_190916_E() != 1) {
            text = String.valueOf(stack.func_190916_E());
        }
        if (text != null) {
            Game.draw("count \"" + text + "\" at " + RenderSystem.point(x, y));
        }
    }
}
