/*
 * Routes a ValueAnimator's per-frame value to one of five UI targets, picked by the kind fixed at
 * construction. The target is stored untyped and cast inside onAnimationUpdate, so the kind and
 * the target's class must agree or the first frame throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kinds 0, 1, 2 and every kind outside 0 to 3 read the animated value as a Float, while
        // kind 3 reads an Integer, so the animator must be built to match.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SheetShape shape = bottomSheetBehavior.i;
                // With no shape there is nothing to drive, so the frame is dropped.
                if (shape != null) {
                    shape.setProgress(floatValue);
                    return;
                }
                return;
            case 1:
                FadeTarget fadeTarget = (FadeTarget) obj;
                // The fraction is scaled to an 8-bit alpha and truncated, so 0.5 gives 127.5,
                // stored as 127. Both layers get the same alpha before the host view redraws.
                int floatValue2 = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                fadeTarget.firstLayer.setAlpha(floatValue2);
                fadeTarget.secondLayer.setAlpha(floatValue2);
                fadeTarget.hostView.invalidate();
                return;
            case 2:
                AnimatedIndicator indicator = (AnimatedIndicator) obj;
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                indicator.update(indicator.current, floatValue3);
                return;
            case 3:
                ((TabLayout) obj).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            default:
                ((TextInputLayout) obj).F0.m(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
