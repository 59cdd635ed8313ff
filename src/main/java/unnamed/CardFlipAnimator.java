/*
 * Builds and starts one of three page-turn animations on the fragment's image views, chosen by
 * pageTypes. A null array, or one without exactly one entry, gives a card flip from the front
 * image to the back image. A single entry of 11 gives a passport page turn drawn with four stacked
 * layers. Any other single entry slides one page image vertically. Every path takes its base start
 * and end delays from the customization, converted from seconds to milliseconds, and lets
 * per-animation delay keys override them. Drawables, scale types, matrices and durations come from
 * DocReaderUtils and the customization maps. Each path ends by attaching a CaptureAnimatorListener
 * with its own code: 2, 1 or 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView.ScaleType;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.dr.fullauthrfid.R;

/**
 * Holds everything one page-turn needs so it can be posted as a Runnable. The views themselves
 * come from pageView and are reused across runs, so each branch resets their rotation, translation
 * and layout before animating.
 */
public final class CardFlipAnimator implements Runnable {
    public final ReaderUiFragment pageView;
    /**
     * Decides the branch in run: null or any length other than one means card flip; otherwise the
     * single entry selects the passport turn or the shift.
     */
    public final int[] pageTypes;
    public final CaptureActivity3 activity;
    /**
     * Fallback image for the card front and for the shifted page; custom drawables keyed 7 and 9
     * are resolved against it.
     */
    public final Drawable background;
    public final ScaleType scaleType;
    /**
     * Front-side matrix for the card flip; when null the customization's matrix for the card front
     * is used instead.
     */
    public final Matrix matrix;

    public CardFlipAnimator(ReaderUiFragment pageView, int[] pageTypes, CaptureActivity3 activity, Drawable background, ScaleType scaleType, Matrix matrix) {
        this.pageView = pageView;
        this.pageTypes = pageTypes;
        this.activity = activity;
        this.background = background;
        this.scaleType = scaleType;
        this.matrix = matrix;
    }

