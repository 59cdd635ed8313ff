package com.ralnevio.facesdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;

import unnamed.AlphaAnimatorUpdateListener;
import unnamed.AnimatorDispatchListener;
import unnamed.ApiConfig;
import unnamed.BackgroundOverlayView;
import unnamed.CardFlipAnimatorListener;
import unnamed.ConstraintLayoutParams;
import unnamed.FaceAnimationItem;
import unnamed.FaceAnimationView;
import unnamed.FaceMessage;
import unnamed.FaceMessageUpdateListener;
import unnamed.FaceOverlayView;
import unnamed.FaceView;
import unnamed.PointPair;
import unnamed.ProcessingStage;
import unnamed.RectAnimationUpdateListener;
import unnamed.RectChangeAnimatorListener;
import unnamed.SdkLogger;
import unnamed.SectorView;
import unnamed.StrokeFrameView;
import unnamed.TargetSectorView;
import unnamed.UpdateDispatchListener;
import unnamed.ViewAttributes;

/**
 * This class represents a compound View with the sequence of elements to provide a FaceCaptureView related interface.
 */
public final class FaceAreaView extends FrameLayout {

    /**
     * Light background overlay color of the FaceCaptureView
     */
    public int lightOverlayColor;

    /**
     * Dark background overlay color of the FaceCaptureView
     */
    public int darkOverlayColor;

    /**
     * Sector progress color of the FaceCaptureView
     */
    public int sectorColor;

    /**
     * Color of the stroke frame in default state
     */
    public int defaultBorderColor;

    /**
     * When this option is set to true, sector view choses a list of sections with numbers {@link FaceAreaView#mapSectorIndex}
     */
    public boolean useBackCameraAsFront;

    /**
     * Color of the stroke frame in processing("active") state
     */
    public int activeBorderColor;
    /**
     * If it is set to true, colour of the background overlay is set to transparent
     */
    public boolean backgroundOverlayTransparent;

    /**
     * Background overlay view
     */
    public BackgroundOverlayView backgroundView;
    /**
     * A view that controls stroke frame view
     */
    public StrokeFrameView frameView;
    /**
     * Indicates that the user holds the face still
     */
    public boolean faceHoldStill;
    /**
     * Main oval view animation
     */
    public FaceOverlayView ovalView;


    /**
     * Rect of the View after scaling and translation because of specific screen scaling and aspect ratio
     */
    public RectF frameRect;
    /**
     * Original rect of the View before scaling and translation because of specific screen scaling and aspect ratio
     */
    public RectF ovalRect;
    /**
     * A linear scaling factor from preview image to view coordinates
     */
    public float scaleX, scaleY;
    /**
     * Original preview image size
     */
    public int contentWidth, contentHeight;
    /**
     * Status of the oval view animation
     */
    public boolean animating;
    /**
     * When this option is set to true, background overlay uses fixed light and dark colors instead of lightOverlayColor and darkOverlayColor
     */
    public boolean useDarkColors;

    public FaceAnimationView rectOverlayView;
    public FaceAnimationItem topOverlayView;
    public FaceAnimationItem bottomOverlayView;

    /**
     * Used both as the first styled-attribute index in loadColors and as the lower bound checked
     * in setCurrSector.
     */
    public static final int DEFAULT_VALUE = 0;

    public ProcessingStage processingStage = ProcessingStage.eFL_ProcessingStage_Normal;
    public TargetSectorView sectorView;
    public final ArrayList<SectorView> sectorViews = new ArrayList<>();
    /**
     * -1 means no sector selected yet, so the first setCurrSector call with 0..7 always applies.
     */
    public int currentSector = -1;

    /**
     * Every constructor loads colors and then builds the child views. The setters dereference
     * backgroundView, frameView and sectorView, so they rely on initViews having run.
     */
    public FaceAreaView(Context context) {
        super(context);
        loadColors(context);
        initViews();
    }

