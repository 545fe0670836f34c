// Stand-in host helper: one small tagged binary format for CompoundNBT (packet item stacks and the world file).
package standin;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;

/**
 * The root is a compound: type byte 10, its name (empty), its payload. A compound payload is a
 * run of (type byte, name, payload) ended by a 0 byte; a list payload is the element type byte, an
 * int count and the payloads. Types: 1 byte (booleans), 3 int, 4 long, 8 string, 9 list,
 * 10 compound, 11 int array (int length, ints).
 */
public final class NbtIO {
    private static final byte END = 0, BYTE = 1, INT = 3, LONG = 4, STRING = 8, LIST = 9, COMPOUND = 10, INT_ARRAY = 11;

    private NbtIO() {
    }

    public static void write(CompoundNBT nbt, DataOutput out) {
        try {
            out.writeByte(COMPOUND);
            out.writeUTF("");
            writeCompound(nbt, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Failures are rethrown as UncheckedIOException, unlike Minecraft's
     * CompressedStreamTools.read, which throws a checked IOException.
     */
    public static CompoundNBT read(DataInput in) {
        try {
            byte type = in.readByte();
            if (type != COMPOUND) {
                throw new IOException("The root tag is of type " + type + ", not a compound");
            }
            in.readUTF();
            return readCompound(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte typeOf(Object value) {
        if (value instanceof Byte) {
            return BYTE;
        } else if (value instanceof Integer) {
            return INT;
        } else if (value instanceof Long) {
            return LONG;
        } else if (value instanceof String) {
            return STRING;
        } else if (value instanceof int[]) {
            return INT_ARRAY;
        }
        return ((INBT) value).getId();
    }

    private static void writeCompound(CompoundNBT nbt, DataOutput out) throws IOException {
        for (String key : nbt.func_150296_c()) {
            Object value = nbt.getValue(key);
            out.writeByte(typeOf(value));
            out.writeUTF(key);
            writePayload(value, out);
        }
        out.writeByte(END);
    }

    private static void writePayload(Object value, DataOutput out) throws IOException {
        switch (typeOf(value)) {
            case BYTE: out.writeByte((Byte) value); break;
            case INT: out.writeInt((Integer) value); break;
            case LONG: out.writeLong((Long) value); break;
            case STRING: out.writeUTF((String) value); break;
            case INT_ARRAY:
                int[] array = (int[]) value;
                out.writeInt(array.length);
                for (int i : array) {
                    out.writeInt(i);
                }
                break;
            case LIST:
                ListNBT list = (ListNBT) value;
                out.writeByte(list.isEmpty() ? END : list.get(0).getId());
                out.writeInt(list.size());
                for (INBT element : list) {
                    writePayload(element, out);
                }
                break;
            default: writeCompound((CompoundNBT) value, out);
        }
    }

    private static CompoundNBT readCompound(DataInput in) throws IOException {
        CompoundNBT nbt = new CompoundNBT();
        for (byte type = in.readByte(); type != END; type = in.readByte()) {
            String key = in.readUTF();
            switch (type) {
                // Every byte tag is read back as a boolean, so any nonzero byte becomes 1, whereas
                // real NBT keeps the byte's value.
                case BYTE: nbt.func_74757_a(key, in.readByte() != 0); break;
                case INT: nbt.func_74768_a(key, in.readInt()); break;
                case LONG: nbt.func_74772_a(key, in.readLong()); break;
                case STRING: nbt.func_74778_a(key, in.readUTF()); break;
                case INT_ARRAY:
                    int[] array = new int[in.readInt()];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = in.readInt();
                    }
                    nbt.func_74783_a(key, array);
                    break;
                case LIST: nbt.func_218657_a(key, readList(in)); break;
                case COMPOUND: nbt.func_218657_a(key, readCompound(in)); break;
                // Short, float, double, byte array and long array tags throw here, though real NBT
                // reads them.
                default: throw new IOException("Unknown tag type " + type + " for " + key);
            }
        }
        return nbt;
    }

    private static ListNBT readList(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListNBT list = new ListNBT();
        for (int i = 0; i < size; i++) {
            if (type == COMPOUND) {
                list.add(readCompound(in));
            } else if (type == LIST) {
                list.add(readList(in));
            } else {
                // Only compound and list elements are read, while real NBT lists may hold any tag
                // type.
                throw new IOException("Unsupported list element type " + type);
            }
        }
        return list;
    }
}
