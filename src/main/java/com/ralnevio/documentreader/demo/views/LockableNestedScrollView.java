/*
 * Gates both touch hooks on scrollable: when it is false, each returns false before the
 * NestedScrollView code runs, so drags are neither taken from children nor turned into scrolling.
 */
package com.ralnevio.documentreader.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/** A scroll view whose scrolling can be turned off. */
public class LockableNestedScrollView extends NestedScrollView {
    /**
     * Read on every touch event, so a change applies from the next event on.
     */
    public boolean scrollable = true;

    public LockableNestedScrollView(Context context) {
        super(context);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }
}
