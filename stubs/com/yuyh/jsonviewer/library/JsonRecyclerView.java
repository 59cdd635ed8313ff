// Stand-in for com.yuyh.jsonviewer.library.JsonRecyclerView: a list that shows JSON text, on the
// RecyclerView stand-in, with the pinch-zoom state (pointer count M0, last finger distance N0) and
// the text size that its touch listener changes.
package com.yuyh.jsonviewer.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class JsonRecyclerView extends RecyclerView {
    public int M0;
    public float N0;
    public float textSize = unnamed.Constants.l;

    public JsonRecyclerView(Context context) {
        super(context);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The distance between the first two pointers of the event. */
    public static float g0(JsonRecyclerView view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setTextSize(float size) {
        textSize = size;
        requestLayout();
        invalidate();
    }
}
