package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The end of a capture screen's card flip (kind 1): the camera settings are reset so frames are
 * taken again.
 */
public final class FlipAnimationListener extends AnimatorListenerAdapter {
    public final CaptureScreenFragment fragment;
    public final int kind;

    public FlipAnimationListener(CaptureScreenFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (fragment.captureActivity != null) {
            fragment.captureActivity.resetCameraSettings();
        }
    }
}
