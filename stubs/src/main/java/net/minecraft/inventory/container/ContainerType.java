// Stand-in of the host type net.minecraft.inventory.container.ContainerType (Minecraft 1.16.5).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> {
    private final IContainerFactory<T> factory;

    public ContainerType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    /** Readable helper: a container of this type made by its factory (the client side). */
    public T create(int windowId, PlayerInventory inventory, PacketBuffer buffer) {
        return factory.create(windowId, inventory, buffer);
    }
}
