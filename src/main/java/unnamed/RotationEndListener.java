/*
 * After the arrow's turn animation ends, optionally starts an endless rocking. An animator swings
 * from +20 to -20 degrees and back, feeding each value to an AnimatorUpdateHandler with the stored
 * axis. The animator is recorded as the renderer's runningAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/** When the arrow has turned to its sector and is tilted, keeps it rocking about the same axis. */
public class RotationEndListener extends AnimatorListenerAdapter {
    static final float TILT_DEGREES = 20f;
    static final long TILT_MS = 600;

    public final RotationRenderer renderer;
    public final float axisX;
    public final float axisY;
    public final boolean tilt;

    public RotationEndListener(RotationRenderer renderer, float axisX, float axisY, boolean tilt) {
        this.renderer = renderer;
        this.axisX = axisX;
        this.axisY = axisY;
        this.tilt = tilt;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without tilt, the arrow stays where the turn left it.
        if (!tilt) {
            return;
        }
        ValueAnimator rocking = ValueAnimator.ofFloat(TILT_DEGREES, -TILT_DEGREES);
        rocking.setDuration(TILT_MS);
        rocking.setRepeatCount(ValueAnimator.INFINITE);
        // With INFINITE repeats, REVERSE makes each 600 ms pass run the other way, so one full
        // swing there and back takes 1200 ms.
        rocking.setRepeatMode(ValueAnimator.REVERSE);
        rocking.addUpdateListener(new AnimatorUpdateHandler(renderer, axisX, axisY, 0));
        // Stored before starting, so the renderer always holds the animator that is now running.
        renderer.runningAnimator = rocking;
        rocking.start();
    }
}
