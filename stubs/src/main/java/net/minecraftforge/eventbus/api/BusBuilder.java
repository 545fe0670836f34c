// Stand-in of the host type net.minecraftforge.eventbus.api.BusBuilder (Forge 1.16.5).
package net.minecraftforge.eventbus.api;

public final class BusBuilder {
    private IEventExceptionHandler exceptionHandler;

    private BusBuilder() {
    }

    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public BusBuilder setExceptionHandler(IEventExceptionHandler handler) {
        this.exceptionHandler = handler;
        return this;
    }

    /**
     * Only the exception handler reaches the bus here, while Forge's builder carries further
     * settings.
     */
    public IEventBus build() {
        return new EventBus(exceptionHandler);
    }
}
