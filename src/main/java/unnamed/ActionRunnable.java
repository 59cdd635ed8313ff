package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.hardware.Camera;
import android.view.View;

import com.ralnevio.documentreader.api.RfidActivity;

/**
 * Background work on an object; kind 6 releases a camera that was opened too late to be used.
 * Kinds 0 and 1 run one round of the RFID screen's hand hint (the target is its InvalidationTask):
 * 0 pulses the card behind, 1 moves the hand over it and back.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RfidActivity activity = (RfidActivity) ((InvalidationTask) target).target;
                View back = activity.nfcAnimationBack;
                AnimatorSet pulse = activity.pulseAnimatorSet;
                pulse.playTogether(ObjectAnimator.ofFloat(back, View.SCALE_X, 1.0f, 1.1f, 1.0f),
                        ObjectAnimator.ofFloat(back, View.SCALE_Y, 1.0f, 1.1f, 1.0f));
                pulse.setStartDelay(1000L);
                pulse.setDuration(800L);
                pulse.start();
                return;
            }
            case 1: {
                RfidActivity activity = (RfidActivity) ((InvalidationTask) target).target;
                View front = activity.nfcAnimationFront;
                // Moves left by a third of the width and back, like the mDL screen's hint.
                float start = front.getWidth() * -1.0f / 3.0f;
                float end = front.getWidth() * -1.0f / 10.0f;
                ObjectAnimator over = ObjectAnimator.ofFloat(front, View.TRANSLATION_X, start, end);
                over.setStartDelay(1000L);
                over.setDuration(800L);
                ObjectAnimator back = ObjectAnimator.ofFloat(front, View.TRANSLATION_X, end, start);
                back.setStartDelay(2500L);
                back.setDuration(800L);
                activity.hintAnimatorSet.playSequentially(over, back);
                activity.hintAnimatorSet.start();
                return;
            }
            default:
                ((Camera) target).release();
        }
    }
}
