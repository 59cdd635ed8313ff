/*
 * CoordinatorLayout behavior that sizes and places a scrolling child beneath an AppBarLayout
 * header, which it gets by passing parent.j(child) to AppBarLayout.ScrollingViewBehavior.z. With
 * no header, onMeasureChild returns false so default measuring applies, and onLayoutChild falls
 * back to parent.q. onMeasureChild stretches the child by the header's total scroll range.
 * onLayoutChild puts the child under the header's bottom edge, shifts it up by getHeaderOffset and
 * stores the resulting gap in lastHeaderOffset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

public abstract class ScrollingHeaderBehavior extends OffsetBehavior {
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    public int lastHeaderOffset = 0;
    public int maxOffset;

    public ScrollingHeaderBehavior() {
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        int childLpHeight = child.getLayoutParams().height;
        // Only match-parent (-1) and wrap-content (-2) heights are re-measured; a fixed height
        // returns false and keeps default measuring.
        if (childLpHeight == -1 || childLpHeight == -2) {
            AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(parent.j(child));
            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A zero height spec falls back to the parent's current height. When the header
                // fits system windows, the top and bottom insets are added back.
                if (availableHeight > 0) {
                    if (header.getFitsSystemWindows()) {
                        WindowInsetsWrapper insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            int insetAdjust = insets.getTopInset() + insets.getBottomInset();
                            availableHeight += insetAdjust;
                        }
                    }
                } else {
                    availableHeight = parent.getHeight();
                }
                // Example: available 1000, scroll range 200 and header height 300 give 1200. Other
                // behaviors subtract the header, giving 900, while SearchBar keeps 1200 and shifts
                // the child up by 300 instead.
                int availableHeight2 = availableHeight + header.getTotalScrollRange();
                int originalHeight = header.getMeasuredHeight();
                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    child.setTranslationY(-originalHeight);
                } else {
                    child.setTranslationY(0.0f);
                    availableHeight2 -= originalHeight;
                }
                // The measure mode is exact for match parent and at-most for wrap content.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(availableHeight2, childLpHeight == -1 ? 1073741824 : Integer.MIN_VALUE);
                parent.r(child, parentWidthMeasureSpec, widthUsed, heightSpec);
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View header = AppBarLayout.ScrollingViewBehavior.z(parent.j(child));
        if (header != null) {
            BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();
            // The target area spans the parent's padded width minus the side margins, and runs
            // from the header's bottom plus the top margin down by one parent height.
            childRect.set(parent.getPaddingLeft() + lp.leftMargin, header.getBottom() + lp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((header.getBottom() + parent.getHeight()) - parent.getPaddingBottom()) - lp.bottomMargin);
            WindowInsetsWrapper insets = parent.getLastWindowInsets();
            if (insets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                Rect rect = childRect;
                rect.left += insets.getLeftInset();
                rect.right -= insets.getRightInset();
            }
            // Top|start when no gravity is set
            int gravity = lp.gravity == 0 ? 8388659 : lp.gravity;
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), childRect, outRect, layoutDirection);
            // The child moves up by the offset, but lastHeaderOffset measures from the unshifted
            // top, so it equals the top margin plus any gravity offset.
            int offsetDelta = getHeaderOffset(header);
            child.layout(outRect.left, outRect.top - offsetDelta, outRect.right, outRect.bottom - offsetDelta);
            lastHeaderOffset = outRect.top - header.getBottom();
            return;
        }
        parent.q(child, layoutDirection);
        lastHeaderOffset = 0;
    }

    public final int getHeaderOffset(View child) {
        // A maxOffset of 0 turns the shift off entirely.
        if (maxOffset == 0) {
            return 0;
        }
        float offsetFactor = 0.0f;
        if (child instanceof AppBarLayout) {
            AppBarLayout appBar = (AppBarLayout) child;
            int totalScroll = appBar.getTotalScrollRange();
            int preScrollRange = appBar.getDownNestedPreScrollRange();
            LayoutBehavior behavior = ((BehaviorLayoutParams) appBar.getLayoutParams()).behavior;
            int baseScrollableHeight;
            if (behavior instanceof AppBarLayout.BaseBehavior) {
                baseScrollableHeight = ((AppBarLayout.BaseBehavior) behavior).y();
            } else {
                baseScrollableHeight = 0;
            }
            // Example: totalScroll 200, preScrollRange 0 and baseScrollableHeight -50 give an
            // availableScroll of 200 and a factor of -50/200 + 1 = 0.75; with maxOffset 40 the
            // product is 30 before SdkUtils.clampInt. A non-AppBarLayout view keeps the factor at
            // 0.
            if (preScrollRange == 0 || totalScroll + baseScrollableHeight > preScrollRange) {
                int availableScroll = totalScroll - preScrollRange;
                if (availableScroll != 0) {
                    offsetFactor = (float) baseScrollableHeight / availableScroll + 1.0f;
                }
            }
        }
        return SdkUtils.clampInt((int) (offsetFactor * maxOffset), 0, maxOffset);
    }

    public ScrollingHeaderBehavior(int value) {
        super(0);
    }
}
