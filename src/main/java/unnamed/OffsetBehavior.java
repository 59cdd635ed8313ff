package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A behaviour that keeps its child moved by a top and bottom offset from where onLayoutChild puts
 * it. The offset given at construction applies from the first layout on.
 */
public class OffsetBehavior extends LayoutBehavior {
    public ViewOffsetHelper viewOffsetHelper;
    public int initialTopAndBottomOffset;

    public OffsetBehavior() {
    }

    public OffsetBehavior(int topAndBottomOffset) {
        this.initialTopAndBottomOffset = topAndBottomOffset;
    }

    public void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(child, layoutDirection);
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        onLayoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
            viewOffsetHelper.offsetTop = initialTopAndBottomOffset;
        }
        viewOffsetHelper.onViewLayout();
    }
}
