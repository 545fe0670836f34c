// Stand-in of the host type net.minecraft.nbt.INBT (Minecraft 1.16.5).
package net.minecraft.nbt;

public interface INBT {
    /** Readable helper: the tag type id (10 compound, 9 list). */
    byte getId();

    /** Readable helper: a deep copy. */
    INBT copy();
}
