// Stand-in of the host type net.minecraft.client.settings.KeyBinding (Minecraft 1.16.5).
package net.minecraft.client.settings;

import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyBinding {
    private final String description;
    private final IKeyConflictContext context;
    private final KeyModifier modifier;
    private final int keyCode;

    /**
     * Type and category are dropped here; the game's constructor also registers both.
     */
    public KeyBinding(String description, IKeyConflictContext context, KeyModifier modifier, InputMappings.Type type,
            int keyCode, String category) {
        this.description = description;
        this.context = context;
        this.modifier = modifier;
        this.keyCode = keyCode;
    }

    public KeyBinding(String description, IKeyConflictContext context, InputMappings.Type type, int keyCode, String category) {
        this(description, context, KeyModifier.NONE, type, keyCode, category);
    }

    /** Whether the input is this binding's key, in an active context, with its modifier held. */
    public boolean isActiveAndMatches(InputMappings.Input input) {
        // Matches on key code alone, where the game compares whole inputs.
        return input.getKeyCode() == keyCode && context.isActive() && modifier.isActive(context);
    }

    public String getDescription() {
        return description;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
