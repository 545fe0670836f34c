// Stand-in of the host type net.minecraftforge.eventbus.api.IEventExceptionHandler (Forge 1.16.5).
package net.minecraftforge.eventbus.api;

public interface IEventExceptionHandler {
    void handleException(IEventBus bus, Event event, IEventListener[] listeners, int index, Throwable throwable);
}
