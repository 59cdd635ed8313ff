package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * What a coordinator layout child's behaviour does in its parent's measure and layout. By default
 * the coordinator measures the child and lays it out by its gravity.
 */
public class LayoutBehavior {

    /** Returns true when it measured the child itself. */
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(child, layoutDirection);
    }
}
