/*
 * Base class for scroll callbacks. Subclasses must implement onScrolled, while onStateChanged is
 * an optional hook that does nothing by default.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
    public void onStateChanged(int i) {
    }

    public abstract void onScrolled(RecyclerView recyclerView, int i, int i2);
}
