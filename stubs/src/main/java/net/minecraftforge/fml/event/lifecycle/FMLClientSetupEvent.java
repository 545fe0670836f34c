// Stand-in of the host type net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (Forge 1.16.5).
package net.minecraftforge.fml.event.lifecycle;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final Supplier<Minecraft> minecraftSupplier;

    /**
     * Unlike Forge's event, this one carries no mod container, only the supplier.
     */
    public FMLClientSetupEvent(Supplier<Minecraft> minecraftSupplier) {
        this.minecraftSupplier = minecraftSupplier;
    }

    public Supplier<Minecraft> getMinecraftSupplier() {
        return minecraftSupplier;
    }
}
