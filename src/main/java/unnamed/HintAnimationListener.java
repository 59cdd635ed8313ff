package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes the start, end and cancel of an NFC screen's hint animation (kind 0 mDL, 1 RFID) on to
 * the screen's animation callback.
 */
public final class HintAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object activity;
    public final AnimationCallback callback;

    public HintAnimationListener(int kind, Object activity, AnimationCallback callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
