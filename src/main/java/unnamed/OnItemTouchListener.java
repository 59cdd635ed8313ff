package unnamed;

import android.view.MotionEvent;

/**
 * Handles the touches a view passes on: onInterceptTouchEvent may take over the gesture,
 * onTouchEvent follows it.
 */
public interface OnItemTouchListener {
    boolean onInterceptTouchEvent(MotionEvent event);

    void onTouchEvent(MotionEvent event);
}
