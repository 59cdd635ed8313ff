// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout holding the
// toolbar and tabs at the top of a screen. Children whose LayoutParams carry scroll flags make up
// the part of the bar that can scroll away.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.OffsetBehavior;
import unnamed.ScrollingHeaderBehavior;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * How far the bar can scroll away: the heights, with vertical margins, of the children from the
     * top that have the scroll flag, up to the first one without it.
     */
    public final int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!LayoutParams.hasFlag(child, LayoutParams.SCROLL_FLAG_SCROLL)) {
                break;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        return range;
    }

    /**
     * How much of that comes back first when the content scrolls down: the heights of those children
     * that also have the enter-always flag.
     */
    public final int getDownNestedPreScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!LayoutParams.hasFlag(child, LayoutParams.SCROLL_FLAG_SCROLL)) {
                break;
            }
            if (LayoutParams.hasFlag(child, LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        return range;
    }

    /** A child's layout params with its scroll flags. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 4;
        public int scrollFlags;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public static boolean hasFlag(View child, int flag) {
            return child.getLayoutParams() instanceof LayoutParams && (((LayoutParams) child.getLayoutParams()).scrollFlags & flag) != 0;
        }
    }

    /** The bar's own behaviour; y is how far it is moved up or down. */
    public static class BaseBehavior extends OffsetBehavior {
        public final int y() {
            return viewOffsetHelper != null ? viewOffsetHelper.offsetTop : initialTopAndBottomOffset;
        }
    }

    /** Lays a scrolling view out below the screen's app bar. */
    public static class ScrollingViewBehavior extends ScrollingHeaderBehavior {
        /** The first app bar among views, or null. */
        public static AppBarLayout z(List<View> views) {
            for (View view : views) {
                if (view instanceof AppBarLayout) {
                    return (AppBarLayout) view;
                }
            }
            return null;
        }
    }
}
