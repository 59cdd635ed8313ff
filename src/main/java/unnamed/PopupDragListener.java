/*
 * Touch listener that turns a drag starting on a view into input for a popup list. While idle it
 * watches the gesture: DOWN schedules two delayed runnables, and a MOVE that leaves the view's
 * bounds plus touch slop cancels them and asks the subclass to start dragging. Once pressed, every
 * event is translated into the popup list's coordinates and forwarded until the list stops
 * accepting it or the gesture ends, after which the popup is dismissed. Detaching the view resets
 * the pressed state and the tracked pointer.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class PopupDragListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View view;
    /**
     * Reused scratch buffer for screen positions, filled twice for each forwarded event.
     */
    public final int[] location = new int[2];

    public boolean pressed;
    public int pointerId;

    public LongPressRunnable pendingTap;
    public LongPressRunnable pendingLongPress;
    public final int longPressTimeout;
    public final int tapTimeout;

    public final float touchSlop;

    public PopupDragListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);

        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

        tapTimeout = ViewConfiguration.getTapTimeout();
        // Halfway between the long-press and tap timeouts, e.g. 500 ms and 100 ms give 300 ms.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    public abstract PopupWindowLike getPopup();
    public abstract boolean tryStartDrag();

    public boolean dismissPopup() {
        PopupWindowLike popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Always returns true, which onTouch relies on to leave the pressed state after
        // dismissing.
        return true;
    }

    public final void cancelPendingPress() {
        if (pendingTap != null) {
            view.removeCallbacks(pendingTap);
        }
        if (pendingLongPress != null) {
            view.removeCallbacks(pendingLongPress);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PopupWindowLike popup;
        boolean wasPressed = pressed;
        boolean pressed = false;
        if (wasPressed) {
            popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupViewLike popupView = popup.getListView();
                if (popupView != null && popupView.isShown()) {
                    MotionEvent e = MotionEvent.obtainNoHistory(event);
                    int[] location = this.location;
                    view.getLocationOnScreen(location);
                    // Shifting by the view's screen origin and then back by the list's origin
                    // converts view-local coordinates to list-local ones, e.g. a touch at (10,5)
                    // on a view at (100,200) over a list at (90,250) arrives at (20,-45).
                    e.offsetLocation(location[0], location[1]);
                    popupView.getLocationOnScreen(location);
                    e.offsetLocation(-location[0], -location[1]);
                    boolean result = popupView.onForwardedEvent(e, pointerId);
                    e.recycle();
                    int action = event.getActionMasked();
                    // Forwarding continues only while the list accepts the event and the gesture
                    // has not ended with UP or CANCEL.
                    boolean handled = result && (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
                    if (handled) {
                        pressed = true;
                    }
                }
            }
            if (!pressed) {
                pressed = !dismissPopup();
            }
        } else {
            if (view.isEnabled()) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        pointerId = event.getPointerId(0);
                        if (pendingLongPress == null) {
                            pendingLongPress = new LongPressRunnable(this, 0);
                        }
                        view.postDelayed(pendingLongPress, tapTimeout);
                        if (pendingTap == null) {
                            pendingTap = new LongPressRunnable(this, 1);
                        }
                        view.postDelayed(pendingTap, longPressTimeout);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int index = event.findPointerIndex(pointerId);
                        if (index >= 0) {
                            float x = event.getX(index);
                            float y = event.getY(index);
                            float ts = touchSlop;
                            // Bounds test in view-local coordinates, widened by touchSlop on every
                            // side; for a 100-pixel-wide view with slop 8, x stays inside from -8
                            // up to but not including 108.
                            if (!(x >= -ts && y >= -ts && x < view.getRight() - view.getLeft() + ts && y < view.getBottom() - view.getTop() + ts)) {
                                cancelPendingPress();
                                // Stops ancestors from intercepting the rest of the gesture once
                                // it may become a drag.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                pressed = tryStartDrag();
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        cancelPendingPress();
                        break;
                    }
                }
            }
            // A synthetic CANCEL clears the view's own press handling once this listener has taken
            // over the gesture.
            if (pressed) {
                long upTime = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(upTime, upTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                view.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        this.pressed = pressed;

        // Also returns true on the event that ends forwarding, so that final event is consumed as
        // well.
        return pressed || wasPressed;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // no-op
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        pressed = false;
        // -1 marks that no pointer is tracked until the next DOWN.
        pointerId = -1;
        LongPressRunnable longPressRunnable = pendingLongPress;
        if (longPressRunnable != null) {
            view.removeCallbacks(longPressRunnable);
        }
    }
}
