// Stand-in of the host type net.minecraft.client.renderer.model.IBakedModel (Minecraft 1.16.5).
package net.minecraft.client.renderer.model;

public interface IBakedModel {
    /** Whether the model is lit from the side in a GUI. */
    boolean func_230044_c_();
}
