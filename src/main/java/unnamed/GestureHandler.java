/*
 * Turns a single tap on the capture activity into a focus request. The tap's screen coordinates
 * are mapped to a frame point, and the camera fragment focuses there, reporting success or failure
 * to a new kind-1 CaptureCallbacks.
 */
package unnamed;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralnevio.documentreader.api.CaptureActivity3;

/** Kind 1: a tap on the capture screen focuses the camera on the tapped point of the frame. */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final CaptureActivity3 activity;

    public GestureHandler(int kind, CaptureActivity3 activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // In UV mode, taps are left unconsumed and focus is not moved.
        if (activity.uvMode) {
            return false;
        }
        Point point = activity.mapTouchToPoint(event.getX(), event.getY());
        // When no point is mapped, the tap is left unhandled.
        if (point == null) {
            return false;
        }
        final CaptureCallbacks callbacks = new CaptureCallbacks(activity, 1);
        activity.cameraFragment.focusAt(point, new FocusResultCallback() {
            @Override
            public void onFocusResult(boolean success) {
                callbacks.onFocusChanged(success);
            }
        });
        // The tap is consumed at once; the focus result arrives later through the callback.
        return true;
    }
}
