package unnamed;

import java.util.Iterator;

/** Builds messages from fixed parts and values. */
public final class MessageFormatter {
    public static String concat(String first, String value, String last) {
        return first + value + last;
    }

    public static String join(String base, String path) {
        return base + path;
    }

    /** first, then second, then middle, then value: (5, 2, cap, "at ", " of ") gives "at 2 of 5". */
    public static String format(int value, int second, byte capacity, String first, String middle) {
        return new StringBuilder(capacity).append(first).append(second).append(middle).append(value).toString();
    }

    /** The exception for an element that must not be there: the iterator's next one. */
    public static RuntimeException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
