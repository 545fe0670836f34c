// Stand-in of the host type net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.16.5).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** No overlay. */
    public static final int field_229196_a_ = 0;
}
