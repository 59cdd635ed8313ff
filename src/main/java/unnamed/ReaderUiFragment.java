/*
 * Drives the document-capture screen: it inflates one of three layouts chosen by the orientation
 * read from the fragment arguments, binds its views, and exposes setters that the capture activity
 * calls to style buttons, status text, the loading indicator, the exposure meter, hologram and
 * card-flip animations. Most setters that touch views first call isUiDisabled, which stays true
 * until setupView sets widgetActive and whenever the fragment is not added. onAttach must run
 * initActivity, and readArguments must fill orientation and the frame fields, before onCreateView
 * chooses a layout and sizes the rotated root. Geometry state such as orientation, rectOffset and
 * the camera size from setCropSize feeds getOverlayRect and the runnables posted to views.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.HologramRectView;
import com.ralnevio.documentreader.api.internal.utils.PreviewMaskView;
import com.ralnevio.dr.fullauthrfid.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fragment for new ui
 */
public class ReaderUiFragment extends CaptureScreenFragment {

    public static final Object LOCK = new Object();
    /**
     * One listener instance serves the skip, light, exit, capture and swap-camera buttons;
     * onCreateView attaches it to all five.
     */
    public final ClickHandler clickHandler = new ClickHandler(15, this);
    public CaptureConsumer fragmentListener;
    public CameraCallback cameraCallback;
    public CoreInfo hologramAnimator;
    public HologramRectView hologramRectView;
    public TextView minValueText, maxValueText, currentValueText;
    public ProgressBar evProgressBar;
    public ConstraintLayout previewLayout, animationLayout, customLayout, customBackLayout, overlayFrameLayout, buttonsLayout;
    public ImageButton swapCameraButton, captureButton;
    public ImageView bleStateImage;
    public View evProgressLayout, logoLayout;
    public DrawRectangleView focusView;
    public ImageButton lightButton, exitButton;
    public ViewGroup loadingView;
    public ProgressBar loadingBar;
    public TextView loadingText, customStatusText, metaDataText;
    public AppCompatTextView mainStatusText, skipPageButton;
    public PreviewMaskView previewMask;
    public ImageView hologramAnimationImage, customFrameImage, flipOutImage, flipInImage, assistImage, passportBaseImage, passportTopPageFlipImage, passportTop2PageImage, passportBottomPageFlipImage;
    /**
     * x and y are the centre that showFocusRect passes to the focus view. rectOffset moves the
     * rectangle from getOverlayRect only while rectOffsetEnabled is true. cameraWidth and
     * cameraHeight come from setCropSize.
     */
    public int x, y, focusOffset, overlayColor, rectOffset = 0, cameraWidth, cameraHeight, frameThickness, cropX, cropY, flipOffset, screenRotation = 1;
    /**
     * orientation and lastOrientation take the values 0, 1 and 2 here: 0 selects the portrait
     * layout, 1 the left-landscape layout and 2 the right-landscape layout. originalColor is the
     * baseline that showSkipPageButton compares overlayColor against. Both colors start at 0.
     */
    public int originalColor, orientation, lastOrientation, frameWidth, frameHeight, frameBottom, frameTop, previewRotation, previewWidth, previewHeight, extraOffset = 0;
    public double hologramDistance, evBaseline, evMinBound, evMaxBound;
    public float titleTextSize = 20.0f, padding;
    public Paint.Cap strokeCap;
    public String message;
    public Guideline uiGuideline;
    /**
     * flipping makes showAssistImage refuse new images. overlayHidden mirrors the last flag given
     * to showMessage. widgetActive gates every method that calls isUiDisabled.
     */
    public boolean flipping, overlayHidden, rectOffsetEnabled = false, flashOn = false, pendingRefresh = true, widgetActive;
    public ConstraintLayout backgroundLayout;
    // The frame's layout (LayoutUpdater): its computed size and offset, the size ratio and cap, and
    // the corner steps of the mask.
    public boolean layoutDone, isRotated;
    public int resultWidth, resultHeight, pendingOffset, baseSize, cornerStep, cornerMode;
    public double baseSizeRatio = 1.0;

    /**
     * The PendingAction is built with this fragment and not kept in a field, so any effect it has
     * comes from its constructor.
     */
    public ReaderUiFragment() {
        new PendingAction(3, this);
    }

