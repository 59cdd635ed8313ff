package unnamed;

import android.view.View;

/**
 * Holds a view with mutable layout position, offsets and two counters; only the view is set at
 * construction, and the other fields start at 0.
 */
public final class ViewPositionState {
    public int layoutLeft;
    public int layoutTop;
    public int offsetLeft;
    public int offsetTop;
    public int firstCount;
    public int secondCount;
    public final View view;

    public ViewPositionState(View view) {
        this.view = view;
    }
}
