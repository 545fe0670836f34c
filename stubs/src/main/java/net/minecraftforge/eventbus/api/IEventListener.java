// Stand-in of the host type net.minecraftforge.eventbus.api.IEventListener (Forge 1.16.5).
package net.minecraftforge.eventbus.api;

public interface IEventListener {
    String listenerName();
}
