package unnamed;

import java.util.Arrays;

/** The fields of a generated message that its schema does not know, as tag and value pairs. */
public final class UnknownFieldSetLite {
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public int memoizedSize = -1;
    public boolean mutable;

    private UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
        return count == other.count && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(other.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(values, count), Arrays.copyOf(other.values, count));
    }

    @Override
    public final int hashCode() {
        return ((527 + count) * 31 + Arrays.hashCode(Arrays.copyOf(tags, count))) * 31
                + Arrays.deepHashCode(Arrays.copyOf(values, count));
    }
}
