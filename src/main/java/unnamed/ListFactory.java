package unnamed;

import java.util.Arrays;
import java.util.List;

/** A read-only list of the given items, in order. */
public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }
}
