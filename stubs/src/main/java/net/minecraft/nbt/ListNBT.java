// Stand-in of the host type net.minecraft.nbt.ListNBT (Minecraft 1.16.5).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListNBT extends ArrayList<INBT> implements INBT {

    @Override
    public byte getId() {
        return 9;
    }

    /** The compound at index, or a new empty one when there is none. */
    public CompoundNBT func_150305_b(int index) {
        if (index >= 0 && index < size() && get(index) instanceof CompoundNBT) {
            return (CompoundNBT) get(index);
        }
        return new CompoundNBT();
    }

    @Override
    public ListNBT copy() {
        ListNBT copy = new ListNBT();
        for (INBT element : this) {
            copy.add(element.copy());
        }
        return copy;
    }
}
