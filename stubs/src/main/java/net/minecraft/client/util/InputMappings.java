// Stand-in of the host type net.minecraft.client.util.InputMappings (Minecraft 1.16.5).
package net.minecraft.client.util;

public class InputMappings {
    /** The input for a key code and scan code. */
    public static Input func_197954_a(int keyCode, int scanCode) {
        return new Input(keyCode);
    }

    public enum Type {
        KEYSYM
    }

    /** A keyboard key. */
    public static final class Input {
        private final int keyCode;

        public Input(int keyCode) {
            this.keyCode = keyCode;
        }

        public int getKeyCode() {
            return keyCode;
        }
    }
}
