// Stand-in of the host type net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.16.5).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureAtlasSprite {
    private final AtlasTexture atlas;
    private final ResourceLocation name;

    public TextureAtlasSprite(AtlasTexture atlas, ResourceLocation name) {
        this.atlas = atlas;
        this.name = name;
    }

    public AtlasTexture func_229241_m_() {
        return atlas;
    }

    /** The sprite's name inside its atlas. */
    public ResourceLocation getName() {
        return name;
    }
}
