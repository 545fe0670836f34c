// Stand-in of the host type net.minecraft.client.renderer.texture.Texture (Minecraft 1.16.5).
package net.minecraft.client.renderer.texture;

public class Texture {
    /** Blur and mipmap flags: no pixels here. */
    public void func_174937_a(boolean blur, boolean mipmap) {
    }
}
