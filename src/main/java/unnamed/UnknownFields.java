/*
 * Keeps a protobuf message's unknown fields as two parallel arrays, tags and values, of which only
 * the first count slots are in use. storeField appends to both arrays and grows them when full,
 * and only a set whose mutable flag is true accepts fields. equals and hashCode look only at the
 * used slots, so two sets with the same entries match whatever spare capacity they have.
 */
package unnamed;

import java.util.Arrays;

/** The fields of a protobuf message that its schema does not know, as tag and value pairs. */
public class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    protected UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFields create() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    public static UnknownFields newInstance() {
        return create();
    }

    /**
     * Both EMPTY and any set built with mutable false throw here before anything is stored.
     */
    public final void storeField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        // Arrays grow only when full: under 4 entries they become 8 slots, otherwise they double,
        // so a set from create grows from 8 to 16 to 32.
        if (count == tags.length) {
            int size = count < 4 ? 8 : count << 1;
            tags = Arrays.copyOf(tags, size);
            values = Arrays.copyOf(values, size);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    public final void addField(int tag, Object value) {
        storeField(tag, value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownFields)) {
            return false;
        }
        UnknownFields other = (UnknownFields) obj;
        // Only the first count slots are compared, because the arrays' tails beyond count are
        // spare capacity.
        return count == other.count && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(other.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(values, count), Arrays.copyOf(other.values, count));
    }

    @Override
    public final int hashCode() {
        // Hashes the same used slots as equals, so equal sets give equal hashes.
        return ((527 + count) * 31 + Arrays.hashCode(Arrays.copyOf(tags, count))) * 31
                + Arrays.deepHashCode(Arrays.copyOf(values, count));
    }
}
