package unnamed;

/** Encoded sizes of protobuf values. */
public final class CodedSizes {
    public static int varintSize(int value) {
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        return (value & -268435456) == 0 ? 4 : 5;
    }

    /** Size of field number with an unsigned varint value. */
    public static int tagSize(int fieldNumber, int value) {
        return varintSize(fieldNumber << 3) + varintSize(value);
    }

    /** Size of field number with a length-prefixed message. */
    public static int messageSize(int fieldNumber, MessageLite message) {
        int size = message.getSerializedSize();
        return varintSize(fieldNumber << 3) + varintSize(size) + size;
    }
}
