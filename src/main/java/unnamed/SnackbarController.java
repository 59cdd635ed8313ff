/*
 * Builds a snackbar's bar once, in the constructor, sized to full width and wrapped to its content
 * at the bottom, and attaches it to the parent only on show. A main-thread handler holds the
 * auto-hide task. show restarts that countdown, and dismiss cancels it and detaches the bar, so
 * isShown is simply whether the bar has a parent.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A snackbar: a short message in a bar at the bottom of the nearest CoordinatorLayout or content
 * frame, shown for the duration (-2 until dismissed, -1 short, 0 long, else milliseconds).
 */
public class SnackbarController {
    public final ViewGroup parent;
    public final SnackbarBaseView view;
    public final SnackbarContentLayout content;
    public int duration;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is needed so that removeCallbacks can cancel exactly the pending
     * hide.
     */
    public final Runnable hide = this::dismiss;

    public SnackbarController(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new Snackbar.SnackbarLayout(parent.getContext());
        content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        view.addView(content);
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    public static SnackbarController make(View view, CharSequence text, int duration) {
        return new SnackbarController(findParent(view), text, duration);
    }

    /** The nearest CoordinatorLayout up from view, else the window's content frame, else the top frame. */
    public static ViewGroup findParent(View view) {
        // As the walk climbs, each plain FrameLayout replaces the previous one, so the fallback
        // ends as the highest FrameLayout found.
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                // A FrameLayout with the content id wins at once, even if a CoordinatorLayout sits
                // higher up.
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
            if (parent == null) {
                // At the top of the hierarchy, the root is searched downwards for the content
                // frame before the walk ends with the fallback.
                View content = view.findViewById(android.R.id.content);
                if (content instanceof ViewGroup) {
                    return (ViewGroup) content;
                }
            }
            view = parent;
        }
        return fallback;
    }

    public final void show() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The bar's own layout parameters keep their width and height, defaulting to full
            // width and wrap height, but the gravity is always forced to bottom for the parent's
            // frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp != null ? lp.width : -1, lp != null ? lp.height : -2, Gravity.BOTTOM);
            parent.addView(view, params);
        }
        // Pending hides are removed first, so calling show again restarts the countdown instead of
        // adding a second timer.
        handler.removeCallbacks(hide);
        if (duration != -2) {
            // For example, -1 hides the bar after 1500 ms, 0 after 2750 ms, and 4000 after 4000
            // ms.
            handler.postDelayed(hide, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
        }
    }

    public final void dismiss() {
        // The timer is cancelled even when the bar is not attached, so a dismiss before show also
        // stops any hide that is pending.
        handler.removeCallbacks(hide);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public final boolean isShown() {
        return view.getParent() != null;
    }
}
