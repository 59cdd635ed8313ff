/*
 * Supplies EMPTY, a context with no elements: every lookup returns null, fold returns its initial
 * value untouched, plus returns the added context, and minusKey returns EMPTY itself.
 */
package unnamed;

/** The empty coroutine context. */
public final class Dispatchers {
    public static final ParentContext EMPTY = new Empty();

    private Dispatchers() {}

    private static final class Empty implements CoroutineContextBase, CoroutineContextSet {
        @Override
        public <E> E get(DataStoreKey key) {
            return null;
        }

        @Override
        public Object fold(Object initial, SuspendFunction2 operation) {
            return initial;
        }

        @Override
        public ParentContext plus(ParentContext context) {
            // Empty is the identity for plus, so EMPTY plus c is c itself with no wrapping.
            return context;
        }

        @Override
        public ParentContext minusKey(DataStoreKey key) {
            return this;
        }

        @Override
        public String toString() {
            return "EmptyCoroutineContext";
        }
    }
}
