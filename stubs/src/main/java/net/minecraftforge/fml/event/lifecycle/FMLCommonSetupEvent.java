// Stand-in of the host type net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (Forge 1.16.5).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public FMLCommonSetupEvent() {
    }
}
