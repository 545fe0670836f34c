// Stand-in of the host type net.minecraft.network.PacketBuffer (Minecraft 1.16.5).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import standin.NbtIO;

public class PacketBuffer {
    private final ByteBuf buffer;

    public PacketBuffer(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public boolean readBoolean() {
        return buffer.readBoolean();
    }

    public PacketBuffer writeBoolean(boolean value) {
        buffer.writeBoolean(value);
        return this;
    }

    public int readInt() {
        return buffer.readInt();
    }

    public PacketBuffer writeInt(int value) {
        buffer.writeInt(value);
        return this;
    }

    public int readableBytes() {
        return buffer.readableBytes();
    }

    /** A presence flag, then (when present) the stack's compound. */
    public PacketBuffer func_150788_a(ItemStack stack) {
        buffer.writeBoolean(!stack.func_190926_b());
        if (!stack.func_190926_b()) {
            // The game sends the item id, the count and only the stack's tag here; this stub sends
            // the whole saved stack compound.
            NbtIO.write(stack.func_77955_b(new CompoundNBT()), new ByteBufOutputStream(buffer));
        }
        return this;
    }

    /** Reads what func_150788_a wrote; EMPTY when absent. */
    public ItemStack func_150791_c() {
        if (!buffer.readBoolean()) {
            return ItemStack.field_190927_a;
        }
        return ItemStack.func_199557_a(NbtIO.read(new ByteBufInputStream(buffer)));
    }
}
