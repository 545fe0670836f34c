// Stand-in of the host type net.minecraft.util.NonNullList (Minecraft 1.16.5).
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> elements;
    private final E defaultElement;

    private NonNullList(List<E> elements, E defaultElement) {
        this.elements = elements;
        this.defaultElement = defaultElement;
    }

    /** A fixed-size list of size elements, all set to fill, which is also the default. */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        Object[] array = new Object[size];
        Arrays.fill(array, Objects.requireNonNull(fill));
        return new NonNullList<>(Arrays.asList((E[]) array), fill);
    }

    /** A fixed-size list over the given elements, with the given default. */
    @SafeVarargs
    public static <E> NonNullList<E> func_193580_a(E defaultElement, E... elements) {
        return new NonNullList<>(Arrays.asList(elements), defaultElement);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public E set(int index, E element) {
        return elements.set(index, Objects.requireNonNull(element));
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** With a default, every element goes back to it and the size stays. */
    @Override
    public void clear() {
        if (defaultElement == null) {
            super.clear();
            return;
        }
        for (int i = 0; i < size(); i++) {
            elements.set(i, defaultElement);
        }
    }
}
