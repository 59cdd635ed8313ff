/*
 * Sorts a list in place by the comparator; lists of fewer than two elements skip Collections.sort.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Sorts lists in place. */
public final class ListSorting {
    private ListSorting() {}

    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
