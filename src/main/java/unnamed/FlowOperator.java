package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A generated sequence: the first value from initial (an Action), each next one from next
 * applied to the one before, ending at the first null.
 */
public final class FlowOperator implements Flow2 {
    public final int kind;
    public final Invoker next;
    public final Action initial;

    public FlowOperator(int kind, Invoker next, Action initial) {
        this.kind = kind;
        this.next = next;
        this.initial = initial;
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            private Object item;
            /** -2 before the first value, -1 when the next is not computed, 0 at the end, 1 when item is next. */
            private int state = -2;

            private void compute() {
                item = state == -2 ? initial.invoke() : next.invoke(item);
                state = item == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (state < 0) {
                    compute();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                state = -1;
                return item;
            }
        };
    }
}
