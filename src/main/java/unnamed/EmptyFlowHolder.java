/*
 * A shared Flow2 whose iterator comes from the empty list, so it yields nothing.
 */
package unnamed;

import java.util.Collections;

/** The sequence without values. */
public final class EmptyFlowHolder {
    public static final Flow2 empty = Collections.EMPTY_LIST::iterator;

    private EmptyFlowHolder() {
    }
}
