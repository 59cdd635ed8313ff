package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * The end of a card animation, by kind: 10, on a capture screen, resets the camera settings so
 * frames are taken again; 8 and 9 play an NFC screen's hand animation (InvalidationTask) once more
 * after a pause; 16, on a face overlay, ends the frame's move.
 */
public final class CardFlipAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public CardFlipAnimatorListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 10: {
                CaptureScreenFragment fragment = (CaptureScreenFragment) owner;
                if (fragment.captureActivity != null) {
                    fragment.captureActivity.resetCameraSettings();
                }
                return;
            }
            case 15:
                // The face message animation has ended, so the oval may animate again.
                ((BaseCaptureActivity) owner).ovalAnimationRunning = false;
                return;
            case 8:
            case 9:
                animator.removeListener(this);
                new Handler(Looper.getMainLooper()).postDelayed((Runnable) owner, 500L);
                return;
            default:
                super.onAnimationEnd(animator);
        }
    }
}
