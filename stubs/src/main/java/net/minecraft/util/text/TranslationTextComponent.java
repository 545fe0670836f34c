// Stand-in of the host type net.minecraft.util.text.TranslationTextComponent (Minecraft 1.16.5).
package net.minecraft.util.text;

import standin.Lang;

public class TranslationTextComponent implements ITextComponent {
    private final String key;
    private TextFormatting formatting;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    /** Sets the style and returns this component. */
    public TranslationTextComponent func_240699_a_(TextFormatting formatting) {
        // Keeps only the latest formatting; the game merges each one into the style.
        this.formatting = formatting;
        return this;
    }

    @Override
    public String func_150261_e() {
        return Lang.translate(key);
    }

    @Override
    public TextFormatting getFormatting() {
        return formatting;
    }

    @Override
    public String toString() {
        return func_150261_e();
    }
}
