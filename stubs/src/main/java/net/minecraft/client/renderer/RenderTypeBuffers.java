// Stand-in of the host type net.minecraft.client.renderer.RenderTypeBuffers (Minecraft 1.16.5).
package net.minecraft.client.renderer;

public class RenderTypeBuffers {
    private final IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();

    public IRenderTypeBuffer.Impl func_228487_b_() {
        return buffer;
    }
}
