package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Compares the items of a diff task's old and new lists (kind 13): two items match when equal.
 */
public final class DiffItemCallback {
    public final int kind;
    public final MultiTaskRunnable2 task;

    public DiffItemCallback(int kind, MultiTaskRunnable2 task) {
        this.kind = kind;
        this.task = task;
    }

    public final boolean itemsMatch(int oldPosition, int newPosition) {
        return Objects.equals(((List) task.first).get(oldPosition), ((List) task.second).get(newPosition));
    }
}
