package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the version checks and the image picker. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** A list holding only the text, for a version without dots. */
    public static List splitToList(String text) {
        ArrayList list = new ArrayList(1);
        list.add(text);
        return list;
    }
}
