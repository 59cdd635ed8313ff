/*
 * Gives the platform's shared empty list under two names, INSTANCE and EMPTY, which are one
 * object.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class EmptyLists {
    public static final List INSTANCE = Collections.EMPTY_LIST;
    public static final List EMPTY = INSTANCE;

    private EmptyLists() {
    }
}
