// Stand-in of the host type net.minecraftforge.common.util.LazyOptional (Forge 1.16.5).
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private boolean resolved;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * Resolves without a lock, unlike Forge, which synchronizes the first supplier call.
     */
    public T orElse(T other) {
        if (!resolved && supplier != null) {
            value = supplier.get();
            resolved = true;
        }
        return value != null ? value : other;
    }
}
