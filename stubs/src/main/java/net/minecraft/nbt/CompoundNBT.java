// Stand-in of the host type net.minecraft.nbt.CompoundNBT (Minecraft 1.16.5).
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Values are Byte (booleans), Integer, Long, String, int[], CompoundNBT and ListNBT. */
public class CompoundNBT implements INBT {
    /**
     * Keys keep insertion order here, so func_150296_c, copy and toString follow it; the game's
     * compound holds a hash map with no set key order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    /** Readable helper: the raw value under key, or null. */
    public Object getValue(String key) {
        return values.get(key);
    }

    public void func_74757_a(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public boolean func_74767_n(String key) {
        return values.get(key) instanceof Number && ((Number) values.get(key)).byteValue() != 0;
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public int func_74762_e(String key) {
        return values.get(key) instanceof Number ? ((Number) values.get(key)).intValue() : 0;
    }

    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }

    public long func_74763_f(String key) {
        return values.get(key) instanceof Number ? ((Number) values.get(key)).longValue() : 0L;
    }

    public void func_74783_a(String key, int[] value) {
        values.put(key, value);
    }

    public int[] func_74759_k(String key) {
        return values.get(key) instanceof int[] ? (int[]) values.get(key) : new int[0];
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public String func_74779_i(String key) {
        return values.get(key) instanceof String ? (String) values.get(key) : "";
    }

    /** Puts a compound or a list. */
    public void func_218657_a(String key, INBT value) {
        values.put(key, value);
    }

    /** The compound under key, or a new empty one. */
    public CompoundNBT func_74775_l(String key) {
        return values.get(key) instanceof CompoundNBT ? (CompoundNBT) values.get(key) : new CompoundNBT();
    }

    /** The list under key when its elements have the given type id (or it is empty), else a new empty list. */
    public ListNBT func_150295_c(String key, int type) {
        if (values.get(key) instanceof ListNBT) {
            ListNBT list = (ListNBT) values.get(key);
            if (list.isEmpty() || list.get(0).getId() == type) {
                return list;
            }
        }
        return new ListNBT();
    }

    public Set<String> func_150296_c() {
        return values.keySet();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CompoundNBT copy() {
        CompoundNBT copy = new CompoundNBT();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof INBT) {
                value = ((INBT) value).copy();
            } else if (value instanceof int[]) {
                value = ((int[]) value).clone();
            }
            copy.values.put(entry.getKey(), value);
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CompoundNBT) || !values.keySet().equals(((CompoundNBT) other).values.keySet())) {
            return false;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (!Objects.deepEquals(entry.getValue(), ((CompoundNBT) other).values.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            hash += entry.getKey().hashCode() ^ (value instanceof int[] ? Arrays.hashCode((int[]) value) : value.hashCode());
        }
        return hash;
    }

    /** SNBT-like text, e.g. {Potion: "minecraft:healing", n: 3, b: 1b, l: 5L, a: [I; 1, 2]}. */
    @Override
    public String toString() {
        // The game writes {Potion:"minecraft:healing",a:[I;1,2]} with no spaces, quotes keys that
        // need it and quotes a string holding a double quote with single quotes; this stub adds a
        // space after each colon and comma, never quotes keys and always uses double quotes.
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (out.length() > 1) {
                out.append(", ");
            }
            out.append(entry.getKey()).append(": ");
            Object value = entry.getValue();
            if (value instanceof Byte) {
                out.append(value).append('b');
            } else if (value instanceof Long) {
                out.append(value).append('L');
            } else if (value instanceof String) {
                out.append('"').append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            } else if (value instanceof int[]) {
                out.append("[I; ").append(Arrays.toString((int[]) value).substring(1));
            } else {
                out.append(value);
            }
        }
        return out.append('}').toString();
    }
}
