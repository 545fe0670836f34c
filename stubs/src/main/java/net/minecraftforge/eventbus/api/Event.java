// Stand-in of the host type net.minecraftforge.eventbus.api.Event (Forge 1.16.5).
package net.minecraftforge.eventbus.api;

public class Event {
    public Event() {
    }
}
