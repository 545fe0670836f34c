// Stand-in of the host type net.minecraft.inventory.container.IContainerProvider (Minecraft 1.16.5).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;

@FunctionalInterface
public interface IContainerProvider {
    Container createMenu(int windowId, PlayerInventory inventory, PlayerEntity player);
}
