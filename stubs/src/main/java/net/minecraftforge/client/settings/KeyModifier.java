// Stand-in of the host type net.minecraftforge.client.settings.KeyModifier (Forge 1.16.5).
package net.minecraftforge.client.settings;

import standin.Game;

public enum KeyModifier {
    /** Active while ALT is held. */
    ALT {
        @Override
        public boolean isActive(IKeyConflictContext context) {
            return Game.current().alt;
        }
    },
    /** Active while no modifier is held. */
    NONE {
        @Override
        public boolean isActive(IKeyConflictContext context) {
            return !Game.current().alt && !Game.current().shift;
        }
    };

    public abstract boolean isActive(IKeyConflictContext context);
}
