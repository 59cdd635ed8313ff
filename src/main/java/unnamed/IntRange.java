/*
 * A closed integer range on IntProgression, where j is the first value and k the last. Any two
 * empty ranges (j > k) are equal and hash to -1, and EMPTY is 1..0. For non-empty ranges, equality
 * ignores the step.
 */
package unnamed;

public final class IntRange extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) obj;
        return this.j == intRange.j && k == intRange.k;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // 2..5 hashes to 2 * 31 + 5 = 67.
        return (this.j * 31) + k;
    }

    @Override
    public final boolean isEmpty() {
        return this.j > k;
    }

    @Override
    public final String toString() {
        return this.j + ".." + k;
    }
}
