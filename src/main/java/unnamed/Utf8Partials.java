/*
 * Holds a buffer selector chosen once from platform access flags. It also packs an unfinished
 * UTF-8 sequence at the end of a buffer into one int.
 */
package unnamed;

public abstract class Utf8Partials {
    public static final JsonUtils bufferSelector;

    static {
        JsonUtils platformSelector;
        // PlatformSelector(1) is used only when both array access and direct access are available;
        // otherwise PlatformSelector(0) is used.
        if (FieldAccess.arrayAccessAvailable && FieldAccess.directAccessAvailable) {
            platformSelector = new PlatformSelector(1);
        } else {
            platformSelector = new PlatformSelector(0);
        }
        bufferSelector = platformSelector;
    }

    // Packs the bytes of an unfinished UTF-8 sequence into one int, or returns -1 if they are malformed.
    public static int partialCodePoint(byte[] buffer, int start, int limit) {
        // The lead byte is just before start, and limit minus start counts the bytes after it. For
        // start 5 and limit 7, the lead is buffer[4], followed by buffer[5] and buffer[6]. More
        // than two following bytes throws AssertionError.
        byte b1 = buffer[start - 1];
        int i = limit - start;
        if (i == 0) {
            if (b1 > -12) {
                return -1;
            }
            return b1;
        }
        if (i == 1) {
            byte b2 = buffer[start];
            if (b1 > -12 || b2 > -65) {
                return -1;
            }
            return b1 ^ (b2 << 8);
        }
        if (i == 2) {
            byte b3 = buffer[start];
            byte b4 = buffer[start + 1];
            if (b1 > -12 || b3 > -65 || b4 > -65) {
                return -1;
            }
            return (b1 ^ (b3 << 8)) ^ (b4 << 16);
        }
        throw new AssertionError();
    }
}
