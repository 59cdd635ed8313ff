// Stand-in for com.google.android.material.carousel.CarouselLayoutManager: the stand-in
// RecyclerView lays a carousel's items out in one horizontal line; n is the current scroll offset,
// F0 whether the layout runs right to left, and o0 lays the items out again.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public int n;

    @Override
    public boolean isVertical() {
        return false;
    }

    public boolean F0() {
        return recyclerView != null && recyclerView.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    public void o0() {
        if (recyclerView != null) {
            n = recyclerView.getScrollX();
            recyclerView.requestLayout();
        }
    }
}