    /**
     * All view setup and animator wiring happen here, and each branch returns after starting its
     * own AnimatorSet.
     */
    @Override
    public final void run() {
        // The activity field may be null, so backgroundLoaded is only set when the fragment has one. It is set
        // before any animation is built.
        CaptureActivity3 captureActivity = this.pageView.captureActivity;
        if (captureActivity != null) {
            captureActivity.backgroundLoaded = true;
        }
        // Customization stores delays in seconds; for example 1.5 becomes 1500 ms. The long cast
        // truncates, so 0.0005 s becomes 0.
        long startDelay = (long) (com.ralnevio.documentreader.api.ReaderFacade.instance().customization.d * 1000.0f);
        long endDelay = (long) (com.ralnevio.documentreader.api.ReaderFacade.instance().customization.c * 1000.0f);
        // A null array takes this branch too, so the passport checks below only ever index a
        // one-element array.
        if (this.pageTypes == null || this.pageTypes.length != 1) {
            // The back image depends on the whole pageTypes array, while the front uses the
            // drawable passed to the constructor.
            Drawable backPageDrawable = DocReaderUtils.getBackPageDrawable(this.activity, this.pageTypes);
            ScaleType frontScale = this.scaleType;
            ScaleType backScale = ScaleType.CENTER_INSIDE;
            com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
            com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
            // Each getCustomDrawable call passes a fixed key with a default drawable, so the
            // customization can replace the image. Keys 7 and 8 belong to the card front and back.
            Drawable front = DocReaderUtils.getCustomDrawable(7, this.background);
            Drawable back = DocReaderUtils.getCustomDrawable(8, backPageDrawable);
            // A scale type stored in the customization wins over the constructor's value for the
            // front and over CENTER_INSIDE for the back; a missing entry keeps the default.
            ScaleType tmpScale = (ScaleType) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.p.get(ScaleTypeKey.NEXT_PAGE_ID_CARD_FRONT);
            if (tmpScale != null) {
                frontScale = tmpScale;
            }
            tmpScale = (ScaleType) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.p.get(ScaleTypeKey.NEXT_PAGE_ID_CARD_BACK);
            if (tmpScale != null) {
                backScale = tmpScale;
            }
            // An explicit constructor matrix has priority for the front. The back always takes the
            // customization's matrix, which may be null.
            Matrix frontMatrix = this.matrix == null ? (Matrix) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.o.get(MatrixKey.NEXT_PAGE_ID_CARD_FRONT) : this.matrix;
            Matrix backMatrix = (Matrix) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.o.get(MatrixKey.NEXT_PAGE_ID_CARD_BACK);
            Long frontDuration = DocReaderUtils.resolveResourceLongOrNull(ImageResourceKey.NEXT_PAGE_ID_CARD_FRONT, this.activity.getResources());
            Long backDuration = DocReaderUtils.resolveResourceLongOrNull(ImageResourceKey.NEXT_PAGE_ID_CARD_BACK, this.activity.getResources());
            // Style is applied before the drawables are set, so both card images get their scale
            // type, matrix and optional duration ahead of the animation.
            ReaderUiFragment.applyImageStyle(this.pageView.flipOutImage, frontScale, frontMatrix, frontDuration);
            ReaderUiFragment.applyImageStyle(this.pageView.flipInImage, backScale, backMatrix, backDuration);
            // Per-animation delay keys override the generic delays from above; with no mapping,
            // startDelay and endDelay pass through unchanged.
            long startDelay2 = DocReaderUtils.getMappedIntOrDefault(DelayKey.NEXT_PAGE_ID_CARD_START_DELAY, startDelay);
            long endDelay2 = DocReaderUtils.getMappedIntOrDefault(DelayKey.NEXT_PAGE_ID_CARD_END_DELAY, endDelay);
            this.pageView.flipOutImage.setImageDrawable(front);
            this.pageView.flipInImage.setImageDrawable(back);
            // Both card faces share one scale taken from the back image's fit scale, so they stay
            // the same size while flipping; a fit scale of 1.25 gives 1.0.
            float toScale = this.pageView.getFitScale(this.pageView.flipInImage) * 0.8f;
            this.pageView.flipInImage.setScaleX(toScale);
            this.pageView.flipInImage.setScaleY(toScale);
            this.pageView.flipOutImage.setScaleX(toScale);
            this.pageView.flipOutImage.setScaleY(toScale);
            // The assist image is faded out over 300 ms so it does not overlap the card.
            this.pageView.assistImage.clearAnimation();
            this.pageView.assistImage.animate().alpha(0.0f).setDuration(300);
            // Rotation and translation may be left over from an earlier run, so they are zeroed;
            // otherwise the flip would start from a stale angle.
            this.pageView.flipOutImage.setRotationY(0.0f);
            this.pageView.flipOutImage.setTranslationY(0.0f);
            this.pageView.flipInImage.setRotationY(0.0f);
            this.pageView.flipInImage.setTranslationY(0.0f);
            // The flag is written under the shared lock, so other code that reads it under the
            // same lock sees the flip as started.
            synchronized (ReaderUiFragment.LOCK) {
                this.pageView.flipInProgress = true;
            }
            // Half and full flip times come from integer resources. The half time is used for
            // fades and for the face swap, and the full time for the rotation.
            int cardFlipTime = this.pageView.getResources().getInteger(R.integer.reg_card_flip_time_half);
            int cardFlipTimeFull = this.pageView.getResources().getInteger(R.integer.reg_card_flip_time_full);
            AnimatorSet animation = new AnimatorSet();
            AnimatorSet flip = new AnimatorSet();
            // Timeline: the front fades in over the half time. After startDelay2 the front turns 0
            // to -180 while the back turns 180 to 0, both over the full time. At the half time the
            // front's alpha drops to 0 and the back's rises to 1. After endDelay2 the back fades
            // out over the half time.
            ObjectAnimator animatorFrontShow = ObjectAnimator.ofFloat(this.pageView.flipOutImage, View.ALPHA, new float[]{0.0f, 1.0f});
            animatorFrontShow.setDuration((long) cardFlipTime);
            ObjectAnimator animatorFront = ObjectAnimator.ofFloat(this.pageView.flipOutImage, View.ROTATION_Y, new float[]{0.0f, -180.0f});
            animatorFront.setDuration((long) cardFlipTimeFull);
            // With a single value and zero duration this animator jumps alpha from its current
            // value to 0 once its start delay ends, hiding the front mid-turn.
            ObjectAnimator animatorFrontHide = ObjectAnimator.ofFloat(this.pageView.flipOutImage, View.ALPHA, new float[]{0.0f});
            animatorFrontHide.setDuration(0);
            animatorFrontHide.setStartDelay((long) cardFlipTime);
            // This mirrors the front-hide step: at the same moment the back's alpha jumps to 1, so
            // only one face shows at a time.
            ObjectAnimator animatorBackShow = ObjectAnimator.ofFloat(this.pageView.flipInImage, View.ALPHA, new float[]{1.0f});
            animatorBackShow.setDuration(0);
            animatorBackShow.setStartDelay((long) cardFlipTime);
            ObjectAnimator animatorBack = ObjectAnimator.ofFloat(this.pageView.flipInImage, View.ROTATION_Y, new float[]{180.0f, 0.0f});
            animatorBack.setRepeatMode(2);
            animatorBack.setDuration((long) cardFlipTimeFull);
            // The start delay sits on the inner set, so it counts from the end of the front
            // fade-in, not from start().
            flip.setStartDelay(startDelay2);
            flip.playTogether(new Animator[]{animatorFront, animatorFrontHide, animatorBackShow, animatorBack});
            ObjectAnimator animatorBackHide = ObjectAnimator.ofFloat(this.pageView.flipInImage, View.ALPHA, new float[]{1.0f, 0.0f});
            animatorBackHide.setDuration((long) cardFlipTime);
            animatorBackHide.setStartDelay(endDelay2);
            // Playing the three steps one after another gives fade-in, flip and fade-out; the
            // nested flip set runs its four animators together.
            animation.playSequentially(new Animator[]{animatorFrontShow, flip, animatorBackHide});
            // Camera distance is scaled by screen density, so the 3D depth looks the same on every
            // screen. A density of 3 and a resource value of 8000 give 24000.
            float distance = this.pageView.getResources().getDisplayMetrics().density * ((float) this.pageView.getResources().getInteger(R.integer.reg_camera_distance));
            this.pageView.flipOutImage.setCameraDistance(distance);
            this.pageView.flipInImage.setCameraDistance(distance);
            this.pageView.flipOutImage.setVisibility(View.VISIBLE);
            // Code 2 tells the listener that the card flip finished, as opposed to the passport
            // turn (1) or the shift (0).
            animation.addListener(new CaptureAnimatorListener(this.pageView, 2));
            animation.start();
            return;
        }
        // Page type 11 turns the passport page; any other single page type shifts it.
        if (this.pageTypes[0] == 11) {
            // Same pattern as the card flip: an optional duration for the image style and delays
            // overridable per animation.
            Long passportFlipDuration = DocReaderUtils.resolveResourceLongOrNull(ImageResourceKey.NEXT_PAGE_PASSPORT_FLIP, this.activity.getResources());
            long startPassportDelay = DocReaderUtils.getMappedIntOrDefault(DelayKey.NEXT_PAGE_PASSPORT_FLIP_START_DELAY, startDelay);
            long endPassportDelay = DocReaderUtils.getMappedIntOrDefault(DelayKey.NEXT_PAGE_PASSPORT_FLIP_END_DELAY, endDelay);
            // Null scale type and matrix are passed, so only the duration is applied to the four
            // passport layers.
            ReaderUiFragment.applyImageStyle(this.pageView.passportBaseImage, null, null, passportFlipDuration);
            ReaderUiFragment.applyImageStyle(this.pageView.passportTopPageFlipImage, null, null, passportFlipDuration);
            ReaderUiFragment.applyImageStyle(this.pageView.passportTop2PageImage, null, null, passportFlipDuration);
            ReaderUiFragment.applyImageStyle(this.pageView.passportBottomPageFlipImage, null, null, passportFlipDuration);
            // All four layers are reset before they are resized and re-pivoted, so transforms from
            // an earlier run do not build up.
            ReaderUiFragment.resetViewTransform(this.pageView.passportBaseImage);
            ReaderUiFragment.resetViewTransform(this.pageView.passportTopPageFlipImage);
            ReaderUiFragment.resetViewTransform(this.pageView.passportTop2PageImage);
            ReaderUiFragment.resetViewTransform(this.pageView.passportBottomPageFlipImage);
            // Keys 10 to 13 let the customization replace the full passport, the top turning page,
            // the empty page back and the data page.
            Drawable front = DocReaderUtils.getCustomDrawable(10, this.activity.getResources().getDrawable(R.drawable.reg_passport_full, null));
            Drawable tempFlip = DocReaderUtils.getCustomDrawable(12, this.activity.getResources().getDrawable(R.drawable.reg_passport_page_turn_top, null));
            Drawable backDrawable = DocReaderUtils.getCustomDrawable(11, this.activity.getResources().getDrawable(R.drawable.reg_passport_page_turn_empty, null));
            Drawable backPageDrawable = DocReaderUtils.getCustomDrawable(13, this.activity.getResources().getDrawable(R.drawable.reg_passport_page_turn_data, null));
            // The base image's current Y is saved here before any scaling. Every translation
            // target below is computed from it.
            float x = this.pageView.passportBaseImage.getY();
            int height;
            int width;
            // In landscape the base is 46% of preview height per half: a previewHeight of 1000
            // gives half 460, base height 920 and width 647 (460 / 0.71, truncated). In portrait a
            // previewWidth of 1000 gives width 460, base height 653 (460 × 1.42) and half 326.
            if (this.pageView.previewHeight < this.pageView.previewWidth) {
                height = (int) (((float) this.pageView.previewHeight) * 0.46f);
                this.pageView.passportBaseImage.getLayoutParams().height = 2 * height;
                width = (int) (((float) height) / 0.71f);
                this.pageView.passportBaseImage.getLayoutParams().width = width;
            } else {
                width = (int) (((float) this.pageView.previewWidth) * 0.46f);
                this.pageView.passportBaseImage.getLayoutParams().width = width;
                this.pageView.passportBaseImage.getLayoutParams().height = (int) (((float) width) * 1.42f);
                height = this.pageView.passportBaseImage.getLayoutParams().height / 2;
            }
            // The three turning layers are each one half of the base, so together they cover the
            // top and bottom halves of the open passport.
            this.pageView.passportTopPageFlipImage.getLayoutParams().width = width;
            this.pageView.passportTopPageFlipImage.getLayoutParams().height = height;
            this.pageView.passportTop2PageImage.getLayoutParams().width = width;
            this.pageView.passportTop2PageImage.getLayoutParams().height = height;
            this.pageView.passportBottomPageFlipImage.getLayoutParams().width = width;
            this.pageView.passportBottomPageFlipImage.getLayoutParams().height = height;
            int time = this.pageView.getResources().getInteger(R.integer.reg_card_flip_time_half);
            this.pageView.passportBaseImage.setRotationY(0.0f);
            this.pageView.passportBaseImage.setImageDrawable(front);
            // The base pivots at half its width and at one half-height down; in landscape that is
            // exactly its centre.
            this.pageView.passportBaseImage.setPivotX(((float) width) / 2.0f);
            this.pageView.passportBaseImage.setPivotY((float) height);
            this.pageView.passportTopPageFlipImage.setRotationY(0.0f);
            // Top layers pivot on their bottom edge and the bottom layer on its top edge, so
            // rotationX hinges them on the fold between the halves.
            this.pageView.passportTopPageFlipImage.setPivotY((float) height);
            this.pageView.passportTopPageFlipImage.setPivotX(((float) width) / 2.0f);
            this.pageView.passportTop2PageImage.setPivotY((float) height);
            this.pageView.passportTop2PageImage.setPivotX(((float) width) / 2.0f);
            this.pageView.passportBottomPageFlipImage.setRotationY(0.0f);
            this.pageView.passportBottomPageFlipImage.setPivotY(0.0f);
            this.pageView.passportBottomPageFlipImage.setPivotX(((float) width) / 2.0f);
            this.pageView.passportTop2PageImage.setImageDrawable(tempFlip);
            this.pageView.passportTopPageFlipImage.setImageDrawable(backDrawable);
            this.pageView.passportBottomPageFlipImage.setImageDrawable(backPageDrawable);
            float cameraDistance = this.pageView.getResources().getDisplayMetrics().density * ((float) this.pageView.getResources().getInteger(R.integer.reg_camera_distance));
            this.pageView.passportBaseImage.setCameraDistance(cameraDistance);
            this.pageView.passportTopPageFlipImage.setCameraDistance(cameraDistance);
            this.pageView.passportBottomPageFlipImage.setCameraDistance(cameraDistance);
            // The base and the top page fade in together over the half time, with easing at both
            // ends.
            ObjectAnimator animatorPageFrontShow = ObjectAnimator.ofFloat(this.pageView.passportBaseImage, View.ALPHA, new float[]{0.0f, 1.0f});
            ObjectAnimator animatorPageFullShow = ObjectAnimator.ofFloat(this.pageView.passportTopPageFlipImage, View.ALPHA, new float[]{0.0f, 1.0f});
            AnimatorSet animationFrontShow = new AnimatorSet();
            animationFrontShow.setDuration((long) time);
            animationFrontShow.setInterpolator(new AccelerateDecelerateInterpolator());
            animationFrontShow.playTogether(new Animator[]{animatorPageFrontShow, animatorPageFullShow});
            // The final step fades out the bottom data page and the turning-page layer after
            // endPassportDelay.
            ObjectAnimator animatorFront2Hide = ObjectAnimator.ofFloat(this.pageView.passportBottomPageFlipImage, View.ALPHA, new float[]{1.0f, 0.0f});
            ObjectAnimator animatorFull2Hide = ObjectAnimator.ofFloat(this.pageView.passportTop2PageImage, View.ALPHA, new float[]{1.0f, 0.0f});
            AnimatorSet animationFrontHide = new AnimatorSet();
            animationFrontHide.playTogether(new Animator[]{animatorFront2Hide, animatorFull2Hide});
            animationFrontHide.setDuration((long) time);
            animationFrontHide.setStartDelay(endPassportDelay);
            // The page turn happens in three steps. The turning-page layer fades in. The top page
            // then tilts from 0 to -90 about X, speeding up, until it is edge-on. Finally the
            // bottom page swings from 90 to 0, slowing down. FlipEndListener runs on the tilt step
            // with the half time.
            ObjectAnimator animatorTopRotateAway = ObjectAnimator.ofFloat(this.pageView.passportTopPageFlipImage, "rotationX", new float[]{0.0f, -90.0f});
            animatorTopRotateAway.setDuration((long) time);
            animatorTopRotateAway.setInterpolator(new AccelerateInterpolator());
            // The listener receives the half time, so its own work can match the length of the
            // tilt.
            animatorTopRotateAway.addListener(new FlipEndListener(this.pageView, time));
            ObjectAnimator animatorFrontRotateIn = ObjectAnimator.ofFloat(this.pageView.passportTop2PageImage, View.ALPHA, new float[]{0.0f, 1.0f});
            ObjectAnimator animatorBackRotateComplete = ObjectAnimator.ofFloat(this.pageView.passportBottomPageFlipImage, "rotationX", new float[]{90.0f, 0.0f});
            animatorBackRotateComplete.setDuration((long) time);
            animatorBackRotateComplete.setInterpolator(new DecelerateInterpolator());
            AnimatorSet animationTopRotate = new AnimatorSet();
            animationTopRotate.playSequentially(new Animator[]{animatorFrontRotateIn, animatorTopRotateAway, animatorBackRotateComplete});
            // While the page turns, all four layers scale by 1.9 and move, which zooms in on the
            // passport. The top layers and the base move to x minus one half-height.
            ObjectAnimator animatorPageFrontScaleX = ObjectAnimator.ofFloat(this.pageView.passportTopPageFlipImage, "scaleX", new float[]{1.0f, 1.9f});
            ObjectAnimator animatorPageFrontScaleY = ObjectAnimator.ofFloat(this.pageView.passportTopPageFlipImage, "scaleY", new float[]{1.0f, 1.9f});
            ObjectAnimator animatorPageFrontTranslate = ObjectAnimator.ofFloat(this.pageView.passportTopPageFlipImage, "translationY", new float[]{x - ((float) height)});
            ObjectAnimator animatorFullFrontScaleX = ObjectAnimator.ofFloat(this.pageView.passportTop2PageImage, "scaleX", new float[]{1.0f, 1.9f});
            ObjectAnimator animatorFullFrontScaleY = ObjectAnimator.ofFloat(this.pageView.passportTop2PageImage, "scaleY", new float[]{1.0f, 1.9f});
            ObjectAnimator animatorFullFrontTranslate = ObjectAnimator.ofFloat(this.pageView.passportTop2PageImage, "translationY", new float[]{x - ((float) height)});
            ObjectAnimator animatorPageBackScaleX = ObjectAnimator.ofFloat(this.pageView.passportBottomPageFlipImage, "scaleX", new float[]{1.0f, 1.9f});
            ObjectAnimator animatorPageBackScaleY = ObjectAnimator.ofFloat(this.pageView.passportBottomPageFlipImage, "scaleY", new float[]{1.0f, 1.9f});
            // The bottom layer's target works out to x, one half-height below the others, so it
            // stays under the fold after scaling.
            ObjectAnimator animatorPageBackTranslate = ObjectAnimator.ofFloat(this.pageView.passportBottomPageFlipImage, "translationY", new float[]{(x - ((float) height)) + ((float) height)});
            ObjectAnimator animatorPageBackScaleXIn = ObjectAnimator.ofFloat(this.pageView.passportBaseImage, "scaleX", new float[]{1.0f, 1.9f});
            ObjectAnimator animatorPageBackScaleYIn = ObjectAnimator.ofFloat(this.pageView.passportBaseImage, "scaleY", new float[]{1.0f, 1.9f});
            ObjectAnimator animatorPageBackTranslateIn = ObjectAnimator.ofFloat(this.pageView.passportBaseImage, "translationY", new float[]{x - ((float) height)});
            AnimatorSet animationPagesScale = new AnimatorSet();
            animationPagesScale.playTogether(new Animator[]{animatorPageFrontScaleX, animatorPageFrontScaleY, animatorPageFrontTranslate, animatorPageBackScaleXIn, animatorPageBackScaleYIn, animatorPageBackTranslateIn, animatorPageBackScaleX, animatorPageBackScaleY, animatorPageBackTranslate, animatorFullFrontScaleX, animatorFullFrontScaleY, animatorFullFrontTranslate});
            // Integer division sets the zoom start: a half time of 400 starts it 133 ms after the
            // turn begins.
            animationPagesScale.setStartDelay((long) (time / 3));
            animationPagesScale.setDuration((long) time);
            AnimatorSet animationPage = new AnimatorSet();
            animationPage.playTogether(new Animator[]{animationTopRotate, animationPagesScale});
            animationPage.setInterpolator(new AccelerateDecelerateInterpolator());
            // The start delay on the combined set holds back both the turn and the zoom until
            // after the fade-in has ended.
            animationPage.setStartDelay(startPassportDelay);
            AnimatorSet animation2 = new AnimatorSet();
            animation2.playSequentially(new Animator[]{animationFrontShow, animationPage, animationFrontHide});
            // Code 1 marks the passport page turn for the listener.
            animation2.addListener(new CaptureAnimatorListener(this.pageView, 1));
            animation2.start();
            return;
        }
        // Key 9 lets the customization replace the shifted page image; it falls back to the
        // constructor's background.
        Drawable front = DocReaderUtils.getCustomDrawable(9, this.background);
        Long passportShiftDuration = DocReaderUtils.resolveResourceLongOrNull(ImageResourceKey.NEXT_PAGE_PASSPORT_SHIFT, this.activity.getResources());
        ReaderUiFragment.applyImageStyle(this.pageView.flipOutImage, null, null, passportShiftDuration);
        long startPassportDelay = DocReaderUtils.getMappedIntOrDefault(DelayKey.NEXT_PAGE_PASSPORT_SHIFT_START_DELAY, startDelay);
        long endPassportDelay = DocReaderUtils.getMappedIntOrDefault(DelayKey.NEXT_PAGE_PASSPORT_SHIFT_END_DELAY, endDelay);
        int pageHeight;
        // Landscape: pageHeight is 80% of preview height, and the view is two pages tall and
        // pageHeight / 0.71 wide. Portrait: a previewWidth of 1000 gives width 800 and pageHeight
        // 1136, and the view is only one pageHeight tall.
        if (this.pageView.previewHeight < this.pageView.previewWidth) {
            float f = (float) this.pageView.previewHeight;
            pageHeight = (int) (f * 0.8f);
            this.pageView.flipOutImage.getLayoutParams().height = pageHeight * 2;
            this.pageView.flipOutImage.getLayoutParams().width = (int) (((float) pageHeight) / 0.71f);
        } else {
            float f2 = (float) this.pageView.previewWidth;
            int pageWidth = (int) (f2 * 0.8f);
            this.pageView.flipOutImage.getLayoutParams().width = pageWidth;
            pageHeight = (int) (((float) pageWidth) * 1.42f);
            this.pageView.flipOutImage.getLayoutParams().height = pageHeight;
        }
        this.pageView.flipOutImage.setRotationY(0.0f);
        this.pageView.flipOutImage.setImageDrawable(front);
        // The int is negated before the float division, so a pageHeight of 1136 gives -568.0; the
        // page starts half a page above its rest position.
        float shiftFrom = -pageHeight / 2.0f;
        this.pageView.flipOutImage.setTranslationY(shiftFrom);
        AnimatorSet animation3 = new AnimatorSet();
        int time = this.pageView.getResources().getInteger(R.integer.reg_card_flip_time_half);
        ObjectAnimator animatorContentShow = ObjectAnimator.ofFloat(this.pageView.flipOutImage, View.ALPHA, new float[]{0.0f, 1.0f});
        animatorContentShow.setDuration((long) time);
        // With a single value the hide fades from whatever alpha the view has at that moment down
        // to 0.
        ObjectAnimator animatorContentHide = ObjectAnimator.ofFloat(this.pageView.flipOutImage, View.ALPHA, new float[]{0.0f});
        animatorContentHide.setStartDelay(endPassportDelay);
        animatorContentHide.setDuration((long) time);
        // The page travels from -pageHeight/2 to +pageHeight/2, one full page height, over a fixed
        // 1200 ms after startPassportDelay.
        ObjectAnimator animatorPageShift = ObjectAnimator.ofFloat(this.pageView.flipOutImage, View.TRANSLATION_Y, new float[]{shiftFrom, ((float) pageHeight) / 2.0f});
        animatorPageShift.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorPageShift.setDuration(1200);
        animatorPageShift.setStartDelay(startPassportDelay);
        // Code 0 marks the shift animation for the listener.
        animation3.addListener(new CaptureAnimatorListener(this.pageView, 0));
        animation3.playSequentially(new Animator[]{animatorContentShow, animatorPageShift, animatorContentHide});
        animation3.start();
    }
}
