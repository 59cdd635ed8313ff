/*
 * A RecyclerView whose height can be capped: while maxHeightPx holds anything other than
 * Integer.MAX_VALUE, each measure pass swaps the parent's height spec for an AT_MOST spec of that
 * limit.
 */
package com.ralnevio.documentreader.demo.compatx;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RegRecyclerView extends RecyclerView {
    public int maxHeightPx = Integer.MAX_VALUE;

    public RegRecyclerView(Context context) {
        super(context);
    }

    public RegRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Caps the height at maxHeightPx once a limit has been set
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // For example, with maxHeightPx 400 and a parent spec of EXACTLY 800, the view is measured
        // at most 400px tall.
        heightSpec = maxHeightPx != Integer.MAX_VALUE ? MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * The new value is only stored; it is applied on the next measure pass.
     */
    public void setMaxHeightPx(int maxHeightPx) {
        this.maxHeightPx = maxHeightPx;
    }
}
