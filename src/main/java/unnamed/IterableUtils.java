package unnamed;

import java.util.Collection;

/** Helpers over iterables. */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** A collection's size, or 10 for an iterable of unknown size (a list's starting capacity). */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
