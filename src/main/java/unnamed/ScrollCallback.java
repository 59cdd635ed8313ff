package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told of each step of a fling while it runs.
 */
public interface ScrollCallback {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
