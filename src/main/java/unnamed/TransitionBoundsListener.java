/*
 * Animator listener that holds a ViewOffsetHelper but overrides no callback, so every animator
 * event does nothing.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class TransitionBoundsListener extends AnimatorListenerAdapter {
    private final ViewOffsetHelper mViewBounds;

    public TransitionBoundsListener(ViewOffsetHelper viewOffsetHelper) {
        this.mViewBounds = viewOffsetHelper;
    }

}
