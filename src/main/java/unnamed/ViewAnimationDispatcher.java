package unnamed;

import android.view.View;

/** Ends the view animation of a view whose animator has finished. */
public final class ViewAnimationDispatcher {
    private ViewAnimationDispatcher() {}

    public static void dispatchEnd(View view) {
        view.clearAnimation();
    }
}
