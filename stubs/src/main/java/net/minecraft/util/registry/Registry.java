// Stand-in of the host type net.minecraft.util.registry.Registry (Minecraft 1.16.5).
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.ResourceLocation;

public class Registry<T> {
    public static final Registry<ContainerType<?>> field_218366_G = new Registry<>();

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /** Readable helper: adds value under key and returns it. */
    public T register(ResourceLocation key, T value) {
        entries.put(key, value);
        return value;
    }

    /** The key of value, or null when it is not registered. */
    public ResourceLocation func_177774_c(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
