// Stand-in of the host type net.minecraft.client.gui.IHasContainer (Minecraft 1.16.5).
package net.minecraft.client.gui;

import net.minecraft.inventory.container.Container;

/** Marks a screen that shows a container. */
public interface IHasContainer<T extends Container> {
}
