// Stand-in of the host type net.minecraft.client.renderer.model.ItemCameraTransforms (Minecraft 1.16.5).
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    public enum TransformType {
        GUI
    }
}
