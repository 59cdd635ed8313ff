package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list's rows to its centre: how far a row is from the middle of the list.
 */
public final class SnapScrollHelper {
    public final RecyclerView recyclerView;

    public SnapScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The scroll that puts the view's centre on the list's centre, as {dx, dy}. */
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int[] out = new int[2];
        if (layoutManager.isVertical()) {
            int listCentre = recyclerView.getScrollY() + recyclerView.getPaddingTop() + (recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()) / 2;
            out[1] = view.getTop() + view.getHeight() / 2 - listCentre;
        } else {
            int listCentre = recyclerView.getScrollX() + recyclerView.getPaddingLeft() + (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) / 2;
            out[0] = view.getLeft() + view.getWidth() / 2 - listCentre;
        }
        return out;
    }
}
