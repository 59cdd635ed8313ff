// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: the stand-in RecyclerView
// lays its rows out in one line along the orientation; D0 lays them out again to close gaps.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public final int spanCount;
    public final int orientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    @Override
    public boolean isVertical() {
        return orientation == 1;
    }

    public void D0() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
