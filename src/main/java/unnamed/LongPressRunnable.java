/*
 * Runs one of two delayed touch actions on a PopupDragListener's view, chosen by a mode fixed at
 * construction. Mode 0 asks the view's parent to stop intercepting touch events. Any other mode
 * cancels the pending press and may hand the gesture over to a drag.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {
    public final int mode;
    public final PopupDragListener holder;

    public LongPressRunnable(PopupDragListener popupDragListener, int i) {
        this.mode = i;
        this.holder = popupDragListener;
    }

    @Override
    public final void run() {
        int i = this.mode;
        PopupDragListener popupDragListener = this.holder;
        switch (i) {
            case 0:
                // A view with no parent is skipped without any action.
                ViewParent parent = popupDragListener.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                break;
            default:
                popupDragListener.cancelPendingPress();
                View view = popupDragListener.view;
                // No drag starts for a disabled view or for a long-clickable one, which keeps its
                // own long-click handling. A drag also needs tryStartDrag to succeed.
                if (view.isEnabled() && !view.isLongClickable() && popupDragListener.tryStartDrag()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Action 3 is ACTION_CANCEL: cancels the view's own touch handling.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    // Sending the cancel event to onTouchEvent ends the view's own press handling
                    // before the drag takes over. recycle then returns the obtained event.
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    // pressed is set only on this path, after a drag has started.
                    popupDragListener.pressed = true;
                    return;
                }
                break;
        }
    }
}
