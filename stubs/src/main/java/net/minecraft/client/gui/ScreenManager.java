// Stand-in of the host type net.minecraft.client.gui.ScreenManager (Minecraft 1.16.5).
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    /** Registers the screen factory of a container type. */
    public static <M extends Container, U extends Screen & IHasContainer<M>> void func_216911_a(ContainerType<M> type,
            IScreenFactory<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    /** The screen the factory registered for the type makes for the container, or null without one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Screen create(ContainerType<?> type, Container container, PlayerInventory inventory, ITextComponent title) {
        IScreenFactory factory = FACTORIES.get(type);
        return factory == null ? null : factory.create(container, inventory, title);
    }

    /** Whether a screen factory is registered for the type. */
    public static boolean isRegistered(ContainerType<?> type) {
        return FACTORIES.containsKey(type);
    }

    public interface IScreenFactory<T extends Container, U extends Screen & IHasContainer<T>> {
        U create(T container, PlayerInventory inventory, ITextComponent title);
    }
}
