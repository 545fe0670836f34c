// Stand-in of the host type net.minecraft.util.text.StringTextComponent (Minecraft 1.16.5).
package net.minecraft.util.text;

public class StringTextComponent implements ITextComponent {
    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public String func_150261_e() {
        return text;
    }

    @Override
    public String toString() {
        // The game's toString adds siblings and style; this returns bare text.
        return text;
    }
}
