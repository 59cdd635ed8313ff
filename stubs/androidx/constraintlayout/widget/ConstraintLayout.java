// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: a FrameLayout whose children are
// then placed by the constraints of their ConstraintLayoutParams, each side tied to the parent (id 0)
// or to a sibling, with the bias between two ties; widthPercent and heightPercent size a child.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ConstraintLayoutParams;

public class ConstraintLayout extends FrameLayout {
    public unnamed.ConstraintSetBuilder constraintSet;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The set whose ties were last applied here; null forgets it. */
    public void setConstraintSet(unnamed.ConstraintSetBuilder set) {
        constraintSet = set;
        requestLayout();
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ConstraintLayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new ConstraintLayoutParams(-2, -2);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new ConstraintLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ConstraintLayoutParams;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Sizes itself and its children as FrameLayout does, then re-measures each
        // match-constraint or percent child to an exact share of the inner space; the real
        // ConstraintLayout derives its own size and every child's from the solved constraints
        // instead.
        super.onMeasure(widthSpec, heightSpec);
        int innerW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerH = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ConstraintLayoutParams lp = (ConstraintLayoutParams) child.getLayoutParams();
            boolean spreadW = lp.width == 0 && lp.left() != -1 && lp.right() != -1 || lp.widthPercent < 1.0f;
            boolean spreadH = lp.height == 0 && (lp.topToTop != -1 || lp.topToBottom != -1) && (lp.bottomToBottom != -1 || lp.bottomToTop != -1) || lp.heightPercent < 1.0f;
            if (child.getVisibility() != GONE && (spreadW || spreadH)) {
                int w = spreadW ? (int) ((innerW - lp.leftMargin - lp.rightMargin) * lp.widthPercent) : child.getMeasuredWidth();
                int h = spreadH ? (int) ((innerH - lp.topMargin - lp.bottomMargin) * lp.heightPercent) : child.getMeasuredHeight();
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int height = b - t;
        // Children are placed in order, so a tie to a sibling reads where that sibling already is.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ConstraintLayoutParams lp = (ConstraintLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = child.getLeft();
            int y = child.getTop();
            if (child instanceof Guideline) {
                boolean vertical = ((Guideline) child).vertical;
                int size = vertical ? width : height;
                int at = lp.guidePercent >= 0 ? (int) (size * lp.guidePercent) : lp.guideBegin >= 0 ? lp.guideBegin : lp.guideEnd >= 0 ? size - lp.guideEnd : 0;
                child.layout(vertical ? at : 0, vertical ? 0 : at, vertical ? at : width, vertical ? height : at);
                continue;
            }
            // Unlike the real class, which solves all ties together and supports chains, a tie to
            // a sibling laid out later reads that sibling's previous position, and two siblings
            // tied to each other are not spread as a chain.
            int leftEdge = edge(lp.left(), lp.leftToFarSide(), true, getPaddingLeft(), width - getPaddingRight());
            int rightEdge = edge(lp.right(), !lp.rightToNearSide(), true, getPaddingLeft(), width - getPaddingRight());
            if (leftEdge != Integer.MIN_VALUE && rightEdge != Integer.MIN_VALUE) {
                leftEdge += lp.leftMargin;
                rightEdge -= lp.rightMargin;
                x = leftEdge + (int) ((rightEdge - leftEdge - w) * lp.horizontalBias);
            } else if (leftEdge != Integer.MIN_VALUE) {
                x = leftEdge + lp.leftMargin;
            } else if (rightEdge != Integer.MIN_VALUE) {
                x = rightEdge - lp.rightMargin - w;
            }
            int topEdge = edge(lp.topToTop != -1 ? lp.topToTop : lp.topToBottom, lp.topToTop == -1, false, getPaddingTop(), height - getPaddingBottom());
            int bottomEdge = edge(lp.bottomToBottom != -1 ? lp.bottomToBottom : lp.bottomToTop, lp.bottomToBottom != -1, false, getPaddingTop(), height - getPaddingBottom());
            if (topEdge != Integer.MIN_VALUE && bottomEdge != Integer.MIN_VALUE) {
                topEdge += lp.topMargin;
                bottomEdge -= lp.bottomMargin;
                y = topEdge + (int) ((bottomEdge - topEdge - h) * lp.verticalBias);
            } else if (topEdge != Integer.MIN_VALUE) {
                y = topEdge + lp.topMargin;
            } else if (bottomEdge != Integer.MIN_VALUE) {
                y = bottomEdge - lp.bottomMargin - h;
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    /** Where a tie ends: the parent's near or far padding edge, or a laid out sibling's side. */
    public int edge(int id, boolean farSide, boolean horizontal, int near, int far) {
        if (id == -1) {
            return Integer.MIN_VALUE;
        }
        if (id == 0 || id == getId()) {
            return farSide ? far : near;
        }
        View other = findViewById(id);
        if (other == null || other.getParent() != this) {
            return Integer.MIN_VALUE;
        }
        if (horizontal) {
            return farSide ? other.getRight() : other.getLeft();
        }
        return farSide ? other.getBottom() : other.getTop();
    }
}
