// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout that hosts the
// app's scrolling content and the snackbars shown over it. A child whose BehaviorLayoutParams hold
// a behaviour is measured and laid out by it; the others by their gravity.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BehaviorLayoutParams;
import unnamed.LayoutBehavior;
import unnamed.WindowInsetsCompat;
import unnamed.WindowInsetsWrapper;

public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsWrapper lastWindowInsets;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        lastWindowInsets = new WindowInsetsCompat(insets);
        return super.onApplyWindowInsets(insets);
    }

    public final WindowInsetsWrapper getLastWindowInsets() {
        return lastWindowInsets;
    }

    /** The views child's place may depend on: the other children, in order. */
    public List<View> j(View child) {
        List<View> dependencies = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != child) {
                dependencies.add(getChildAt(i));
            }
        }
        return dependencies;
    }

    /** Lays child out by its gravity (top and start when none is set) inside padding and margins. */
    public void q(View child, int layoutDirection) {
        BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();
        Rect container = new Rect(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin,
                getWidth() - getPaddingRight() - lp.rightMargin, getHeight() - getPaddingBottom() - lp.bottomMargin);
        Rect out = new Rect();
        int gravity = lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : lp.gravity;
        Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), container, out, layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }

    /** Measures child with its margins and the padding taken off. */
    public void r(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, 0);
    }

    /** After the frame has measured every child, the behaviours measure theirs again. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutBehavior behavior = ((BehaviorLayoutParams) child.getLayoutParams()).behavior;
            if (child.getVisibility() != GONE && behavior != null) {
                behavior.onMeasureChild(this, child, widthMeasureSpec, 0, heightMeasureSpec);
            }
        }
    }

    /** Children without a behaviour go first, so that the ones with one can be placed by them. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int layoutDirection = getLayoutDirection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && ((BehaviorLayoutParams) child.getLayoutParams()).behavior == null) {
                q(child, layoutDirection);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutBehavior behavior = ((BehaviorLayoutParams) child.getLayoutParams()).behavior;
            if (child.getVisibility() != GONE && behavior != null) {
                behavior.layoutChild(this, child, layoutDirection);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof BehaviorLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new BehaviorLayoutParams((FrameLayout.LayoutParams) super.generateLayoutParams(p));
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new BehaviorLayoutParams(super.generateDefaultLayoutParams());
    }
}
