package unnamed;

import java.util.Arrays;

/** The unknown fields of a GeneratedMessageLite: an UnknownFields with a memoized size. */
public final class UnknownFieldSetLite extends UnknownFields {
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    public int memoizedSize = -1;

    private UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        super(count, tags, values, mutable);
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(0, new int[8], new Object[8], true);
    }

    /** A new set holding the fields of first and then those of second. */
    public static UnknownFieldSetLite mutableCopyOf(UnknownFieldSetLite first, UnknownFieldSetLite second) {
        int total = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, total);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, total);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        return new UnknownFieldSetLite(total, tags, values, true);
    }
}
