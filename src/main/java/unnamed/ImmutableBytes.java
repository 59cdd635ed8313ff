/*
 * Wraps a byte array as a ByteSequence: size and byteAt read the array directly, and equality and
 * hash come from its contents, so two instances holding equal bytes are equal and hash alike.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable sequence of bytes, such as a bytes field of a message. */
public final class ImmutableBytes implements ByteSequence {
    final byte[] bytes;

    ImmutableBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    public byte[] toByteArray() {
        // Returns a copy, so changing the result leaves this sequence's bytes untouched.
        return bytes.clone();
    }

    public String utf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImmutableBytes && Arrays.equals(bytes, ((ImmutableBytes) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
