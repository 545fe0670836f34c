// Stand-in of the host type net.minecraft.client.Minecraft (Minecraft 1.16.5).
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderTypeBuffers;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client player, null while not in a world. */
    public PlayerEntity field_71439_g;
    /** The open screen, null when none. */
    public Screen field_71462_r;
    public final GameSettings field_71474_y = new GameSettings();
    private final Session session = new Session(null);
    /** The one font of the client. */
    public final FontRenderer font = new FontRenderer();

    private final TextureManager textureManager = new TextureManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderTypeBuffers renderTypeBuffers = new RenderTypeBuffers();
    private final IProfiler profiler = new IProfiler() {
    };

    private Minecraft() {
    }

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public Session func_110432_I() {
        return session;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public ItemRenderer func_175599_af() {
        return itemRenderer;
    }

    public IProfiler func_213239_aq() {
        return profiler;
    }

    public RenderTypeBuffers func_228019_au_() {
        return renderTypeBuffers;
    }

    public Function<ResourceLocation, TextureAtlasSprite> func_228015_a_(ResourceLocation atlasLocation) {
        // The game looks sprites up in its loaded atlas, but here each call makes a new atlas and
        // each lookup makes a new sprite.
        AtlasTexture atlas = new AtlasTexture(atlasLocation);
        return name -> new TextureAtlasSprite(atlas, name);
    }

    /** Always single-player: the server is integrated. */
    public boolean func_71387_A() {
        return true;
    }
}
