/*
 * Applies one layout or animation step to a CaptureScreenFragment's views, reading the fragment's
 * ev values and layoutMode when run, not when built. Case 0 edits ConstraintLayoutParams and sets
 * them back on each view. Case 1 reads a laid-out bottom edge, so it only makes sense after
 * layout. The default case resets the assist image's anchors and scale. It then builds a slide,
 * scale and fade sequence and starts it half an animation time later on the main looper.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ralnevio.dr.fullauthrfid.R;

// Runs one capture-screen UI step chosen by actionType: 0 positions the status texts and
// progress bar, 1 moves the guideline below the main status text, any other value animates the assist image.
public final class LayoutAdjustRunnable implements Runnable {

    public final int actionType;
    public final CaptureScreenFragment owner;

    public LayoutAdjustRunnable(CaptureScreenFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                // Case 0 places the main text from evBaseline. The current text then takes a width percent
                // and anchors that depend on evLastValue and evBaseline.
                ConstraintUtils.applyBias(owner.mainStatusText, owner.evBaseline, owner.layoutMode);
                View view = owner.currentStatusText;
                double pEvBaseline = owner.evBaseline;
                double pEvLastValue = owner.evLastValue;
                int layoutMode = owner.layoutMode;
                int anchorId = owner.mainStatusText.getId();
                ConstraintLayoutParams layoutParams = (ConstraintLayoutParams) view.getLayoutParams();
                if (pEvLastValue > 0) {
                    // The width percent is half of evLastValue, so 0.8 gives 0.4.
                    layoutParams.widthPercent = (float) (pEvLastValue * (double) 50 / 100);
                    layoutParams.startToStart = -1;
                    layoutParams.endToEnd = 0;
                    layoutParams.topToTop = 0;
                } else {
                    // For non-positive evLastValue the width percent is 0. The start anchor goes to the
                    // main status text only when evBaseline is also non-positive and layoutMode is
                    // 0.
                    layoutParams.widthPercent = 0;
                    if (pEvBaseline > 0) {
                        layoutParams.startToStart = -1;
                    } else {
                        layoutParams.topToTop = -1;
                        if (layoutMode == 0) {
                            layoutParams.startToStart = anchorId;
                        }
                    }
                    layoutParams.endToEnd = -1;
                }
                // Setting the params back on the view makes it lay out again; changing the fields
                // alone would not.
                view.setLayoutParams(layoutParams);

                View customView = owner.customStatusText;
                double pEvMaxBound = owner.evMaxBound;
                ConstraintLayoutParams customParams = (ConstraintLayoutParams) customView.getLayoutParams();
                // The width percent is half of evMaxBound, so 1.0 gives 0.5.
                customParams.widthPercent = (float) (pEvMaxBound * (double) 50 / 100);
                customView.setLayoutParams(customParams);
                // The progress bar's width is derived in GeneralUtils from evLastStep and
                // evStepSize for the same layoutMode.
                GeneralUtils.setProgressWidthPercent(owner.loadingBar, owner.evLastStep, owner.evStepSize, owner.layoutMode);
                return;
            }
            case 1:
                // getBottom is 0 until mainStatusText has been laid out, so running this earlier
                // puts the guideline at the top.
                owner.uiGuideline.setGuidelineBegin(owner.mainStatusText.getBottom());
                return;
            default: {
                // Any running animation is cleared first so the scale and position set below are
                // not overwritten by it.
                owner.assistImage.clearAnimation();

                View assistView = owner.assistImage;
                ConstraintLayoutParams assistParams = (ConstraintLayoutParams) assistView.getLayoutParams();
                assistParams.endToEnd = 0;
                assistParams.bottomToBottom = 0;
                assistParams.leftToLeft = 0;
                assistParams.topToTop = 0;
                assistView.setLayoutParams(assistParams);
                // The target scale comes from computeImageScale and the start is 60% of it, so a
                // target of 1.0 starts at 0.6 and grows back to 1.0.
                float pImageScale = owner.computeImageScale(owner.assistImage);
                View scaledView = owner.assistImage;
                float startScale = 0.6F * pImageScale;
                scaledView.setScaleX(startScale);
                owner.assistImage.setScaleY(startScale);


                PropertyValuesHolder scaleAnimationX = PropertyValuesHolder
                        .ofFloat(View.SCALE_X, startScale, pImageScale);
                PropertyValuesHolder scaleAnimationY = PropertyValuesHolder
                        .ofFloat(View.SCALE_Y, startScale, pImageScale);
                ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(owner.assistImage, scaleAnimationX, scaleAnimationY);

                // With only one value given, alpha runs from its current value down to 0.
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(owner.assistImage, View.ALPHA, 0);
                View slidingView = owner.assistImage;
                // Starts 1.5 view widths to the left and slides to its laid-out place, so a 200 px
                // wide image starts at -300.
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(slidingView, View.TRANSLATION_X, slidingView.getWidth() * -1.5F, 0);
                slideAnimator.setDuration((long) owner.getResources().getInteger(R.integer.reg_scale_anim_time));
                scaleAnimator.setDuration((long) owner.getResources().getInteger(R.integer.reg_scale_anim_time));
                // The fade waits 200 ms after the scale ends, and its end is reported to an
                // AnimatorListener with code 0.
                fadeAnimator.setStartDelay(200);
                fadeAnimator.setDuration((long) owner.getResources().getInteger(R.integer.reg_scale_anim_time));
                fadeAnimator.addListener(new AnimatorListener(owner, 0));

                AnimatorSet set = new AnimatorSet();
                // Runs in order: slide, scale, then fade, each taking reg_scale_anim_time.
                set.playSequentially(slideAnimator, scaleAnimator, fadeAnimator);
                Handler handler = new Handler(Looper.getMainLooper());
                DelayedStarter starter = new DelayedStarter(owner, set, 13, false);
                // Integer division halves the resource value before the cast, so 500 gives 250 ms
                // and 301 gives 150 ms.
                long delay = (long) (owner.getResources().getInteger(R.integer.reg_scale_anim_time) / 2);
                handler.postDelayed(starter, delay);
            }
        }
    }
}
