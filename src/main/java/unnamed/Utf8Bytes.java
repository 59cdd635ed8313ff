package unnamed;

/** Tests on the bytes of UTF-8 text. */
public final class Utf8Bytes {
    /** Whether b is not a continuation byte (10xxxxxx). */
    public static boolean isNotTrailingByte(byte b) {
        return b > -65;
    }
}
