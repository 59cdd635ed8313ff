/*
 * Ordered parameter list with a cursor, looked up by Kotlin class; equality, hash and string form
 * depend only on the items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.KClass;

public class ParameterCursor {
    public final List items;
    public int position;

    public ParameterCursor(ArrayList arrayList, int i) {
        // Bit 0 of i replaces the given list with a new empty one.
        if ((i & 1) != 0) {
            arrayList = new ArrayList();
        }
        this.items = arrayList;
    }

    public Object findNext(KClass type) {
        Object match = null;
        List list = this.items;
        // An empty list returns null before position is read.
        if (list.isEmpty()) {
            return null;
        }
        Object found;
        // Tries the item at the cursor first and advances on a match, stopping at the last index
        // so that position stays valid.
        Object current = list.get(this.position);
        Object candidate;
        if (type.isInstance(current)) {
            candidate = current;
        } else {
            candidate = null;
        }
        if (candidate == null) {
            found = null;
        } else {
            found = candidate;
        }
        if (found != null) {
            int i = this.position;
            if (i < list.size() - 1) {
                this.position = i + 1;
            }
        }
        if (found == null) {
            // Otherwise it returns the first matching item from the start without moving the
            // cursor. For example, for ["a", 5] at position 0, looking up Int returns 5 and
            // position stays 0.
            for (Object item : (Iterable) list) {
                if (type.isInstance(item)) {
                    match = item;
                    break;
                }
            }
            Object result;
            if (match == null) {
                result = null;
            } else {
                result = match;
            }
            if (result == null) {
                return null;
            }
            return result;
        }
        return found;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ParameterCursor) {
            ParameterCursor definitionParameters = (ParameterCursor) obj;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.items, definitionParameters.items)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only items feed the hash, matching equals.
        return this.items.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "DefinitionParameters" + kotlin.collections.CollectionsKt.toList((Iterable) this.items);
    }
}
