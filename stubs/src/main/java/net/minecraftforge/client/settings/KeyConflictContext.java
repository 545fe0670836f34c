// Stand-in of the host type net.minecraftforge.client.settings.KeyConflictContext (Forge 1.16.5).
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /** Always active. */
    UNIVERSAL {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    /** Active only while no screen is open. */
    IN_GAME {
        @Override
        public boolean isActive() {
            return Minecraft.func_71410_x().field_71462_r == null;
        }
    }
}
