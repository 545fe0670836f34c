// Stand-in of the host's event bus implementation (Forge 1.16.5 eventbus), built by BusBuilder.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

final class EventBus implements IEventBus {
    private final IEventExceptionHandler exceptionHandler;
    /** Sorted by priority, then registration order. */
    private final List<Listener> listeners = new ArrayList<>();

    EventBus(IEventExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public void register(Object target) {
        if (target instanceof Class) {
            for (Method method : ((Class<?>) target).getDeclaredMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                        && method.isAnnotationPresent(SubscribeEvent.class)) {
                    addMethod(null, method);
                }
            }
            return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (!Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                        && method.isAnnotationPresent(SubscribeEvent.class)
                        && seen.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
                    addMethod(target, method);
                }
            }
        }
    }

    private void addMethod(Object target, Method method) {
        Class<?>[] params = method.getParameterTypes();
        if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
            throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take one Event parameter");
        }
        Class<?> filter = null;
        Type declared = method.getGenericParameterTypes()[0];
        if (GenericEvent.class.isAssignableFrom(params[0]) && declared instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) declared).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                filter = (Class<?>) arg;
            }
        }
        method.setAccessible(true);
        add(new MethodListener(target, method, params[0], filter), method.getAnnotation(SubscribeEvent.class).priority());
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge resolves the lambda's event type at registration and delivers only matching
        // events; here the type is left as Event.
        add(new ConsumerListener(consumer, Event.class, null), EventPriority.NORMAL);
    }

    @Override
    public <T extends GenericEvent<?>> void addGenericListener(Class<?> genericClassFilter, Consumer<T> consumer) {
        // Only the generic filter is checked up front here, and the event class is left to the
        // cast in ConsumerListener, unlike Forge, which resolves it at registration.
        add(new ConsumerListener(consumer, GenericEvent.class, genericClassFilter), EventPriority.NORMAL);
    }

    private void add(Listener listener, EventPriority priority) {
        listener.priority = priority;
        int index = listeners.size();
        while (index > 0 && listeners.get(index - 1).priority.compareTo(priority) > 0) {
            index--;
        }
        listeners.add(index, listener);
    }

    @Override
    public boolean post(Event event) {
        IEventListener[] all = listeners.toArray(new IEventListener[0]);
        for (int i = 0; i < all.length; i++) {
            Listener listener = (Listener) all[i];
            if (!listener.accepts(event)) {
                continue;
            }
            try {
                listener.call(event);
            } catch (Throwable throwable) {
                // A null handler skips reporting here; Forge's bus always has one, and its default
                // logs the failure.
                if (exceptionHandler != null) {
                    exceptionHandler.handleException(this, event, all, i, throwable);
                }
                if (throwable instanceof RuntimeException) {
                    throw (RuntimeException) throwable;
                }
                if (throwable instanceof Error) {
                    throw (Error) throwable;
                }
                // Checked throwables are wrapped here, while Forge rethrows the original
                // throwable.
                throw new RuntimeException(throwable);
            }
        }
        // Always false, unlike Forge, which returns whether a cancelable event was canceled; Event
        // here has no cancel state.
        return false;
    }

    @Override
    public void start() {
        // Posting works before and after start; nothing waits for it here.
    }

    private abstract static class Listener implements IEventListener {
        private final Class<?> eventType;
        private final Class<?> genericFilter;
        EventPriority priority;

        Listener(Class<?> eventType, Class<?> genericFilter) {
            this.eventType = eventType;
            this.genericFilter = genericFilter;
        }

        boolean accepts(Event event) {
            if (!eventType.isInstance(event)) {
                return false;
            }
            return genericFilter == null
                    || event instanceof GenericEvent && ((GenericEvent<?>) event).getGenericType() == genericFilter;
        }

        abstract void call(Event event) throws Throwable;
    }

    private static final class MethodListener extends Listener {
        private final Object target;
        private final Method method;

        MethodListener(Object target, Method method, Class<?> eventType, Class<?> genericFilter) {
            super(eventType, genericFilter);
            this.target = target;
            this.method = method;
        }

        @Override
        void call(Event event) throws Throwable {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        @Override
        public String listenerName() {
            return method.getDeclaringClass().getName() + "." + method.getName();
        }
    }

    /**
     * A lambda or method reference: its event type cannot be read, so it is offered every event.
     * The hidden lambda class's cast fails with a ClassCastException whose top visible frame is
     * deliver(); that means "not for this listener", and the event class is remembered so the
     * cast is not tried again (repeated throws at one site lose their stack trace in the JIT).
     */
    private static final class ConsumerListener extends Listener {
        private final Consumer<Event> consumer;
        private final Set<Class<?>> notForIt = new HashSet<>();

        @SuppressWarnings("unchecked")
        ConsumerListener(Consumer<?> consumer, Class<?> eventType, Class<?> genericFilter) {
            super(eventType, genericFilter);
            this.consumer = (Consumer<Event>) consumer;
        }

        @Override
        void call(Event event) {
            if (notForIt.contains(event.getClass())) {
                return;
            }
            try {
                deliver(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(ConsumerListener.class.getName())
                        || !trace[0].getMethodName().equals("deliver")) {
                    throw e;
                }
                notForIt.add(event.getClass());
            }
        }

        private void deliver(Event event) {
            consumer.accept(event);
        }

        @Override
        public String listenerName() {
            return consumer.getClass().getName();
        }
    }
}
