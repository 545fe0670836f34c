// Stand-in of the host type net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.16.5).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    /** Binds a texture: the block atlas, or an image found on the classpath as assets/<ns>/<path>. */
    public void func_110577_a(ResourceLocation location) {
        if (!location.equals(AtlasTexture.field_110575_b)
                && TextureManager.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + location);
        }
        bound = location;
    }

    public Texture func_229267_b_(ResourceLocation location) {
        return new Texture();
    }

    /** The texture bound last, or null. */
    public ResourceLocation getBound() {
        return bound;
    }
}
