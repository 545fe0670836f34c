// Stand-in of the host type net.minecraftforge.client.event.RenderGameOverlayEvent (Forge 1.16.5).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.MainWindow;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    private final MatrixStack matrixStack;
    private final MainWindow window;
    private final ElementType type;

    public RenderGameOverlayEvent(MatrixStack matrixStack, MainWindow window, ElementType type) {
        this.matrixStack = matrixStack;
        this.window = window;
        this.type = type;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public MainWindow getWindow() {
        return window;
    }

    public ElementType getType() {
        return type;
    }

    /**
     * Only ALL exists here; the game's enum also lists HUD parts such as HEALTH, CHAT and HOTBAR.
     */
    public enum ElementType {
        ALL
    }

    /** Posted after the HUD element was drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(MatrixStack matrixStack, MainWindow window, ElementType type) {
            super(matrixStack, window, type);
        }
    }
}
