// Stand-in of the host type net.minecraft.client.renderer.IRenderTypeBuffer (Minecraft 1.16.5).
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
    class Impl implements IRenderTypeBuffer {
        /** Flushes the batched geometry: nothing is batched here. */
        public void func_228461_a_() {
        }
    }
}
