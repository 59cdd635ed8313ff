/*
 * Serializes values in protobuf wire format into an in-memory buffer that callers read back with
 * toByteArray. Tags, lengths and integers go out as varints. Fixed-width values go out low byte
 * first. Strings and byte blocks are written as a varint length followed by their bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes protobuf wire format into a growing buffer. */
public class CodedOutput {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public final void writeTag(int fieldNumber, int wireType) {
        // The tag packs the field number above the three low wire-type bits, so field 1 with wire
        // type 2 gives 0x0A.
        writeUInt32((fieldNumber << 3) | wireType);
    }

    public final void writeRawByte(byte value) {
        buffer.write(value);
    }

    public final void writeRawBytes(byte[] value, int offset, int length) {
        buffer.write(value, offset, length);
    }

    public final void writeUInt32(int value) {
        // Seven bits go out per byte, lowest first, with the high bit set while more follow: 300
        // becomes 0xAC 0x02.
        while ((value & -128) != 0) {
            buffer.write((value & 127) | 128);
            // The unsigned shift clears the sign bit, so a negative int ends after five bytes
            // instead of looping.
            value >>>= 7;
        }
        buffer.write(value);
    }

    public final void writeUInt64(long value) {
        while ((value & -128L) != 0) {
            buffer.write(((int) value & 127) | 128);
            value >>>= 7;
        }
        buffer.write((int) value);
    }

    /** A negative value takes ten bytes, as its 64-bit form. */
    public final void writeInt32(int value) {
        if (value >= 0) {
            writeUInt32(value);
        } else {
            writeUInt64(value);
        }
    }

    public final void writeFixed32(int value) {
        for (int i = 0; i < 32; i += 8) {
            // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each pass emits the
            // next byte up.
            buffer.write(value >> i);
        }
    }

    public final void writeFixed64(long value) {
        for (int i = 0; i < 64; i += 8) {
            buffer.write((int) (value >> i));
        }
    }

    public final void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length prefix counts UTF-8 bytes, not characters.
        writeUInt32(bytes.length);
        writeRawBytes(bytes, 0, bytes.length);
    }

    public final void writeBytes(ImmutableBytes value) {
        byte[] bytes = value.toByteArray();
        writeUInt32(bytes.length);
        writeRawBytes(bytes, 0, bytes.length);
    }

    public final byte[] toByteArray() {
        return buffer.toByteArray();
    }
}
