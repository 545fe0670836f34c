// Stand-in of the host type net.minecraft.item.Items (Minecraft 1.16.5).
package net.minecraft.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** A short fixed list of items; the declaration order gives the ids, so saved ids read back the same. */
public final class Items {
    private static final List<Item> BY_ID = new ArrayList<>();
    private static final Map<ResourceLocation, Item> BY_NAME = new HashMap<>();

    public static final Item field_190931_a = make("air", 64);
    public static final Item STONE = make("stone", 64);
    public static final Item DIRT = make("dirt", 64);
    public static final Item COBBLESTONE = make("cobblestone", 64);
    public static final Item OAK_PLANKS = make("oak_planks", 64);
    public static final Item STICK = make("stick", 64);
    public static final Item APPLE = make("apple", 64);
    public static final Item BREAD = make("bread", 64);
    public static final Item DIAMOND = make("diamond", 64);
    public static final Item IRON_INGOT = make("iron_ingot", 64);
    public static final Item GOLD_INGOT = make("gold_ingot", 64);
    public static final Item EMERALD = make("emerald", 64);
    public static final Item COAL = make("coal", 64);
    public static final Item WHEAT = make("wheat", 64);
    /**
     * This stacks to 64 here; the game's egg stacks to 16.
     */
    public static final Item EGG = make("egg", 64);
    public static final Item FEATHER = make("feather", 64);
    public static final Item STRING = make("string", 64);
    public static final Item BONE = make("bone", 64);
    public static final Item ARROW = make("arrow", 64);
    public static final Item TORCH = make("torch", 64);
    public static final Item CRAFTING_TABLE = make("crafting_table", 64);
    public static final Item field_151068_bn = make("potion", 1);
    public static final Item field_185155_bH = make("splash_potion", 1);
    public static final Item field_185156_bI = make("lingering_potion", 1);

    private Items() {
    }

    /**
     * Ids count up from 0 in call order over this short list, so for most items they differ from
     * the game's registry ids.
     */
    private static Item make(String name, int maxStackSize) {
        Item item = new Item(BY_ID.size(), maxStackSize);
        item.setRegistryName(new ResourceLocation("minecraft", name));
        BY_ID.add(item);
        BY_NAME.put(item.getRegistryName(), item);
        return item;
    }

    /** Readable helper: the item named "diamond" or "minecraft:diamond", or null. */
    public static Item byName(String name) {
        return BY_NAME.get(new ResourceLocation(name));
    }

    static Item byId(int id) {
        return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : field_190931_a;
    }
}
