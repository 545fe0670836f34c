// Stand-in of the host type net.minecraftforge.client.event.ClientPlayerNetworkEvent (Forge 1.16.5).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** The client player joined a world. */
    public static class LoggedInEvent extends ClientPlayerNetworkEvent {
    }

    /** The client player left. */
    public static class LoggedOutEvent extends ClientPlayerNetworkEvent {
    }
}
