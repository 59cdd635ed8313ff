package unnamed;

import android.view.MotionEvent;

/**
 * Handles the touches a view passes on: b may take over the gesture, a follows it.
 */
public interface ce1 {
    boolean b(MotionEvent event);

    void a(MotionEvent event);
}
