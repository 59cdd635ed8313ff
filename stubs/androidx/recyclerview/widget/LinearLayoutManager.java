// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays a RecyclerView's rows out in
// one column (vertical, the default) or one row (horizontal).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int orientation;
    public boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, 1, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public boolean isVertical() {
        return orientation == 1;
    }
}
