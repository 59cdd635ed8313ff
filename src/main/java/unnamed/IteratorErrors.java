/*
 * Gives iterator code one static call that throws a fresh NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Failures of iterators. */
public final class IteratorErrors {
    private IteratorErrors() {}

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
