package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends the face oval's hint animation on the capture screen (listener kind 15). */
public class FaceFrameCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final BaseCaptureActivity activity;

    public FaceFrameCallback(int kind, BaseCaptureActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.ovalAnimationRunning = false;
    }
}
