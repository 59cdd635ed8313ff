/*
 * Reads a list's paddings, size and child bounds along one axis chosen by vertical: top and bottom
 * when true, left and right otherwise. Child positions include the child's margins, so a row's
 * span covers its margin space.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures a list's rows along its scrolling direction: where each row starts and ends, and the
 * space between the list's paddings.
 */
public final class ScrollHelper {
    public final RecyclerView recyclerView;
    public final boolean vertical;

    public ScrollHelper(RecyclerView recyclerView, boolean vertical) {
        this.recyclerView = recyclerView;
        this.vertical = vertical;
    }

    public final int getStartAfterPadding() {
        return vertical ? recyclerView.getPaddingTop() : recyclerView.getPaddingLeft();
    }

    public final int getTotalSpace() {
        // Total space is the size minus both paddings, e.g. height 1000 with paddings 20 and 30
        // gives 950.
        return vertical ? recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()
                : recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    public final int getDecoratedStart(View view) {
        // Throws ClassCastException if the child's layout params are not margin params.
        android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return vertical ? view.getTop() - lp.topMargin : view.getLeft() - lp.leftMargin;
    }

    public final int getDecoratedEnd(View view) {
        android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return vertical ? view.getBottom() + lp.bottomMargin : view.getRight() + lp.rightMargin;
    }
}
