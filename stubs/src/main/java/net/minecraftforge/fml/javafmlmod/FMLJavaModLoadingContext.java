// Stand-in of the host type net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (Forge 1.16.5).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    /** Makes get() and ModLoadingContext.get() serve this mod and its event bus. */
    public static void begin(String modId, IEventBus modBus) {
        current = new FMLJavaModLoadingContext(modBus);
        ModLoadingContext.begin(modId);
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
