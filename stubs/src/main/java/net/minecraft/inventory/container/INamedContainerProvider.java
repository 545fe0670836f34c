// Stand-in of the host type net.minecraft.inventory.container.INamedContainerProvider (Minecraft 1.16.5).
package net.minecraft.inventory.container;

import net.minecraft.util.text.ITextComponent;

public interface INamedContainerProvider extends IContainerProvider {
    /** The display name (screen title). */
    ITextComponent func_145748_c_();
}
