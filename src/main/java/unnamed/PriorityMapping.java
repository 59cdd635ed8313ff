/*
 * Two-way static lookup between Priority values and ints, built once in the static initializer.
 * toValue reads the HashMap, and fromValue reads the SparseArray filled from it.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority = new SparseArray();
    public static final HashMap priorityToValue = new HashMap();

    static {
        // Only these three priorities are mapped; toValue reports a failure for any other.
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        var iterator = priorityToValue.keySet().iterator();

        while (iterator.hasNext()) {
            Priority priority = (Priority) iterator.next();
            // HashMap iteration order is not sorted, but SparseArray.append falls back to a normal
            // put when a key is not larger than all existing ones.
            valueToPriority.append(
                    (Integer) priorityToValue.get(priority), priority
            );
        }
    }

    public static int toValue(Priority priority) {
        Integer integer = (Integer) priorityToValue.get(priority);
        if (integer != null) {
            return integer;
        } else {
            Assertions.failWithValue(priority, "PriorityMapping is missing known Priority value ");
            return 0;
        }
    }

    public static Priority fromValue(int priorityValue) {
        Priority priority = (Priority) valueToPriority.get(priorityValue);
        if (priority != null) {
            return priority;
        } else {
            DebugLogger.reportError(ResourceStrings.prefixed(priorityValue, "Unknown Priority for value "));
            // An unmapped int such as 3 logs an error and yields null, so callers must handle
            // null.
            return null;
        }
    }
}