    public FaceAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadColors(context);
        initViews();
    }

    public FaceAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadColors(context);
        initViews();
    }

    /**
     * Rotation is ignored by this view.
     *
     * @param degree rotation degree
     */
    public void setRotation(int degree) {
    }

    /**
     * Index 0 of the style is the dark overlay color and index 1 the light one; each has a fixed
     * fallback when the attribute is absent. The TypedArray is recycled even if reading throws.
     */
    public final void loadColors(Context context){
        TypedArray attrs = context.getTheme().obtainStyledAttributes(R.style.FaceSdkTheme_FaceOverlayStyle, ViewAttributes.faceOverlayStyle);
        try {
            darkOverlayColor = attrs.getColor(DEFAULT_VALUE, Color.parseColor("#272833"));
            lightOverlayColor = attrs.getColor(DEFAULT_VALUE + 1, Color.parseColor("#f8f8f8"));
        } finally {
            attrs.recycle();
        }
    }
    /**
     * Enabling forces the light overlay color at once. Disabling only clears the flag, and the
     * overlay keeps its color until setLightState runs. Sectors already created keep the numbers
     * they were given.
     */
    public void setUseBackCameraAsFront(boolean useBackCameraAsFront) {
        this.useBackCameraAsFront = useBackCameraAsFront;
        if (useBackCameraAsFront) {
            BackgroundOverlayView backgroundView = this.backgroundView;
            backgroundView.overlayPaint.setColor(Color.parseColor("#f8f8f8"));
            if (!backgroundOverlayTransparent) {
                backgroundView.overlayPaint.setAlpha(255);
            }
            backgroundView.invalidate();
        }
    }

    /**
     * Set background overlay to transparent mode
     *
     * @param backgroundOverlayTransparent is transparency should be enabled
     */
    public void setBackgroundOverlayTransparent(boolean backgroundOverlayTransparent) {
        // Only stores the flag. It takes effect at the next setLightState or
        // setUseBackCameraAsFront call.
        this.backgroundOverlayTransparent = backgroundOverlayTransparent;
    }

    /**
     * Set parameter to change background overlay color of the view
     *
     * @param lightState Light or dark overlay colour is to be used
     */
    public void setLightState(boolean lightState) {
        // Back-camera mode wins and always uses the light color. useDarkColors selects fixed
        // colors. Otherwise the themed colors from loadColors are used.
        int newColor;
        if (useBackCameraAsFront) {
            newColor = Color.parseColor("#f8f8f8");
        } else if (useDarkColors) {
            newColor = lightState ? Color.parseColor("#f8f8f8") : Color.parseColor("#272833");
        } else {
            newColor = lightState ? lightOverlayColor : darkOverlayColor;
        }

        BackgroundOverlayView backgroundView = this.backgroundView;
        backgroundView.overlayPaint.setColor(newColor);
        // Paint.setColor also replaces alpha with the color's own, so this forces full opacity
        // whatever alpha the chosen color carried.
        if (!backgroundOverlayTransparent) {
            backgroundView.overlayPaint.setAlpha(255);
        }
        backgroundView.invalidate();
    }

    /**
     * target is a zero-based index passed through mapSectorIndex, so values outside 0..7 throw
     * ArrayIndexOutOfBoundsException. Every per-sector view is reset to hidden, zero progress and
     * progressState 1.
     */
    public void setTargetSector(int target) {
        sectorView.setSectorNumber(mapSectorIndex(target));
        sectorView.invalidate();
        currentSector = -1;
        for (SectorView view : sectorViews) {
            ((SdkLogger) ApiConfig.getInstance().logger).logInfo("Reset sector view");
            view.fillPaint.setColor(view.getResources().getColor(R.color.facesdk_sector_view_current_sector_fill));
            view.setAlpha(0.0f);
            view.setProgress(0.0f);
            view.progressState = 1;
            view.invalidate();
        }
    }

    /**
     * Set number of sectors
     *
     * @param numSectors number of sectors
     */
    public void setNumSectors(int numSectors) {
        // Found by tag so the previous sector layout is removed before a new one is added.
        ConstraintLayout existingLayout = findViewWithTag("SectorsConstraintLayout");
        removeView(existingLayout);
        sectorViews.clear();
        currentSector = -1;
        ConstraintLayout constraintLayout = new ConstraintLayout(getContext());
        constraintLayout.setTag("SectorsConstraintLayout");
        constraintLayout.setLayoutParams(new ConstraintLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // More than 8 sectors makes mapSectorIndex throw. Zero or a negative count adds an empty
        // layout.
        for (int i = 0; i < numSectors; ++i) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            SectorView sectorView = new SectorView(getContext());
            sectorView.progressState = 1;
            sectorView.setNumSectors(numSectors);
            sectorView.setSectorNumber(mapSectorIndex(i));
            sectorView.setLayoutParams(params);
            sectorView.setColor(sectorColor);
            constraintLayout.addView(sectorView);
            // New sectors start invisible with progressState 1, the same state setTargetSector
            // restores.
            sectorView.setAlpha(0.0f);
            sectorViews.add(sectorView);
        }
        addView(constraintLayout);
        invalidate();
    }

    /**
     * Turns a zero-based index into a one-based sector number. The front order adds one (index 2
     * gives 3). The back-camera order mirrors it: index 0 gives 5 and index 5 gives 8.
     */
    public final int mapSectorIndex(int index) {
        return (useBackCameraAsFront ? new int[]{5, 4, 3, 2, 1, 8, 7, 6} : new int[]{1, 2, 3, 4, 5, 6, 7, 8})[index];
    }

    /**
     * Set current sector index
     *
     * @param currSector sector number
     */
    public void setCurrSector(int currSector) {
        // Out-of-range indices are ignored, because mapSectorIndex covers only eight entries.
        if (currSector < DEFAULT_VALUE || currSector > 7) {
            return;
        }
        // Repeating the current sector does nothing and skips redundant invalidation.
        if (currentSector == currSector) {
            return;
        }
        currentSector = currSector;
        for (SectorView view : sectorViews) {
            boolean isCurrent = mapSectorIndex(currSector) == sectorView.getSectorNumber();
            if (view.getSectorNumber() == mapSectorIndex(currSector)) {
                view.setState(0, isCurrent);
            } else {
                view.setState(1, isCurrent);
            }
            view.invalidate();
        }
    }

    /**
     * Changes active view stage and animation, depending on the face capture face position
     *
     * @param faceHoldStill Whether user did hold his head still
     */
    public void setFaceHoldStill(boolean faceHoldStill) {
        // Ignored in the Near stage, where the stroke frame is hidden and sectors are shown
        // instead.
        if (processingStage == ProcessingStage.eFL_ProcessingStage_Near) {
            return;
        }
        this.faceHoldStill = faceHoldStill;
        frameView.setBorderColor(faceHoldStill ? activeBorderColor : defaultBorderColor);
        StrokeFrameView frameView = this.frameView;
        RectF ovalRect = this.ovalRect;
        float dimension = getResources().getDimension(faceHoldStill ? R.dimen.facesdk_stroke_frame_view_stroke_width_active : R.dimen.facesdk_stroke_frame_view_stroke_width_default);
        // Without an oval rect only the color and width change, and the stroke rect stays as it
        // was. With one, a 4 px stroke grows each side by 2 px.
        if (ovalRect != null) {
            // Grow the oval by half the stroke so the stroke lies outside it
            float halfStroke = dimension / 2.0F;
            frameView.strokeRect = new RectF(ovalRect.left - halfStroke, ovalRect.top - halfStroke, ovalRect.right + halfStroke, ovalRect.bottom + halfStroke);
        }
        frameView.strokePaint.setStrokeWidth(dimension);
        frameView.invalidate();
    }

    /**
     * Normal shows the stroke frame, hides every sector and animates the oval over 250 ms. Any
     * other stage hides the frame, shows the target sector and animates from ovalRect to
     * frameRect.
     */
    public void setStage(ProcessingStage stage) {
        processingStage = stage;
        if (stage == ProcessingStage.eFL_ProcessingStage_Normal) {
            frameView.setOvalRectF(ovalRect);
            frameView.setVisibility(VISIBLE);
            for (SectorView view : sectorViews) {
                view.setVisibility(INVISIBLE);
                view.setOvalRectF(null);
            }
            sectorView.setOvalRectF(null);
            sectorView.setVisibility(INVISIBLE);
            RectF ovalRect = this.ovalRect;
            if (ovalRect != null){
                float currentHeight = ovalRect.height();
                ValueAnimator anim = ValueAnimator.ofInt(1, 60);
                anim.setDuration(250L);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.addUpdateListener(new RectAnimationUpdateListener(this, currentHeight, ovalRect));
                anim.start();
            }
            invalidate();
        } else {
            // processingStage is already updated, so for the Near stage this call returns early
            // and the border keeps its current state.
            setFaceHoldStill(false);
            StrokeFrameView frameView = this.frameView;
            if (frameView.animating) {
                frameView.animating = false;
                ((SdkLogger) ApiConfig.getInstance().logger).logInfo("stopEaseInOutAnimation");
                frameView.clearAnimation();
            }
            frameView.setOvalRectF(null);
            frameView.setVisibility(INVISIBLE);
            sectorView.setVisibility(VISIBLE);
            // Does nothing while ovalRect or frameRect is still null.
            animateRectChange(ovalRect, frameRect, true, new CardFlipAnimatorListener(16, this));
        }
    }

    /**
     * Set progress status of the sectors in the {@link SectorView}
     *
     * @param progress progress value ranging from 0 to 1
     */
    public void setProgress(float progress) {
        frameView.setProgress(progress);
        for (SectorView view : sectorViews) {
            view.setProgress(progress);
        }
    }

    /**
     * Returns an original rect of the scaled oval
     *
     * @return RectF of oval
     */
    public RectF getOvalRectF() {
        return this.ovalRect;
    }

    /**
     * Returns current overlay color
     *
     * @return color value in ARGB format
     */
    public int getOverlayColor() {
        return this.backgroundView.overlayPaint.getColor();
    }

    /**
     * Animate the face message overlay towards the frame.
     *
     * @param faceRect  face rect on the preview image, used to calculate size and pos
     * @param message   face message that selects the animation
     * @param listener  listener to animation process, used to change current animation cycle
     * @return true if the animation was started
     */
    public final boolean animateFaceMessage(RectF faceRect, FaceMessage message, CardFlipAnimatorListener listener) {
        // Refused while the hold animation runs or before frameRect is known. startHoldAnimation
        // then sets animating, so later calls return false until stopHoldAnimation.
        if (!this.animating && this.frameRect != null) {
            this.startHoldAnimation(200);
            RectF moveRect;
            if (message == FaceMessage.eFL_Message_FitFaceIntoOval) {
                // Converts the face rect from preview to view coordinates, with the half sizes
                // truncated to int. Example: face 100x120 centred at (200,300), scale 2, view
                // width 1080 and content width 720. That gives offsetX 180, left 180+150*2=480 and
                // right 680, which mirror to 400 and 600.
                Point fitSize = new Point();
                fitSize.x = (int) faceRect.width() / 2;
                fitSize.y = (int) faceRect.height() / 2;
                Point target = new Point();
                target.x = (int) faceRect.centerX();
                target.y = (int) faceRect.centerY();
                float sx = this.scaleX;
                float sy = this.scaleY;
                float offsetX = (this.getWidth() - this.contentWidth) / 2.0F;
                float offsetY = (this.getHeight() - this.contentHeight) / 2.0F;
                moveRect = new RectF(offsetX + (float) (target.x - fitSize.x) * sx,
                        offsetY + (float) (target.y - fitSize.y) * sy,
                        offsetX + (float) (target.x + fitSize.x) * sx,
                        offsetY + (float) (target.y + fitSize.y) * sy);
                // Mirror horizontally
                float mirroredLeft = moveRect.left;
                moveRect.left = (float) this.getWidth() - moveRect.right;
                moveRect.right = (float) this.getWidth() - mirroredLeft;
                // In back-camera mode the rect is reflected again: left about frameRect.left and
                // right about frameRect.right.
                if (this.useBackCameraAsFront) {
                    RectF frameRect = this.frameRect;
                    moveRect = new RectF(frameRect.left * 2.0f - moveRect.left, moveRect.top,
                            frameRect.right * 2.0f - moveRect.right, moveRect.bottom);
                }
            } else {
                // Other messages pass a null move rect to the update listener.
                moveRect = null;
            }
            RectF frameRect = this.frameRect;
            // Frame size and centre are truncated to whole pixels. For left 100.7 and right 400.2,
            // width is 299 and centre x is (int)(100.7+149)=249.
            int fitW = (int) (frameRect.right - frameRect.left);
            int fitH = (int) (frameRect.bottom - frameRect.top);
            int centerX = (int) (frameRect.left + fitW / 2);
            int centerY = (int) (frameRect.top + fitH / 2);
            float initPosition;
            if (message == FaceMessage.eFL_Message_MoveAway) {
                initPosition = 1.6F;
            } else {
                initPosition = 0.5F;
            }

            this.topOverlayView.setVisibility(VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(1, 60);
            animator.setDuration(1200L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new FaceMessageUpdateListener(this,
                    message, moveRect, fitW, fitH, initPosition, centerX, centerY));
            animator.addListener(new AnimatorDispatchListener(5, this, listener));
            animator.start();
            return true;
        }
        return false;
    }

    /**
     * Scale rect to match "world" coordinate system
     *
     * @param pair   pair represents a rectangle on the image
     * @param scaleX scale ratio of image width and view width
     * @param scaleY scale ratio of image height and view height
     * @return scaled rect
     */
    public static RectF scaleRect(FaceAreaView faceCaptureView, PointPair pair, float scaleX, float scaleY, int width, int height) {
        float offsetX = (faceCaptureView.getWidth() - width) / 2.0f;
        float offsetY = (faceCaptureView.getHeight() - height) / 2.0f;
        return new RectF(offsetX + (float) (pair.endPoint.x - pair.startPoint.x) * scaleX,
                offsetY + (float) (pair.endPoint.y - pair.startPoint.y) * scaleY,
                offsetX + (float) (pair.endPoint.x + pair.startPoint.x) * scaleX,
                offsetY + (float) (pair.endPoint.y + pair.startPoint.y) * scaleY);
    }

    /**
     * Animate ovalView view behavior, when state changed
     */
    public final void startHoldAnimation(int duration) {
        // Guarded so the show animation starts only once. Any running show or hide animator is
        // cancelled first, so the two never run together. duration goes to the alpha listener; the
        // animator itself lasts 250 ms.
        if (animating) return;
        animating = true;
        ovalView.setOvalRectF(getOvalRectF());
        FaceOverlayView overlay = this.ovalView;
        ValueAnimator showAnimator = overlay.showAnimator;
        if (showAnimator != null) {
            showAnimator.cancel();
            overlay.showAnimator = null;
        }
        ValueAnimator hideAnimator = overlay.hideAnimator;
        if (hideAnimator != null) {
            hideAnimator.cancel();
            overlay.hideAnimator = null;
        }
        overlay.showAnimator = ValueAnimator.ofInt(1, 30);
        overlay.showAnimator.setDuration(250L);
        overlay.showAnimator.setInterpolator(new DecelerateInterpolator());
        overlay.showAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(overlay, duration));
        overlay.showAnimator.start();
    }

    /**
     * Stop ovalView view animation behavior, when state changed
     */
    public final void stopHoldAnimation() {
        // Only acts while animating. It cancels both animators and runs a 100 ms hide animation.
        if (!animating) return;
        animating = false;
        FaceOverlayView overlay = this.ovalView;
        ValueAnimator showAnimator = overlay.showAnimator;
        if (showAnimator != null) {
            showAnimator.cancel();
            overlay.showAnimator = null;
        }
        ValueAnimator hideAnimator = overlay.hideAnimator;
        if (hideAnimator != null) {
            hideAnimator.cancel();
            overlay.hideAnimator = null;
        }
        overlay.hideAnimator = ValueAnimator.ofInt(1, 30);
        overlay.hideAnimator.setDuration(100L);
        overlay.hideAnimator.setInterpolator(new DecelerateInterpolator());
        overlay.hideAnimator.addUpdateListener(new UpdateDispatchListener(3, overlay));
        overlay.hideAnimator.start();
    }


    /**
     * Show the given view as a square around the oval rect
     *
     * @param faceView view to draw the square
     * @param ratio    ratio of the oval height to the half side of the square
     */
    public final void showOval(FaceView faceView, float ratio) {
        // Skipped while animating or before ovalRect exists. Half the side is height / ratio, so
        // an oval 400 high with ratio 2 gives a 400x400 square around its centre.
        if (animating) return;
        if (ovalRect == null) return;
        startHoldAnimation(200);
        float sideSize = (ovalRect.height() / ratio);
        RectF resultRect = new RectF(ovalRect.centerX() - sideSize,
                ovalRect.centerY() - sideSize,
                ovalRect.centerX() + sideSize,
                ovalRect.centerY() + sideSize);
        faceView.setOvalRectF(resultRect);
        faceView.setActive(true, resultRect);
        faceView.setVisibility(VISIBLE);
        faceView.invalidate();
    }

    /**
     * Reset results image. Clears all drawings and return view state to {@link ProcessingStage#eFL_ProcessingStage_Normal}
     */
    public final void reset() {
        // Clears the overlay path, fit rect and all oval rects, and returns to Normal without
        // animation. currentSector and colors are kept.
        BackgroundOverlayView backgroundView = this.backgroundView;
        backgroundView.fitRect = null;
        backgroundView.overlayPath.reset();
        this.frameView.setOvalRectF(null);
        this.ovalView.setOvalRectF(null);
        this.frameView.setVisibility(VISIBLE);
        for (SectorView view : this.sectorViews) {
            view.setVisibility(INVISIBLE);
            view.setOvalRectF(null);
        }
        this.sectorView.setOvalRectF(null);
        this.sectorView.setVisibility(INVISIBLE);
        this.processingStage = ProcessingStage.eFL_ProcessingStage_Normal;
        this.invalidate();
    }

    /**
     * All children are match-parent and share one LayoutParams. Insertion order sets z-order:
     * ovalView is lowest, below the background overlay, and topOverlayView is uppermost.
     */
    public final void initViews() {
        ConstraintLayout constraintLayout = new ConstraintLayout(getContext());
        constraintLayout.setLayoutParams(new ConstraintLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.backgroundView = new BackgroundOverlayView(this.getContext());
        this.frameView = new StrokeFrameView(this.getContext());
        this.sectorView = new TargetSectorView(this.getContext());
        this.sectorView.init();
        this.topOverlayView = new FaceAnimationItem(this.getContext(), 1);
        this.rectOverlayView = new FaceAnimationView(this.getContext());
        this.bottomOverlayView = new FaceAnimationItem(this.getContext(), 0);
        this.ovalView = new FaceOverlayView(this.getContext());
        this.ovalView.init();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.backgroundView.setLayoutParams(params);
        this.rectOverlayView.setLayoutParams(params);
        this.bottomOverlayView.setLayoutParams(params);
        this.frameView.setLayoutParams(params);
        this.sectorView.setLayoutParams(params);
        this.topOverlayView.setLayoutParams(params);
        this.ovalView.setLayoutParams(params);
        constraintLayout.addView(ovalView);
        constraintLayout.addView(rectOverlayView);
        constraintLayout.addView(bottomOverlayView);
        constraintLayout.addView(backgroundView);
        constraintLayout.addView(frameView);
        constraintLayout.addView(sectorView);
        constraintLayout.addView(topOverlayView);
        addView(constraintLayout);
    }

    /**
     * Child overlays draw separately, so each one and every per-sector view is invalidated too.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        this.backgroundView.invalidate();
        this.frameView.invalidate();
        this.sectorView.invalidate();
        for (SectorView view : this.sectorViews) {
            view.invalidate();
        }
    }

    /**
     * Does nothing if either rect is null. The height change is passed on; for example, 400 to 600
     * gives deltaHeight 200.
     */
    public final void animateRectChange(RectF startRect, RectF endRect, boolean squareAfter, CardFlipAnimatorListener listener) {
        if (startRect == null || endRect == null) return;

        float deltaHeight = endRect.height() - startRect.height();
        ValueAnimator animator = ValueAnimator.ofInt(1, 60);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new RectAnimationUpdateListener(this, startRect, deltaHeight));
        animator.addListener(new RectChangeAnimatorListener(this, squareAfter, endRect, startRect, listener));
        animator.start();
    }
}