    /**
     * Returns pivot, translation, scale and X/Y rotation to their identity values, so a later
     * animation starts from an untransformed view. Rotation around Z, alpha and visibility are
     * left as they are.
     */
    public static void resetViewTransform(ImageView view) {
        view.setPivotY(0f);
        view.setPivotX(0f);
        view.setTranslationY(0f);
        view.setTranslationX(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotationY(0f);
        view.setRotationX(0f);
    }

    /**
     * A MATRIX scale type installs the matrix only when one is given; with a null matrix the else
     * branch still sets MATRIX without an image matrix. The Long color filter is narrowed with
     * intValue to an ARGB int, and SRC_ATOP tints only the image's non-transparent pixels. Null
     * arguments leave that aspect of the view unchanged.
     */
    public static void applyImageStyle(ImageView imageView, ImageView.ScaleType scaleType, Matrix matrix, Long colorFilter) {
        if (scaleType != null) {
            if (scaleType == ImageView.ScaleType.MATRIX && matrix != null) {
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                imageView.setImageMatrix(matrix);
            } else {
                imageView.setScaleType(scaleType);
            }
        }

        if (colorFilter != null) {
            imageView.setColorFilter(colorFilter.intValue(), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public final void setFocusOffset(int i) {
        focusOffset = i;
    }

    /**
     * Missing arguments or keys give 0, which means portrait and a zero-sized frame. The Left and
     * Right values are read but not stored.
     */
    @Override
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orientation = arguments.getInt("Orientation", 0);
            lastOrientation = arguments.getInt("LastOrientation", 0);
            frameWidth = arguments.getInt("Width", 0);
            frameHeight = arguments.getInt("Height", 0);
            frameBottom = arguments.getInt("Bottom", 0);
            arguments.getInt("Left", 0);
            arguments.getInt("Right", 0);
            frameTop = arguments.getInt("Top", 0);
        }
    }

    /**
     * Saves the text and the hidden flag, then posts a LayoutUpdater to the frame view. The layout
     * work therefore runs later on the UI thread, from that view's queue, rather than inside this
     * call.
     */
    @Override
    public final void showMessage(int screenWidth, String screenHeight, boolean isAutoFrameEnabled) {
        if (isUiDisabled()) {
            return;
        }
        message = screenHeight;
        overlayHidden = isAutoFrameEnabled;
        overlayFrameLayout.post(new LayoutUpdater(this, screenHeight, isAutoFrameEnabled, screenWidth));
    }

    /**
     * True before setupView has run and whenever the fragment is detached; guarded methods return
     * early, so their views are never touched in that state.
     */
    public final boolean isUiDisabled() {
        return !widgetActive || !isAdded();
    }

    /**
     * Sets a start angle and then animates back to 0 over 200 ms. lastOrientation sets the angle
     * first, and orientation 1 or 2 overrides it. For example, lastOrientation 1 with orientation
     * 0 starts at -90, while orientation 1 starts at 90 whatever the last value was. When both
     * values are 0 the view animates from its present rotation.
     */
    public final void rotateToOrientation(View view) {
        if (lastOrientation == 1) {
            view.setRotation(-90);
        } else if (lastOrientation == 2) {
            view.setRotation(90);
        }
        if (orientation == 1) {
            view.setRotation(90);
        } else if (orientation == 2) {
            view.setRotation(-90);
        }
        view.animate().rotation(0).setDuration(200).start();
    }

    /**
     * Zero and negative sizes are ignored. The progress bar's layout params must be
     * BiasLayoutParams, or the cast throws.
     */
    @Override
    public final void setLoadingSize(int size) {
        if (isUiDisabled() || size <= 0) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (BiasLayoutParams) loadingBar.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        loadingBar.setLayoutParams(layoutParams);
    }

    /**
     * Returns a new rectangle each time: the frame view's drawing rect, converted into
     * previewLayout coordinates. With a non-zero offset enabled, orientation 0 moves it down, 1
     * moves it left and 2 moves it right. For example, a top of 100 with rectOffset 20 in portrait
     * becomes 120. It returns null while the UI is disabled or before the views exist.
     */
    @Override
    public final Rect getOverlayRect() {
        if (isUiDisabled() || overlayFrameLayout == null || previewLayout == null) {
            return null;
        }
        Rect rect = new Rect();
        overlayFrameLayout.getDrawingRect(rect);
        previewLayout.offsetDescendantRectToMyCoords(overlayFrameLayout, rect);
        if (rectOffsetEnabled && rectOffset != 0) {
            int i = orientation;
            if (i == 0) {
                rect.top += rectOffset;
                rect.bottom += rectOffset;
            } else if (i == 1) {
                rect.left -= rectOffset;
                rect.right -= rectOffset;
            } else if (i == 2) {
                rect.left += rectOffset;
                rect.right += rectOffset;
            }
        }
        return rect;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutRes;
        int i = orientation;
        if (i == 2) {
            layoutRes = R.layout.reg_ui_layout_new_land_right;
        } else if (i == 1) {
            layoutRes = R.layout.reg_ui_layout_new_land_left;
        } else {
            layoutRes = R.layout.reg_ui_layout_new;
        }
        View view = inflater.inflate(layoutRes, container, false);
        Context context = requireContext();
        Configuration configuration = context.getResources().getConfiguration();
        // In right-to-left locales the landscape layouts re-anchor the exit button. Two vertical
        // anchors are cleared, then orientation 2 and orientation 1 each connect a different side,
        // using the exit-button margin.
        if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            if (orientation == 2 || orientation == 1) {
                int margin = getResources().getDimensionPixelSize(R.dimen.reg_activity_exit_btn_margin);
                ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
                constraintSet.cloneFrom((ConstraintLayout) view.getRootView());
                constraintSet.clear(3);
                constraintSet.clear(4);
                if (orientation == 2) {
                    constraintSet.connect(R.id.exitBtn, 4, 0, 4, margin);
                } else {
                    constraintSet.connect(R.id.exitBtn, 3, 0, 3, margin);
                }
                // After the set is applied, the root's stored constraint set is dropped and a
                // layout is requested, so the new anchors take effect in the next pass.
                ConstraintLayout rootView = (ConstraintLayout) view.getRootView();
                constraintSet.applyTo(rootView);
                rootView.setConstraintSet(null);
                rootView.requestLayout();
            }
        }
        swapCameraButton = view.findViewById(R.id.swapCameraBtn);
        bleStateImage = view.findViewById(R.id.bleStateIv);
        // The swap-camera and BLE icons spin from the previous orientation back to upright, so
        // they read correctly after a rotation.
        rotateToOrientation(swapCameraButton);
        rotateToOrientation(bleStateImage);
        // On devices that need manual rotation, a landscape root is turned by the orientation's
        // degrees. It gets swapped dimensions (frameHeight wide, frameWidth tall) so that, once
        // rotated, it covers the frame. A 1080x1920 frame becomes a 1920x1080 view, centred, with
        // frameTop and frameBottom as its side margins.
        if (DeviceUtils.needsManualRotation(view.getContext()) && orientation != 0) {
            view.setRotation(-ConstraintUtils.orientationToDegrees(orientation));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(frameHeight, frameWidth);
            Math.abs(frameHeight - frameWidth);
            layoutParams.setMargins(frameTop, 0, frameBottom, 0);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(layoutParams);
        }
        animationLayout = view.findViewById(R.id.uiAnimationView);
        customLayout = view.findViewById(R.id.uiCustomLayout);
        customBackLayout = view.findViewById(R.id.uiCustomBackLayout);
        loadingView = view.findViewById(R.id.loadingView);
        loadingBar = view.findViewById(R.id.loadingProgressBar);
        // The loading text is looked up inside loadingView, so that container must exist in each
        // of the three layouts.
        loadingText = loadingView.findViewById(R.id.text);
        mainStatusText = view.findViewById(R.id.mainStatusTv);
        customStatusText = view.findViewById(R.id.customStatusTv);
        flipOutImage = view.findViewById(R.id.flipOutAnimation);
        flipInImage = view.findViewById(R.id.flipInAnimation);
        assistImage = view.findViewById(R.id.assistAnimationIv);
        passportBaseImage = view.findViewById(R.id.passportBaseAnimation);
        passportTopPageFlipImage = view.findViewById(R.id.passportTopPageFlipAnimation);
        passportTop2PageImage = view.findViewById(R.id.passportTop2PageAnimation);
        passportBottomPageFlipImage = view.findViewById(R.id.passportBottomPageFlipAnimation);
        customFrameImage = view.findViewById(R.id.customFrameDrawable);
        hologramAnimationImage = view.findViewById(R.id.hologramAnimationIv);
        hologramRectView = view.findViewById(R.id.overlayHologram);
        lightButton = view.findViewById(R.id.lightBtn);
        exitButton = view.findViewById(R.id.exitBtn);
        captureButton = view.findViewById(R.id.captureBtn);
        skipPageButton = view.findViewById(R.id.skipPageBtn);
        backgroundLayout = view.findViewById(R.id.backgroundLayout);
        focusView = view.findViewById(R.id.overlayFocusView);
        overlayFrameLayout = view.findViewById(R.id.overlayFrameView);
        previewLayout = view.findViewById(R.id.previewLayout);
        previewMask = view.findViewById(R.id.previewMaskView);
        logoLayout = view.findViewById(R.id.regulaLogoLayout);
        metaDataText = view.findViewById(R.id.metaDataLabel);
        uiGuideline = view.findViewById(R.id.uiGuideLine);
        buttonsLayout = view.findViewById(R.id.buttonsLayout);
        skipPageButton.setOnClickListener(clickHandler);
        lightButton.setOnClickListener(clickHandler);
        exitButton.setOnClickListener(clickHandler);
        captureButton.setOnClickListener(clickHandler);
        swapCameraButton.setOnClickListener(clickHandler);
        evProgressLayout = view.findViewById(R.id.evProgress);
        minValueText = view.findViewById(R.id.minValue);
        maxValueText = view.findViewById(R.id.maxValue);
        currentValueText = view.findViewById(R.id.currentValue);
        evProgressBar = view.findViewById(R.id.progressBarEv);
        // The focus view starts transparent; showFocusRect later gives it a visible color. Touches
        // on it go to a TouchListener bound to this fragment.
        focusView.setDrawingColor(Color.TRANSPARENT);
        focusView.setOnTouchListener(new TouchListener(1, this));
        return view;
    }

    /**
     * Safe to call more than once: the animator is cleared after release, so a second call returns
     * at the null check. onPause calls it.
     */
    @Override
    public final void releaseHologram() {
        CoreInfo coreInfo = hologramAnimator;
        if (coreInfo == null) {
            return;
        }
        coreInfo.release();
        hologramAnimator = null;
    }

    /**
     * Called from onAttach, before any view exists. The host must be a CaptureActivity3, or the
     * cast throws. frameThickness truncates the dimension to int before halving, so 5.5 px gives 5
     * and then 2.
     */
    @Override
    public final void initActivity() {
        captureActivity = (CaptureActivity3) getActivity();
        padding = getResources().getDimension(R.dimen.reg_frame_spacing);
        frameThickness = (int) getResources().getDimension(R.dimen.reg_crop_frame_thickness_new) / 2;
    }

    @Override
    public final void setCameraCallback(CameraCallback callback) {
        cameraCallback = callback;
    }

    @Override
    public final void setOverlayColor(int color) {
        overlayColor = color;
    }

    @Override
    public final void setLoadingColor(int color) {
        if (isUiDisabled()) {
            return;
        }
        loadingBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final boolean isOverlayHidden() {
        return overlayHidden;
    }

    @Override
    public final void setBleStateVisible(boolean isVisible) {
        if (isUiDisabled()) {
            return;
        }
        bleStateImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void setHologramImage(Drawable image, ImageView.ScaleType scaleType) {
        if (isUiDisabled()) {
            return;
        }
        hologramAnimationImage.setImageDrawable(image);
        if (scaleType != null) {
            hologramAnimationImage.setScaleType(scaleType);
        }
    }

    /**
     * The AnimationRunnable (mode 0) is posted to the root and runs after the current layout.
     * Setting widgetActive here is what lets the guarded setters act.
     */
    @Override
    public final void setupView(View root) {
        root.post(new AnimationRunnable(this, 0));
        widgetActive = true;
        RegulaUtils.attachStateListeners(mainStatusText, customStatusText, captureButton, swapCameraButton, lightButton, skipPageButton, exitButton);
        // As the old UI's panel does, the ready panel sets the screen up for its camera.
        if (captureActivity != null) {
            captureActivity.updateCameraSettingsAfterSwitch();
        }
    }

    @Override
    public final void setCaptureIcon(Drawable image) {
        if (isUiDisabled()) {
            return;
        }
        captureButton.setImageDrawable(image);
    }

    /**
     * Does nothing in this fragment; the visible status is changed through setMainStatus.
     */
    @Override
    public final void setCurrentStatus(String status) {

    }

    @Override
    public final void setMainStatus(String status) {
        // The call returns early when the text is unchanged, so the relayout and animation below
        // are not restarted. The status must not be null, because contentEquals is called on it.
        if (isUiDisabled() || status.contentEquals(mainStatusText.getText())) {
            return;
        }
        // Auto-size is turned off so the fixed size set next takes effect: through AutoSizeHelper
        // on O_MR1 and later, directly on the AppCompatTextView before that.
        AppCompatTextView textView = mainStatusText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            AutoSizeHelper.disableAutoSize(textView);
        } else if (textView != null) {
            textView.setAutoSizeTextTypeWithDefaults(0);
        }
        mainStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DocReaderUtils.getDefaultPadding(true));
        mainStatusText.setText(status);
        View view = mainStatusText;
        AnimationRunnable animationRunnable = new AnimationRunnable(this, 1);
        if (view == null) {
            RegulaLogger regulaLogger = (RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
            regulaLogger.logSevere("Failed adding RegOneShotPreDrawListener: view is null");
            return;
        }
        // The listener is registered for pre-draw and attach-state events, so the mode 1 animation
        // runs at the next draw, after the new text has been measured.
        PreDrawListener preDrawListener = new PreDrawListener(view, animationRunnable);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(preDrawListener);
        view.addOnAttachStateChangeListener(preDrawListener);
    }

    @Override
    public final void setLightIcon(Drawable image) {
        if (isUiDisabled()) {
            return;
        }
        lightButton.setImageDrawable(image);
    }

    @Override
    public final void setSkipPageIcon(Drawable skipButtonIcon) {
        if (isUiDisabled()) {
            return;
        }
        skipPageButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, skipButtonIcon, null);
    }

    @Override
    public final void setFlipOffset(int i) {
        flipOffset = i;
    }

    @Override
    public final void setChangeFrameVisible(boolean z) {

    }

    @Override
    public final ImageView getBleStateImage() {
        return bleStateImage;
    }

    @Override
    public final void setHologramDistance(double hologramDistance) {
        this.hologramDistance = hologramDistance;
    }

    /**
     * In orientation 0 the size goes to the heights of the capture, light and swap buttons, and in
     * the other orientations to their widths. The exit button is left unchanged. The params are
     * changed in place without setLayoutParams, so the new size shows at the next layout pass.
     */
    @Override
    public final void setButtonSize(int buttonSize) {
        if (isUiDisabled()) {
            return;
        }
        int currentOrientation = orientation;
        View captureButton = this.captureButton;
        if (currentOrientation == 0) {
            captureButton.getLayoutParams().height = buttonSize;
            lightButton.getLayoutParams().height = buttonSize;
            swapCameraButton.getLayoutParams().height = buttonSize;
            return;
        }
        captureButton.getLayoutParams().width = buttonSize;
        lightButton.getLayoutParams().width = buttonSize;
        swapCameraButton.getLayoutParams().width = buttonSize;
    }

    /**
     * Disabled buttons are drawn at alpha 180 of 255 instead of being hidden. The same rule holds
     * for the light, swap and exit buttons.
     */
    @Override
    public final void setCaptureEnabled(boolean enabled) {
        if (isUiDisabled()) {
            return;
        }
        captureButton.setEnabled(enabled);
        captureButton.setImageAlpha(enabled ? 255 : 180);
    }

    @Override
    public final void setPreviewRotation(int rotation) {
        previewRotation = rotation;
    }

    @Override
    public final void setLightVisible(boolean visible) {
        if (isUiDisabled()) {
            return;
        }
        lightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setExitVisible(boolean visible) {
        if (isUiDisabled()) {
            return;
        }
        exitButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void setHologramTypeface(Typeface typeface) {
        if (isUiDisabled()) {
            return;
        }
        skipPageButton.setTypeface(typeface);
    }

    @Override
    public final void setScreenRotation(int rotation) {
        screenRotation = rotation;
    }

    /**
     * This method is not gated by isUiDisabled, only by the view existing. A null or empty list
     * hides the overlay instead of clearing it.
     */
    @Override
    public final void setHologramRects(ArrayList rects) {
        if (hologramRectView == null) {
            return;
        }
        if (rects == null || rects.isEmpty()) {
            hologramRectView.setVisibility(View.INVISIBLE);
            return;
        }
        hologramRectView.setVisibility(View.VISIBLE);
        hologramRectView.setDocLivenessRects(rects);
    }

    @Override
    public final void setSwapCameraIcon(Drawable swapCameraIcon) {
        if (isUiDisabled()) {
            return;
        }
        swapCameraButton.setImageDrawable(swapCameraIcon);
    }

    @Override
    public final void setExitIcon(Drawable exitButtonIcon) {
        if (isUiDisabled()) {
            return;
        }
        exitButton.setImageDrawable(exitButtonIcon);
    }

    /**
     * Returns false and changes nothing while the UI is disabled or a flip is running. Otherwise
     * it marks the host's background as loaded, sets the image and posts the mode 2 animation
     * after layout.
     */
    @Override
    public final boolean showAssistImage(Drawable image, ImageView.ScaleType scaleType) {
        if (isUiDisabled() || flipping) {
            return false;
        }
        CaptureActivity3 activity = captureActivity;
        if (activity != null) {
            activity.backgroundLoaded = true;
        }
        assistImage.setImageDrawable(image);
        if (scaleType != null) {
            assistImage.setScaleType(scaleType);
        }
        assistImage.post(new AnimationRunnable(this, 2));
        return true;
    }

    @Override
    public final void setStrokeCap(Paint.Cap cap) {
        strokeCap = cap;
    }

    /**
     * This method has no UI-state guard. Any exception from the view, including a missing view, is
     * logged and not thrown to the caller.
     */
    @Override
    public final void setCustomFrameImage(Drawable drawable, ImageView.ScaleType scaleType) {
        try {
            customFrameImage.setImageDrawable(drawable);
            if (scaleType != null) {
                customFrameImage.setScaleType(scaleType);
            }
        } catch (Exception e) {
            ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevereError(e);
        }
    }

    /**
     * The invalidate flag must be true for anything to change. PorterDuff SRC replaces the
     * background's pixels with the color instead of tinting them.
     */
    @Override
    public final void setStatusBackgroundColor(int color, boolean invalidate) {
        if (isUiDisabled() || !invalidate) {
            return;
        }
        mainStatusText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
    }

    /**
     * Picks the smaller of the two preview-to-view ratios, so the scaled view fits the preview
     * both ways. For example, a 1080x1920 preview and a 540x1200 view give 2.0 and 1.6, so 1.6.
     * The view must already be measured: a zero measured size makes the float division return
     * Infinity or NaN.
     */
    public final float getFitScale(ImageView imageView) {
        float fitScale;
        int widget = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();

        float scaleX = (float) previewWidth / widget;
        float scaleY = (float) previewHeight / height;
        fitScale = Math.min(scaleX, scaleY);

        return fitScale;
    }

    @Override
    public final void hideHologram() {

    }

    /**
     * This method has no guard. The layout is left VISIBLE at alpha 0 after the 250 ms fade.
     */
    @Override
    public final void playFlashAnimation() {
        animationLayout.setAlpha(1f);
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.animate().alpha(0f).setDuration(250).start();
    }

    /**
     * Edge 0 is the signed vertical gap from the guideline to the top of the button bar. Edge 1 is
     * the horizontal distance to the bar's right edge and edge 2 the distance to its left edge.
     * Any other value gives 0. Positions are read live, so the result is meaningful only after
     * layout.
     */
    public final int getGuideDistance(int edge) {
        switch (edge) {
            case 0:
                return (int) (buttonsLayout.getY() - uiGuideline.getY());
            case 1:
                ConstraintLayout layout = buttonsLayout;
                return (int) Math.abs((layout.getX() + layout.getWidth()) - uiGuideline.getX());
            case 2:
                return (int) Math.abs(buttonsLayout.getX() - uiGuideline.getX());
        }
        return 0;
    }

    @Override
    public final void setHologramAlpha(int color) {
        if (isUiDisabled()) {
            return;
        }
        skipPageButton.setTextColor(color);
    }

    @Override
    public final void updateEvProgress(float currentEv, float minEv, float maxEv) {
        if (isUiDisabled() || evProgressLayout == null) {
            return;
        }
        evProgressLayout.setVisibility(View.VISIBLE);
        // Each value is shown with two decimals through "#0.00", using the default locale's
        // decimal separator.
        minValueText.setText(new DecimalFormat("#0.00").format(minEv));
        maxValueText.setText(new DecimalFormat("#0.00").format(maxEv));
        currentValueText.setText(new DecimalFormat("#0.00").format(currentEv));
        int progressValue = 0;
        int textColor = android.graphics.Color.RED;
        // Values strictly inside the range map linearly onto 10..90 and turn green. For example,
        // min -2, max 2 and current 1 give 0.75, and 10 + 60 = 70. Equal bounds can never satisfy
        // both comparisons, so the division here never sees a zero span.
        if (currentEv > minEv && currentEv < maxEv) {
            textColor = android.graphics.Color.GREEN;
            float progressPercent = (currentEv - minEv) / (maxEv - minEv);
            progressValue = (int) (10 + 80 * progressPercent);
            evProgressBar.setProgress(progressValue);
        } else if (currentEv <= minEv) {
            evProgressBar.setProgress(currentEv < 0 ? 0 : 10);
        } else {
            evProgressBar.setProgress(currentEv > maxEv + 1 ? 100 : 90);
        }
        currentValueText.setTextColor(textColor);
        evProgressBar.getProgressDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void showSkipPageButton() {
        if (isUiDisabled()) {
            return;
        }
        // The background is tinted only when the overlay color differs from the baseline given
        // through setPreviewMaskColor.
        if (overlayColor != originalColor) {
            skipPageButton.getBackground().setColorFilter(overlayColor, PorterDuff.Mode.SRC);
        }
        skipPageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setSwapCameraVisible(boolean z) {
        if (isUiDisabled()) {
            return;
        }
        swapCameraButton.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void showHologram(int orientation, int frameColor, Drawable hologramImage, double distance, ImageView.ScaleType type) {
        // A new animator is built on every call. setHologramImage is guarded, so while the UI is
        // disabled the image is not replaced, but scaling and the animation still run.
        hologramAnimator = new CoreInfo(hologramAnimationImage, hologramRectView);
        setHologramImage(hologramImage, type);
        // The image is scaled to 80% of its fit scale. The large camera distance, scaled by screen
        // density, keeps X and Y rotations from looking strongly distorted.
        float fitScale = getFitScale(hologramAnimationImage) * 0.8f;
        hologramAnimationImage.setScaleX(fitScale);
        hologramAnimationImage.setScaleY(fitScale);
        float density = 3000 * getResources().getDisplayMetrics().density;
        hologramAnimationImage.setCameraDistance(density);
        double adjustedDistance = distance;
        double baseDistance = 1.0;
        // A distance of exactly 1.0 leaves the bias as it is. In landscape with a fit scale above
        // 1, the distance is compressed toward 1: 0.5 becomes 0.8 + 0.1 = 0.9, and 1.5 becomes 0.5
        // * 0.2 + 1.0 = 1.1.
        if (distance != 1.0) {
            BiasLayoutParams layoutParams = (BiasLayoutParams) hologramAnimationImage.getLayoutParams();
            if (orientation != 0 && fitScale > 1.0f) {
                if (distance < 1.0) {
                    baseDistance = 0.8f;
                } else {
                    adjustedDistance -= 1.0;
                }
                adjustedDistance = adjustedDistance * 0.2f + baseDistance;
            }
            // The bias is half the adjusted distance, so a portrait distance of 1.4 gives 0.7 and
            // a compressed 0.9 gives 0.45. The image's params must be BiasLayoutParams.
            layoutParams.bias = (float) (adjustedDistance * 50.0 / 100.0);
            hologramAnimationImage.setLayoutParams(layoutParams);
        }
        hologramAnimator.start(frameColor);
    }

    @Override
    public final void setLightEnabled(boolean z) {
        if (isUiDisabled()) {
            return;
        }
        lightButton.setEnabled(z);
        lightButton.setImageAlpha(z ? 255 : 180);
    }

    @Override
    public final void setMaskAlpha(float f) {
        if (isUiDisabled()) {
            return;
        }
        previewMask.setBackgroundMaskAlpha(f);
    }

    @Override
    public final void setStatusTextColor(int color, boolean invalidate) {
        if (isUiDisabled() || !invalidate) {
            return;
        }
        mainStatusText.setTextColor(color);
    }

    @Override
    public final void setEvMaxBound(double d) {
        evMaxBound = d;
    }

    @Override
    public final void setMaskColor(int color) {
        if (isUiDisabled()) {
            return;
        }
        previewMask.setBackgroundMaskColor(color);
    }

    @Override
    public final void disableSwapCamera() {
        if (isUiDisabled()) {
            return;
        }
        swapCameraButton.setEnabled(false);
        swapCameraButton.setImageAlpha(180);
    }

    @Override
    public final void hideSkipPageButton() {
        if (isUiDisabled()) {
            return;
        }
        skipPageButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setChangeFrameIcon(Drawable d) {

    }

    /**
     * The flip runs posted on the frame view, after layout. It uses the front-page drawable for
     * the given frame source, scaled CENTER_INSIDE.
     */
    @Override
    public final void playCardFlip(CaptureActivity3 activity, int[] frameSource) {
        if (isUiDisabled()) {
            return;
        }
        Drawable front = DocReaderUtils.getFrontPageDrawable(activity, frameSource);
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        overlayFrameLayout.post(new CardFlipAnimator(this, frameSource, activity, front, scaleType, null));
    }

    @Override
    public final void hideCustomStatus() {
        if (isUiDisabled()) {
            return;
        }
        customStatusText.setVisibility(View.INVISIBLE);
    }

    /**
     * This method is not gated by isUiDisabled. It does nothing unless both containers exist, and
     * otherwise empties both and requests a relayout of each.
     */
    @Override
    public final void clearCustomLayouts() {
        ViewGroup customList = customLayout;
        if (customList == null || customBackLayout == null) {
            return;
        }
        customList.removeAllViews();
        customBackLayout.removeAllViews();
        customLayout.requestLayout();
        customBackLayout.requestLayout();
    }

    @Override
    public final void setCaptureVisible(boolean canCapture) {
        if (isUiDisabled()) {
            return;
        }
        captureButton.setVisibility(canCapture ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void hideEvProgress() {
        if (isUiDisabled() || evProgressLayout == null) {
            return;
        }
        evProgressLayout.setVisibility(View.INVISIBLE);
    }

    public final void setDefaultOverlayColor(int color) {
        originalColor = color;
    }

    /**
     * Only records the baseline color used by showSkipPageButton; the mask view is colored through
     * setMaskColor instead.
     */
    @Override
    public final void setPreviewMaskColor(int color) {
        setDefaultOverlayColor(color);
    }

    @Override
    public final void clearAnimations() {
        if (isUiDisabled()) {
            return;
        }
        flipOutImage.clearAnimation();
        flipInImage.clearAnimation();
        assistImage.clearAnimation();
        flipOutImage.setVisibility(View.INVISIBLE);
        flipInImage.setVisibility(View.INVISIBLE);
        assistImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setEvMinBound(double evMinBound) {
        this.evMinBound = evMinBound;
    }

    @Override
    public final void showMetaData(String text) {
        if (isUiDisabled()) {
            return;
        }
        metaDataText.setText(text);
        setMetaDataVisible(true);
    }

    public final void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    @Override
    public final void setExitEnabled(boolean z) {
        if (isUiDisabled()) {
            return;
        }
        exitButton.setEnabled(z);
        exitButton.setImageAlpha(z ? 255 : 180);
    }

    /**
     * The host reference is dropped with the view. Methods that use captureActivity check it for
     * null, and initActivity sets it again only from onAttach.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        captureActivity = null;
    }

    @Override
    public final void setFragmentListener(CaptureConsumer captureConsumer) {
        fragmentListener = captureConsumer;
    }

    @Override
    public final void setStatusTextSize(int textSize, boolean isImportant) {
        if (isUiDisabled() || !isImportant) {
            return;
        }
        // The explicit size is set while auto-size is off. updateStatusTextSize then turns uniform
        // auto-size back on.
        AppCompatTextView mainStatus = mainStatusText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            AutoSizeHelper.disableAutoSize(mainStatus);
        } else if (mainStatus != null) {
            mainStatus.setAutoSizeTextTypeWithDefaults(0);
        }
        mainStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        updateStatusTextSize();
    }

    /**
     * Draws a square whose side is i2, centred on the stored x and y, in color i, with a stroke
     * width of 4. The fade delay is set before each update.
     */
    @Override
    public final void showFocusRect(boolean z, int i, int i2) {
        DrawRectangleView drawRectangleView = focusView;
        if (drawRectangleView == null) {
            return;
        }
        drawRectangleView.setFadeAfter(1000);
        focusView.setStrokeWidth(4);
        focusView.setDrawingColor(i);
        focusView.updateFrame(x, y, i2, i2, z);
    }

    /**
     * Uniform auto-size runs from 12 up to the default padding value in steps of 1, in unit 2
     * (TypedValue.COMPLEX_UNIT_SP).
     */
    public final void updateStatusTextSize() {
        AppCompatTextView textField = mainStatusText;
        int padding = DocReaderUtils.getDefaultPadding(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            AutoSizeHelper.setUniformAutoSize(textField, padding);
        } else if (textField != null) {
            textField.setAutoSizeTextTypeUniformWithConfiguration(12, padding, 1, 2);
        }
    }

    @Override
    public final void setStatusTypeface(Typeface typeface, boolean isImportant) {
        if (isUiDisabled() || !isImportant) {
            return;
        }
        mainStatusText.setTypeface(typeface);
    }

    @Override
    public final void setStatusVisibility(int visibility, boolean isImportant) {
        if (isUiDisabled() || !isImportant) {
            return;
        }
        mainStatusText.setVisibility(visibility);
    }

    @Override
    public final void setLoading(boolean isVisible) {
        setLoadingVisibility(isVisible, null);
    }

    /**
     * With a message resource, the whole loading container is shown so the text is visible.
     * Without one, only the bar is shown and the text is cleared. Hiding always hides both views,
     * whichever of them was shown.
     */
    @Override
    public final void setLoadingVisibility(boolean isVisible, Integer messageResId) {
        if (isUiDisabled()) {
            return;
        }
        TextView textView = loadingText;
        if (messageResId != null) {
            textView.setText(messageResId.intValue());
        } else {
            textView.setText(null);
        }
        View view = messageResId == null ? loadingBar : loadingView;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        loadingView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public final void setMetaDataVisible(boolean isVisible) {
        if (isUiDisabled()) {
            return;
        }
        metaDataText.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Stores the camera frame size, swapping width and height when the rotation differs from the default one.
     */
    @Override
    public final void setCropSize(int rotation, int width, int height) {
        // orientationToDegrees(0) is the reference rotation. Any other value stores a 1920x1080
        // frame as width 1080 and height 1920.
        if (rotation != ConstraintUtils.orientationToDegrees(0)) {
            cameraWidth = height;
            cameraHeight = width;
            return;
        }
        cameraWidth = width;
        cameraHeight = height;
    }

    /**
     * The hologram animator is released whenever the screen pauses. showHologram builds a new one
     * for the next display.
     */
    @Override
    public final void onPause() {
        super.onPause();
        releaseHologram();
    }

    /**
     * The host reloads its background drawable on every resume, and pendingRefresh is raised
     * again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        CaptureActivity3 activity = captureActivity;
        if (activity != null) {
            activity.loadBackgroundDrawable();
        }
        pendingRefresh = true;
    }

    /**
     * This single-argument override is the hook that runs setupView, and setupView enables the UI.
     */
    @Override
    public final void onViewCreated(View view) {
        setupView(view);
    }

    /**
     * A null value counts as off.
     */
    @Override
    public final void setFlashOn(Boolean on) {
        flashOn = on != null && on;
    }

    @Override
    public final void setEvBaseline(double d) {
        evBaseline = d;
    }

    public final void setSkipPageTextSize(int textSize) {
        if (isUiDisabled()) {
            return;
        }
        skipPageButton.setTextSize(textSize);
    }

    /**
     * This method is not gated by isUiDisabled; the focus view must already exist.
     */
    @Override
    public final void invalidateFocus() {
        focusView.invalidate();
    }

    /**
     * Runs the light button's own click listener, so a programmatic toggle takes the same
     * ClickHandler path as a tap.
     */
    @Override
    public final void clickLight() {
        if (isUiDisabled()) {
            return;
        }
        lightButton.callOnClick();
    }

    /**
     * Connecting shows the icon and the connected drawable. Disconnecting only swaps in the
     * disconnect drawable and leaves the icon's visibility unchanged.
     */
    @Override
    public final void setBleConnected(boolean connected) {
        if (isUiDisabled()) {
            return;
        }
        if (connected) {
            setBleStateVisible(true);
        }
        bleStateImage.setImageResource(connected ? R.drawable.reg_1110 : R.drawable.reg_1110_disconnect);
    }

    @Override
    public final void onAttach(Context context) {
        // The activity and the frame dimensions are loaded here, before onCreateView and the
        // setters need them.
        super.onAttach(context);
        initActivity();
    }
}
