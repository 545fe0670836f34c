// Stand-in of the host type net.minecraft.client.renderer.RenderHelper (Minecraft 1.16.5).
package net.minecraft.client.renderer;

/** Lighting setups: nothing is lit here. */
public class RenderHelper {
    public static void func_227783_c_() {
    }

    public static void func_227784_d_() {
    }
}
