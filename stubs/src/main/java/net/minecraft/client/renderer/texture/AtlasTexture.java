// Stand-in of the host type net.minecraft.client.renderer.texture.AtlasTexture (Minecraft 1.16.5).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/**
 * Only its location is kept; the game's atlas also holds sprites.
 */
public class AtlasTexture extends Texture {
    /** The block atlas. */
    public static final ResourceLocation field_110575_b = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    private final ResourceLocation location;

    public AtlasTexture(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation func_229223_g_() {
        return location;
    }
}
