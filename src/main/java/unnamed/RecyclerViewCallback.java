package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The child helper's way into its list: removes a child by index, as RecyclerView does. */
public final class RecyclerViewCallback {
    public final RecyclerView recyclerView;

    public RecyclerViewCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void removeViewAt(int index) {
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
}
