package unnamed;

import java.util.Comparator;

/** Orders elements by the value selector gives for them; null first. */
public final class SelectorComparator implements Comparator {
    public final Invoker selector;

    public SelectorComparator(Invoker selector) {
        this.selector = selector;
    }

    /**
     * Both keys come from selector. The same reference, including two nulls, gives 0, and a null
     * key sorts before any non-null key. Otherwise the first key's compareTo decides, so keys null
     * and 3 give -1.
     */
    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) selector.invoke(first);
        Comparable b = (Comparable) selector.invoke(second);
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
