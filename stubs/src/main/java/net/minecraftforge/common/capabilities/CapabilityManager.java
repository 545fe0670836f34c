// Stand-in of the host type net.minecraftforge.common.capabilities.CapabilityManager (Forge 1.16.5).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sun.misc.Unsafe;

public final class CapabilityManager {
    public static final CapabilityManager INSTANCE = new CapabilityManager();

    private final List<Field> injectFields = new ArrayList<>();

    private CapabilityManager() {
    }

    /** Remembers a static field annotated @CapabilityInject, filled when its type is registered. */
    public void record(Field field) {
        injectFields.add(field);
    }

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        // Storage and factory are dropped and a repeat registration of the same type is not
        // refused; the game keeps both and throws IllegalArgumentException on a repeat.
        Capability<T> capability = new Capability<>();
        for (Field field : injectFields) {
            if (field.getAnnotation(CapabilityInject.class).value() == type) {
                inject(field, capability);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void inject(Field field, Object value) {
        try {
            // Initialise the class first, or its static initialiser would overwrite the value.
            Class.forName(field.getDeclaringClass().getName(), true, field.getDeclaringClass().getClassLoader());
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject capability into " + field, e);
        }
    }
}
