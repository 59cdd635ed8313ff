package unnamed;

import android.view.View;
import android.widget.OverScroller;

/**
 * Settles a dragged view to a resting place: settleAt starts the move, and each call of
 * continueSettling moves the view one step, returning true while it is still moving.
 */
public final class DragHelper {
    public final OverScroller scroller;
    public View captured;

    public DragHelper(View parent) {
        this.scroller = new OverScroller(parent.getContext());
    }

    public final boolean settleAt(View view, int left, int top) {
        captured = view;
        int dx = left - view.getLeft();
        int dy = top - view.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            return false;
        }
        scroller.startScroll(view.getLeft(), view.getTop(), dx, dy, 250);
        return true;
    }

    public final boolean continueSettling() {
        if (captured == null) {
            return false;
        }
        boolean moving = scroller.computeScrollOffset();
        captured.offsetLeftAndRight(scroller.getCurrX() - captured.getLeft());
        captured.offsetTopAndBottom(scroller.getCurrY() - captured.getTop());
        if (!moving || scroller.isFinished()) {
            captured = null;
            return false;
        }
        return true;
    }
}
