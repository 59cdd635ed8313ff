package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a reader screen's focus view (kind 1): the touch point is kept in the screen's x and
 * y, where the focus square is drawn, and the touch goes to the capture activity's tap and pinch
 * handling.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final ReaderUiFragment fragment;

    public TouchListener(int kind, ReaderUiFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fragment.x = (int) event.getX();
            fragment.y = (int) event.getY();
        }
        if (fragment.captureActivity != null) {
            fragment.captureActivity.handleTouch(event);
        }
        return true;
    }
}
