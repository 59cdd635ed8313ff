package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the capture screen's focus view (kind 1): the touch point is kept as the focus
 * square's offsets (showFocusRect passes focusTopOffset first, as the left side), and the touch goes
 * to the capture activity's tap and pinch handling.
 */
public final class FocusTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CaptureScreenFragment fragment;

    public FocusTouchListener(int kind, CaptureScreenFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fragment.focusTopOffset = (int) event.getX();
            fragment.focusLeftOffset = (int) event.getY();
        }
        if (fragment.captureActivity != null) {
            fragment.captureActivity.handleTouch(event);
        }
        return true;
    }
}
