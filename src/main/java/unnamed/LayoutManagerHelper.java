package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows a list shows, for scroll bar sizes: how many and the adapter position of each.
 */
public final class LayoutManagerHelper {
    public final RecyclerView recyclerView;

    public LayoutManagerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final int getChildCount() {
        return recyclerView.getChildCount();
    }

    public static int getPosition(View view) {
        ViewHolder2 holder = RecyclerView.I(view);
        return holder == null ? -1 : holder.getBindingPosition();
    }
}
