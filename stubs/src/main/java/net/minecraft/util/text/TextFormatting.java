// Stand-in of the host type net.minecraft.util.text.TextFormatting (Minecraft 1.16.5).
package net.minecraft.util.text;

public enum TextFormatting {
    RED('c'),
    YELLOW('e');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
