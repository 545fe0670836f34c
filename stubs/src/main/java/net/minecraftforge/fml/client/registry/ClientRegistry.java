// Stand-in of the host type net.minecraftforge.fml.client.registry.ClientRegistry (Forge 1.16.5).
package net.minecraftforge.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    /** The registered key bindings, in order. */
    public static final List<KeyBinding> BINDINGS = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding binding) {
        BINDINGS.add(binding);
    }
}
