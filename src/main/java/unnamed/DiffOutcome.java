package unnamed;

import java.util.List;

/**
 * The result of a list diff: the matching runs in order of their old start, and the comparer and
 * search arrays they came from.
 */
public final class DiffOutcome {
    public final DiffItemCallback callback;
    public final List diagonals;
    public final int[] forward;
    public final int[] backward;

    public DiffOutcome(DiffItemCallback callback, List diagonals, int[] forward, int[] backward) {
        this.callback = callback;
        this.diagonals = diagonals;
        this.forward = forward;
        this.backward = backward;
    }
}
