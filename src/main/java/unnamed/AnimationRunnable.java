/*
 * Runs one of three UI actions on a ReaderUiFragment, chosen by the kind passed at construction.
 * Kind 0 reapplies positions stored on the fragment to the two status texts and the loading bar.
 * Kind 1 asks the fragment to resize its status text. Any other kind plays an entry animation on
 * the assist image. That animation re-anchors the image, starts it scaled down, and then plays a
 * slide-in, a scale-up and a fade-out one after another. It is started after half the configured
 * animation time through DelayedStarter.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.ralnevio.dr.fullauthrfid.R;

public final class AnimationRunnable implements Runnable {
    /**
     * Selects the branch in run(); every value other than 0 and 1 takes the animation branch.
     */
    public final int kind;
    public final ReaderUiFragment fragment;

    public AnimationRunnable(ReaderUiFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ReaderUiFragment fragment = this.fragment;
                ConstraintUtils.applyBias(fragment.mainStatusText, fragment.evBaseline, fragment.orientation);
                View view = fragment.customStatusText;
                double d = fragment.evMaxBound;
                ConstraintLayoutParams constraintLayoutParams = (ConstraintLayoutParams) view.getLayoutParams();
                // The guide percent is half of evMaxBound, since d * 50 / 100 = d / 2; for
                // example, evMaxBound 0.8 gives 0.4.
                constraintLayoutParams.guidePercent = (float) (d * 50.0 / 100.0);
                view.setLayoutParams(constraintLayoutParams);
                GeneralUtils.setProgressWidthPercent(fragment.loadingBar, fragment.evLastStep, fragment.evStepSize, fragment.orientation);
                return;
            case 1:
                this.fragment.updateStatusTextSize();
                return;
            default:
                final ReaderUiFragment readerUiFragment = this.fragment;
                // Stops any running view animation first, so a repeated run starts from the reset
                // scale rather than blending with the previous one.
                readerUiFragment.assistImage.clearAnimation();
                View view2 = readerUiFragment.assistImage;
                ConstraintLayoutParams constraintLayoutParams2 = (ConstraintLayoutParams) view2.getLayoutParams();
                // All four sides are set to the same id 0, so the image sits between identical
                // bounds before the scale is applied.
                constraintLayoutParams2.startToStart = 0;
                constraintLayoutParams2.endToEnd = 0;
                constraintLayoutParams2.topToTop = 0;
                constraintLayoutParams2.bottomToBottom = 0;
                view2.setLayoutParams(constraintLayoutParams2);
                // The end scale is the fit scale raised to at least 1 and then multiplied by 0.8;
                // the start scale is 60% of that. Fit scale 1.5 gives an end of 1.2 and a start of
                // 0.72; fit scale 0.5 is raised to 1, giving 0.8 and 0.48.
                float max = Math.max(readerUiFragment.getFitScale(readerUiFragment.assistImage), 1.0f) * 0.8f;
                float f = 0.6f * max;
                readerUiFragment.assistImage.setScaleX(f);
                readerUiFragment.assistImage.setScaleY(f);
                PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.SCALE_X, f, max);
                PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, f, max);
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(readerUiFragment.assistImage, ofFloat, ofFloat2);
                // Fades from the current alpha down to 0, speeding up towards the end.
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(readerUiFragment.assistImage, View.ALPHA, 0.0f);
                ofFloat3.setInterpolator(new AccelerateInterpolator());
                View view3 = readerUiFragment.assistImage;
                // The slide starts one and a half view widths to the left, so a 200 px wide image
                // starts at -300 px; a width of 0 means no visible slide.
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(view3, View.TRANSLATION_X, view3.getWidth() * (-1.5f), 0.0f);
                ofFloat4.setDuration(readerUiFragment.getResources().getInteger(R.integer.reg_scale_anim_time));
                ofPropertyValuesHolder.setDuration(readerUiFragment.getResources().getInteger(R.integer.reg_scale_anim_time));
                // In a sequential set this delay counts from the end of the scale, so the image
                // stays fully visible for 200 ms at full size.
                ofFloat3.setStartDelay(200L);
                ofFloat3.setDuration(readerUiFragment.getResources().getInteger(R.integer.reg_scale_anim_time));
                // Kind 1 of AnimatorListener2 receives the fade's lifecycle events, which is where
                // the fragment learns the animation has finished.
                ofFloat3.addListener(new AnimatorListener2(1, readerUiFragment));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(ofFloat4, ofPropertyValuesHolder, ofFloat3);
                // The delay uses integer division, so an animation time of 500 ms gives 250 ms;
                // posting to the main looper keeps the animator start on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedStarter(readerUiFragment, animatorSet, 14, false), readerUiFragment.getResources().getInteger(R.integer.reg_scale_anim_time) / 2);
                return;
        }
    }
}
