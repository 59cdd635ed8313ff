package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list smoothly. For a RecyclerView, until the row at target position a is at its start:
 * d is set until the first animation step, e while it runs. For a drop-down list (recycler) held
 * near its edge while dragging, it scrolls each frame by the speed of animation while running.
 */
public class SmoothScroller {
    public int a = -1;
    public boolean d;
    public boolean e;
    public RecyclerView recyclerView;
    public ScrollableView view;
    public android.widget.ListView recycler;
    public FadeAnimation animation;
    public boolean running;
    public boolean firstFrame;
    public boolean sendCancel;

    /** Whether the list can still scroll the way the drag points (valueY below 0 is up). */
    public final boolean canScroll() {
        if (recycler == null || animation == null || animation.valueY == 0.0f) {
            return false;
        }
        return recycler.canScrollList(animation.valueY > 0.0f ? 1 : -1);
    }

    public final void start(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.a = position;
        this.d = true;
        this.e = true;
        recyclerView.getLayoutManager().e = this;
        recyclerView.smoothScrollBy(0, 0);
    }

    /** One animation step: aims the fling at the target row, and stops once it is reached. */
    public final void g(int dx, int dy) {
        this.d = false;
        ViewHolder2 holder = recyclerView.findViewHolder(a);
        if (holder == null) {
            i();
            return;
        }
        int distance = recyclerView.getLayoutManager().isVertical()
                ? holder.itemView.getTop() - recyclerView.getPaddingTop() - recyclerView.getScrollY()
                : holder.itemView.getLeft() - recyclerView.getPaddingLeft() - recyclerView.getScrollX();
        if (distance == 0 || dx == 0 && dy == 0 && !recyclerView.flinger.scroller.isFinished()) {
            if (distance == 0) {
                i();
            }
            return;
        }
        i();
        recyclerView.smoothScrollToPosition(a);
    }

    public final void i() {
        if (e) {
            e = false;
            if (recyclerView.getLayoutManager().e == this) {
                recyclerView.getLayoutManager().e = null;
            }
        }
    }
}
