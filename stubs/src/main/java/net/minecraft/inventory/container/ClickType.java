// Stand-in of the host type net.minecraft.inventory.container.ClickType (Minecraft 1.16.5).
package net.minecraft.inventory.container;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
