/*
 * Makes immutable byte sequences, copying the given range so later writes to the source do not
 * show through.
 */
package unnamed;

/** Makes immutable byte sequences. */
public final class ByteStrings {
    public static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);

    public static ImmutableBytes copyFrom(byte[] bytes, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return new ImmutableBytes(copy);
    }
}
