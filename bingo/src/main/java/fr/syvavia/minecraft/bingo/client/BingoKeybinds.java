/*
 * Registers two key bindings on B, the ALT-modified one active everywhere and the unmodified one
 * only in game, and binds BingoConfigurationScreen as the screen for the configuration container
 * type. registerKeyBinds stores the overlay before it registers the class on the Forge bus, so
 * OVERLAY is set before the key handler can run. Each key press triggers at most one action, and
 * the overlay binding is checked first.
 */
package fr.syvavia.minecraft.bingo.client;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.network.PacketHandler;
import fr.syvavia.minecraft.bingo.common.network.packet.RequestBingoConfigurationPacket;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.glfw.GLFW;

public class BingoKeybinds {
    private static final KeyBinding OVERLAY_KEYBIND = new KeyBinding("bingo.key.overlay", KeyConflictContext.UNIVERSAL, KeyModifier.ALT, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_B, "bingo.key.category");
    private static final KeyBinding BINGO_CONFIGURATION_KEYBIND = new KeyBinding("bingo.key.configure", KeyConflictContext.IN_GAME, InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_B, "bingo.key.category");
    private static BingoOverlay OVERLAY;

    public static void registerKeyBinds(BingoOverlay overlay) {
        OVERLAY = overlay;
        ClientRegistry.registerKeyBinding(OVERLAY_KEYBIND);
        ClientRegistry.registerKeyBinding(BINGO_CONFIGURATION_KEYBIND);
        // Reads the container type stored during the registry event, so this call has to come
        // after that registration.
        ScreenManager.func_216911_a(BingoMod.getBingoConfigurationContainerType(), BingoConfigurationScreen::new);
        MinecraftForge.EVENT_BUS.register(BingoKeybinds.class);
    }

    @SubscribeEvent
    public static void onKeyPress(InputEvent.KeyInputEvent event) {
        // Only GLFW_PRESS actions count, so a held key toggles the overlay once instead of on each
        // repeat.
        if (event.getAction() == GLFW.GLFW_PRESS) {
            InputMappings.Input input = InputMappings.func_197954_a(event.getKey(), event.getScanCode());
            if (OVERLAY_KEYBIND.isActiveAndMatches(input)) {
                OVERLAY.setOpen(!OVERLAY.isOpen());
            } else if (BINGO_CONFIGURATION_KEYBIND.isActiveAndMatches(input)) {
                // Nothing opens locally; the press only sends a RequestBingoConfigurationPacket to
                // the server.
                PacketHandler.INSTANCE.sendToServer(new RequestBingoConfigurationPacket());
            }
        }
    }
}
