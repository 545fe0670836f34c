// Stand-in of the host type net.minecraft.util.text.ITextComponent (Minecraft 1.16.5).
package net.minecraft.util.text;

public interface ITextComponent {
    /** The plain text. */
    String func_150261_e();

    /** Readable helper: the formatting given to this component, or null. */
    default TextFormatting getFormatting() {
        return null;
    }
}
