/*
 * Ends a capture-screen animation by calling into whatever capture activity the owning fragment
 * holds at that moment. The mode is fixed at construction and picks which activity method runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevio.documentreader.api.CaptureActivity3;

/**
 * Modes 0, 1 and 2 all reset the camera settings when the animation ends, which lets frames in
 * again; any other mode applies the camera settings after a switch. Nothing runs if the capture
 * activity is null.
 */
public final class CaptureAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ReaderUiFragment owner;

    /**
     * The fragment comes first and the mode second, the reverse of the field order.
     */
    public CaptureAnimatorListener(ReaderUiFragment readerUiFragment, int i) {
        this.mode = i;
        this.owner = readerUiFragment;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        // The owner is read as a CaptureScreenFragment, so ReaderUiFragment must be assignable to
        // it. captureActivity is looked up each time an animation ends rather than kept from
        // construction, so a fragment that has since lost its activity gets no call.
        CaptureScreenFragment captureScreenFragment = this.owner;
        switch (i) {
            case 0: {
                super.onAnimationEnd(animator);
                CaptureActivity3 activity = captureScreenFragment.captureActivity;
                if (activity != null) {
                    activity.resetCameraSettings();
                    return;
                }
                return;
            }
            case 1: {
                super.onAnimationEnd(animator);
                CaptureActivity3 activity = captureScreenFragment.captureActivity;
                if (activity != null) {
                    activity.resetCameraSettings();
                    return;
                }
                return;
            }
            case 2: {
                super.onAnimationEnd(animator);
                CaptureActivity3 activity = captureScreenFragment.captureActivity;
                if (activity != null) {
                    activity.resetCameraSettings();
                    return;
                }
                return;
            }
            // Every mode outside 0 to 2, negatives included, lands here.
            default: {
                super.onAnimationEnd(animator);
                CaptureActivity3 activity = captureScreenFragment.captureActivity;
                if (activity != null) {
                    activity.updateCameraSettingsAfterSwitch();
                    return;
                }
                return;
            }
        }
    }
}
