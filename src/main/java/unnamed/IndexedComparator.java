package unnamed;

import java.util.Comparator;

/** Orders settings options by their type (kind 8: the options of a group, kind 9: an option's children). */
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((OptionItem) first).type, ((OptionItem) second).type);
    }
}
