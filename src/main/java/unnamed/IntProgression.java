/*
 * Holds an arithmetic sequence of ints with a non-zero step, running up or down. The constructor
 * replaces the requested end with the last value the step actually reaches, so the iterator stops
 * on equality with k and never steps past it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The ints from j to k (the last one the step reaches) by step l. */
public class IntProgression implements Iterable {
    public final int j;
    public final int k;
    public final int l;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.j = start;
        this.k = lastElement(start, endInclusive, step);
        this.l = step;
    }

    /**
     * Floor modulus: the result lies in [0, b) for positive b, so mod(-7, 3) is 2 where -7 % 3 is
     * -1.
     */
    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // With start 0, end 10 and step 3, mod(10, 3) - mod(0, 3) is 1, so the last element is
            // 10 - 1 = 9.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public boolean isEmpty() {
        return l > 0 ? j > k : j < k;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int next = j;
            private boolean hasNext = l > 0 ? j <= k : j >= k;

            @Override
            public boolean hasNext() {
                return hasNext;
            }

            @Override
            public Object next() {
                if (!hasNext) {
                    throw new NoSuchElementException();
                }
                int value = next;
                if (value == k) {
                    hasNext = false;
                } else {
                    next += l;
                }
                return value;
            }
        };
    }
}
