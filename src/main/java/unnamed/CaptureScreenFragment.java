/*
 * Drives the on-screen overlay of a camera capture screen: it inflates one of three layouts by
 * orientation, binds the buttons, status texts, progress bars and animation images, and exposes
 * setters that the host capture activity calls to change them. The lifecycle order matters:
 * onAttach caches the host activity and a spacing dimension, onCreate reads the orientation and
 * size arguments, onCreateView uses them to pick and size the layout, and onViewCreated runs
 * setupView, which sets viewAttached. Until then, and whenever the fragment is not added,
 * isUiBlocked is true and most setters return without touching a view. The card-flip animation and
 * showAssistImage share the flipInProgress flag, whose write is guarded by the static SCREEN_LOCK.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.HologramRectView;
import com.ralnevio.documentreader.api.internal.utils.PreviewMaskView;
import com.ralnevio.dr.fullauthrfid.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * All view references and settings are public fields, so other classes can read or set them
 * directly as well as through the setters below.
 */
public class CaptureScreenFragment extends ScanFragmentBase {
    /**
     * Static, so it is shared by every instance; in this class it guards only the write that sets
     * flipInProgress in playCardFlip.
     */
    public static final Object SCREEN_LOCK = new Object();
    public ConstraintLayout animationLayout;
    public ConstraintLayout customLayout;
    public ConstraintLayout customBackLayout;
    public ConstraintLayout previewLayout;
    public ConstraintLayout overlayFrameLayout;
    public CaptureActivity3 captureActivity;
    public ImageButton swapCameraButton;
    public ImageButton skipPageButton;
    public ImageButton captureButton;
    public ImageButton lightButton;
    public ImageButton exitButton;
    public ImageButton changeFrameButton;
    public ConstraintLayout buttonsLayout;
    public View logoLayout;
    public ImageView flipOutImage;
    public ImageView flipInImage;
    public DrawRectangleView focusView;
    public ImageView assistImage;
    public ImageView customFrameImage;
    public Guideline uiGuideline;
    public TextView metaDataText, mainStatusText, currentStatusText, customStatusText, minValueText, maxValueText,
            currentValueText;
    public ProgressBar loadingBar, evProgressBar;
    public View evProgressLayout;
    /**
     * Nothing in this class sets it; when false, showMessage skips the guideline handling and
     * posts its message runnable to the overlay frame instead.
     */
    public boolean guidelineEnabled;
    /**
     * showMessage compares this with -1; in portrait it posts an extra layout adjustment only when
     * the baseline equals -1.
     */
    public double evBaseline;
    public PreviewMaskView previewMask;
    /**
     * Set true in setupView; together with isAdded it decides isUiBlocked, which gates most of the
     * UI setters.
     */
    public boolean viewAttached;
    public CameraCallback cameraCallback;
    /**
     * orientation comes from the fragment arguments: 1 picks the left-landscape layout, 2 the
     * right-landscape layout, and any other value the default one; screenRotation starts at 1.
     */
    public int orientation, width, height, top, bottom, focusLeftOffset, focusTopOffset, previewWidthPx,
            previewHeight, cardWidth, cardHeight, captureMode, screenRotation = 1, previewRotation, flipOffset;
    /**
     * frameSpacing is read from a dimension resource in initActivity, so it holds pixels for the
     * current display.
     */
    public float progressScale = 10f, frameSpacing;
    public double evMinBound, evMaxBound, evStepSize, evLastValue, evLastStep;
    /**
     * While flipInProgress is true, showAssistImage refuses to replace the assist image and
     * returns false.
     */
    public boolean flipInProgress, flashOn = false;
    /**
     * Filled by setCropSize, which may swap the two dimensions; overlayColor defaults to 0, a
     * fully transparent colour, until setOverlayColor is called.
     */
    public int cropWidth, cropHeight, overlayColor;
    public Paint.Cap strokeCap;
    public HologramRectView hologramView;
    public ImageView hologramImage;
    public ImageView bleStateImage;
    public CoreInfo hologramController;

    /**
     * One instance is attached to all six buttons in onCreateView, and clickLight triggers it
     * through the light button.
     */
    public final ClickRouter buttonClickListener = new ClickRouter(this, 0);
    /**
     * touchHandler below refers to this same instance, so both fields name one listener object.
     */
    public final LayoutRectUpdater layoutRectUpdater = new LayoutRectUpdater(1, this);
    /** The layout listener that places the frame once the overlay is laid out. */
    public final LayoutRectUpdater touchHandler = layoutRectUpdater;
    public Object uiCustomization;
    public float previewScale;
    public int frameThickness;
    public int layoutMode;

    public CaptureScreenFragment() {
        new ClickRouter(this, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readArguments must run here, before onCreateView, because that method picks the layout
        // and the rotated size from orientation, width and height.
        super.onCreate(savedInstanceState);
        readArguments();
    }

    public void setEvMinBound(double minBound) {
        evMinBound = minBound;
    }

    /**
     * The background's colour filter uses overlayColor, so setOverlayColor should be called first
     * or the tint is transparent.
     */
    public void showSkipPageButton() {
        if (isUiBlocked())
            return;
        skipPageButton.getBackground().setColorFilter(overlayColor, PorterDuff.Mode.SRC);
        skipPageButton.setVisibility(View.VISIBLE);
    }

    public void setCropSize(int rotation, int width, int height) {
        // Swap the dimensions when the rotation differs from the natural one
        if (rotation != RotationUtils.toDegrees(0)) {
            cropWidth = height;
            cropHeight = width;
        } else {
            cropWidth = width;
            cropHeight = height;
        }
    }

    /**
     * Clearing the field after release makes repeated calls, such as from onDestroy, do nothing.
     */
    public void releaseHologram() {
        if (hologramController == null)
            return;
        hologramController.release();
        hologramController = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflatedView;
        if (orientation == 2) {
            inflatedView = inflater.inflate(R.layout.reg_ui_layout_land_right, container, false);
        } else {
            if (orientation == 1) {
                inflatedView = inflater.inflate(R.layout.reg_ui_layout_land_left, container, false);
            } else {
                inflatedView = inflater.inflate(R.layout.reg_ui_layout, container, false);
            }
        }

        // The root is turned by the negative of the orientation's degree value and given layout
        // params with height passed as the width, so the unrotated view is laid out with swapped
        // sides and appears upright after rotation; the top and bottom values become its left and
        // right margins.
        if (DeviceUtils.needsRotation(inflatedView.getContext()) && orientation != 0) {
            inflatedView.setRotation(-RotationUtils.toDegrees(orientation));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(height, width);
            Math.abs(height - width);
            lp.setMargins(top, 0, bottom, 0);
            // The CENTER_IN_PARENT rule is honoured only when the container is a RelativeLayout.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            inflatedView.setLayoutParams(lp);
        }

        // Each of the three layouts has to define these ids; a missing button id leaves its field
        // null and the setOnClickListener calls below would throw.
        animationLayout = inflatedView.findViewById(R.id.uiAnimationView);

        customLayout = inflatedView.findViewById(R.id.uiCustomLayout);
        customBackLayout = inflatedView.findViewById(R.id.uiCustomBackLayout);

        loadingBar = inflatedView.findViewById(R.id.loadingPb);
        mainStatusText = inflatedView.findViewById(R.id.mainStatusTv);
        currentStatusText = inflatedView.findViewById(R.id.currentStatusTv);
        customStatusText = inflatedView.findViewById(R.id.customStatusTv);
        flipOutImage = inflatedView.findViewById(R.id.flipOutAnimation);
        flipInImage = inflatedView.findViewById(R.id.flipInAnimation);
        assistImage = inflatedView.findViewById(R.id.assistAnimationIv);
        customFrameImage = inflatedView.findViewById(R.id.customFrameDrawable);

        hologramImage = inflatedView.findViewById(R.id.hologramAnimationIv);
        hologramView = inflatedView.findViewById(R.id.overlayHologram);

        buttonsLayout = inflatedView.findViewById(R.id.buttonsLayout);
        lightButton = inflatedView.findViewById(R.id.lightBtn);
        exitButton = inflatedView.findViewById(R.id.exitBtn);
        captureButton = inflatedView.findViewById(R.id.captureBtn);
        changeFrameButton = inflatedView.findViewById(R.id.changeFrameBtn);
        swapCameraButton = inflatedView.findViewById(R.id.swapCameraBtn);
        skipPageButton = inflatedView.findViewById(R.id.skipPageBtn);
        ConstraintLayout fragmentRootLayout = inflatedView.findViewById(R.id.backgroundLayout);
        focusView = inflatedView.findViewById(R.id.overlayFocusView);
        overlayFrameLayout = inflatedView.findViewById(R.id.overlayFrameView);
        previewLayout = inflatedView.findViewById(R.id.previewLayout);
        previewMask = inflatedView.findViewById(R.id.previewMaskView);
        bleStateImage = inflatedView.findViewById(R.id.bleStateIv);
        logoLayout = inflatedView.findViewById(R.id.regulaLogoLayout);
        metaDataText = inflatedView.findViewById(R.id.metaDataLabel);

        uiGuideline = inflatedView.findViewById(R.id.uiGuideLine);

        evProgressLayout = inflatedView.findViewById(R.id.evProgress);
        minValueText = inflatedView.findViewById(R.id.minValue);
        maxValueText = inflatedView.findViewById(R.id.maxValue);
        currentValueText = inflatedView.findViewById(R.id.currentValue);
        evProgressBar = inflatedView.findViewById(R.id.progressBarEv);

        skipPageButton.setOnClickListener(buttonClickListener);
        lightButton.setOnClickListener(buttonClickListener);
        exitButton.setOnClickListener(buttonClickListener);
        captureButton.setOnClickListener(buttonClickListener);
        changeFrameButton.setOnClickListener(buttonClickListener);
        swapCameraButton.setOnClickListener(buttonClickListener);
        // A transparent colour keeps the focus frame invisible until showFocusRect gives it a real
        // colour.
        focusView.setDrawingColor(Color.TRANSPARENT);
        focusView.setOnTouchListener(new FocusTouchListener(1, this));

        return inflatedView;
    }

    public void setSwapCameraIcon(Drawable drawable) {
        if (isUiBlocked())
            return;
        swapCameraButton.setImageDrawable(drawable);
    }

    /**
     * Passes no progress value, so only the spinner's visibility changes.
     */
    public void setLoading(boolean visible) {
        setLoadingVisibility(visible, null);
    }

    public void setSwapCameraVisible(boolean visible) {
        if (isUiBlocked())
            return;
        swapCameraButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLoadingVisibility(boolean visible, Integer progress) {
        if (isUiBlocked())
            return;
        if (visible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike the INVISIBLE used by the other setters, also frees the spinner's space
            // in the layout.
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void setCaptureEnabled(boolean isEnabled) {
        if (isUiBlocked())
            return;
        captureButton.setEnabled(isEnabled);
        // Disabled buttons are dimmed to alpha 180 of 255, about 71 percent opacity, rather than
        // hidden.
        captureButton.setImageAlpha(isEnabled ? 255 : 180);
    }

    @Override
    public void onDestroyView() {
        called = true;
        // Dropping the activity reference means later calls to showAssistImage and playCardFlip no
        // longer set the activity's backgroundLoaded flag.
        captureActivity = null;
    }

    public void setCaptureIcon(Drawable drawable) {
        if (isUiBlocked())
            return;
        captureButton.setImageDrawable(drawable);
    }

    public void setCaptureVisible(boolean visible) {
        if (isUiBlocked())
            return;
        captureButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setChangeFrameIcon(Drawable drawable) {
        if (isUiBlocked())
            return;
        changeFrameButton.setImageDrawable(drawable);
    }

    public void setChangeFrameVisible(boolean visible) {
        if (isUiBlocked())
            return;
        changeFrameButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        called = true;
        // Stops any running hologram controller before the fragment goes away.
        releaseHologram();
    }

    public void setExitIcon(Drawable drawable) {
        if (isUiBlocked())
            return;
        exitButton.setImageDrawable(drawable);
    }

    public void setExitVisible(boolean visible) {
        if (isUiBlocked())
            return;
        exitButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStop() {
        called = true;
        // invalidateFocus uses focusView without a null check, so it relies on onCreateView having
        // bound it.
        invalidateFocus();
    }

    public void setExitEnabled(boolean isEnabled) {
        if (isUiBlocked())
            return;
        exitButton.setEnabled(isEnabled);
        exitButton.setImageAlpha(isEnabled ? 255 : 180);
    }

    public void setEvMaxBound(double val) {
        evMaxBound = val;
    }

    public void hideCustomStatus() {
        if (isUiBlocked())
            return;
        customStatusText.setVisibility(View.INVISIBLE);
    }

    public void setFrameColor(int frameColor) {
    }

    @Override
    public void onViewCreated(View view) {
        setupView(view);
    }

    public void setFlashOn(Boolean isFlashOn) {
        // A null Boolean is treated as false rather than unboxed, which would throw.
        flashOn = isFlashOn == null ? false : isFlashOn;
    }

    /**
     * Besides stopping their animations, the three images are hidden so no leftover frame stays on
     * screen.
     */
    public void clearAnimations() {
        if (isUiBlocked())
            return;
        flipOutImage.clearAnimation();
        flipInImage.clearAnimation();
        assistImage.clearAnimation();

        flipOutImage.setVisibility(View.INVISIBLE);
        flipInImage.setVisibility(View.INVISIBLE);
        assistImage.setVisibility(View.INVISIBLE);
    }

    public void setHologramImage(Drawable drawable, ImageView.ScaleType scaleType) {
        if (!isUiBlocked()) {
            hologramImage.setImageDrawable(drawable);
            // A null scale type keeps whatever scale type the image already has.
            if (scaleType != null) {
                hologramImage.setScaleType(scaleType);
            }
        }
    }

    public void setLightIcon(Drawable drawable) {
        if (isUiBlocked())
            return;
        lightButton.setImageDrawable(drawable);
    }

    public void setLightVisible(boolean visible) {
        if (isUiBlocked())
            return;
        lightButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLightEnabled(boolean isEnabled) {
        if (isUiBlocked())
            return;
        lightButton.setEnabled(isEnabled);
        lightButton.setImageAlpha(isEnabled ? 255 : 180);
    }

    public void setStatusBackgroundColor(int color, boolean isMain) {
        if (isUiBlocked())
            return;
        if (isMain) {
            // The colour filter recolours the existing background drawable in place instead of
            // replacing it.
            mainStatusText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        } else {
            currentStatusText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        }
    }

    public void setStatusTextColor(int color, boolean isMain) {
        if (isUiBlocked())
            return;
        if (isMain) {
            mainStatusText.setTextColor(color);
        } else {
            currentStatusText.setTextColor(color);
        }
    }

    public void setStatusTextSize(int sp, boolean isMain) {
        if (isUiBlocked())
            return;
        if (isMain) {
            // Sizes are in sp, so the text also scales with the user's system font size setting.
            mainStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        } else {
            currentStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setStatusTypeface(Typeface typeface, boolean isMain) {
        if (isUiBlocked())
            return;
        if (isMain) {
            mainStatusText.setTypeface(typeface);
        } else {
            currentStatusText.setTypeface(typeface);
        }
    }

    public void setStatusVisibility(int visibility, boolean isMain) {
        if (isUiBlocked())
            return;
        if (isMain) {
            // Hiding the secondary status always goes through; only showing it is refused while
            // its text is empty.
            mainStatusText.setVisibility(visibility);
        } else {
            // An empty secondary status is never shown
            if (visibility == View.VISIBLE && currentStatusText.getText().toString().isEmpty()) {
                return;
            }
            currentStatusText.setVisibility(visibility);
        }
    }

    public void showMetaData(String text) {
        if (isUiBlocked())
            return;
        metaDataText.setText(text);
        // The text is set before the label is made visible, so the old text is never shown with
        // the new visibility.
        setMetaDataVisible(true);
    }

    public void setMetaDataVisible(boolean visible) {
        if (isUiBlocked())
            return;
        metaDataText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Unlike the other setters this checks only for a bound focusView, not isUiBlocked; it draws a
     * square of sideLength on each side at the stored offsets, passing the top offset before the
     * left one.
     */
    public void showFocusRect(boolean show, int focusRectColor, int sideLength) {
        if (focusView == null)
            return;
        focusView.setFadeAfter(1000);
        focusView.setStrokeWidth(4);
        focusView.setDrawingColor(focusRectColor);
        focusView.updateFrame(focusTopOffset, focusLeftOffset, sideLength, sideLength, show);
    }

    /**
     * Sets the skip-page button's image, exactly as setSkipPageIcon does.
     */
    public void setCustomFrameIcon(Drawable drawable) {
        if (isUiBlocked())
            return;
        skipPageButton.setImageDrawable(drawable);
    }

    public void showMessage(int resId, String text, boolean isStatusMessage) {
        if (isUiBlocked())
            return;

        // With the guideline enabled, portrait may queue a layout adjustment first; landscape
        // moves the guideline to the begin edge for orientation 2 and to the end edge otherwise,
        // before the message runnable is queued on the guideline.
        if (guidelineEnabled && uiGuideline != null) {
            if (orientation == 0) {
                if (evBaseline == -1d) {
                    // Both runnables go to the same UI-thread queue, so this adjustment runs
                    // before the message runnable posted below.
                    mainStatusText.post(new LayoutAdjustRunnable(this, 1));
                }
            } else {
                if (orientation == 2) {
                    uiGuideline.setGuidelineBegin(0);
                } else {
                    uiGuideline.setGuidelineEnd(0);
                }
            }
            uiGuideline.post(new ShowMessageRunnable(this, text, resId, 0));
        } else {
            // Posting defers the message until the overlay frame has been through its pending
            // layout pass.
            overlayFrameLayout.post(new ShowMessageRunnable(this, text, resId, 1));
        }
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
    }

    public ImageView getBleStateImage() {
        return bleStateImage;
    }

    public void setHologramDistance(double distance) {
    }

    /**
     * Missing keys default to 0, and with no arguments bundle the fields keep their current
     * values, which start at 0.
     */
    public void readArguments() {
        Bundle args = this.arguments;
        if (args != null) {
            orientation = args.getInt("Orientation", 0);
            width = args.getInt("Width", 0);
            height = args.getInt("Height", 0);
            bottom = args.getInt("Bottom", 0);
            args.getInt("Left", 0);
            args.getInt("Right", 0);
            top = args.getInt("Top", 0);
        }
    }

    public void hideHologram() {
    }

    /**
     * Returns the overlay frame's bounds in previewLayout's coordinates, or null while the UI is
     * blocked or either view is unbound.
     */
    public Rect getOverlayRect() {
        if (isUiBlocked()
                || overlayFrameLayout == null || previewLayout == null) {
            return null;
        }
        Rect rect = new Rect();
        overlayFrameLayout.getDrawingRect(rect);
        // offsetDescendantRectToMyCoords throws IllegalArgumentException unless overlayFrameLayout
        // lies inside previewLayout.
        previewLayout.offsetDescendantRectToMyCoords(overlayFrameLayout, rect);
        return rect;
    }

    public void setHologramAlpha(int alpha) {
    }

    /**
     * Fits the image to the card by the tighter of the two ratios, never below 1, then takes 80
     * percent of that. Example: a 800x500 card and a 400x400 image give ratios 2.0 and 1.25, so
     * 0.8 × 1.25 = 1.0; an image larger than the card gets 0.8. An unmeasured image with size 0
     * makes its ratio infinite, or NaN when the card size is also 0.
     */
    public final float computeImageScale(ImageView imageView) {
        float widthRatio = (float) cardWidth / imageView.getMeasuredWidth();
        float heightRatio = (float) cardHeight / imageView.getMeasuredHeight();
        return 0.8f * Math.max(Math.min(widthRatio, heightRatio), 1f);
    }

    public void setHologramTypeface(Typeface typeface) {
    }

    /**
     * Null-safe because not every layout needs to contain the exposure progress view.
     */
    public void hideEvProgress() {
        if (isUiBlocked())
            return;
        if (evProgressLayout != null)
            evProgressLayout.setVisibility(View.INVISIBLE);
    }

    public void setCaptureColor(int captureButtonColor) {
    }

    /** The multipage button's default background colour; the old UI has none to keep. */
    public void setPreviewMaskColor(int color) {
    }

    /**
     * Forces the focus rectangle view to redraw; focusView must already be bound.
     */
    public void invalidateFocus() {
        focusView.invalidate();
    }

    public void setLoadingColor(int color) {
        if (isUiBlocked())
            return;
        // SRC_ATOP tints only the pixels the spinner draws, keeping its transparent areas
        // transparent.
        loadingBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public boolean isOverlayHidden() {
        return false;
    }

    /**
     * Zero or negative sizes are ignored; the size is in pixels and is applied to both width and
     * height so the spinner stays square.
     */
    public void setLoadingSize(int size) {
        if (isUiBlocked() || size <= 0)
            return;

        ConstraintLayoutParams loadingLayoutParams = (ConstraintLayoutParams) loadingBar.getLayoutParams();
        loadingLayoutParams.width = size;
        loadingLayoutParams.height = size;
        loadingBar.setLayoutParams(loadingLayoutParams);
    }

    /**
     * True before setupView has run and whenever the fragment is not added to an activity.
     */
    public final boolean isUiBlocked() {
        return !viewAttached || !isAdded();
    }

    public void setFragmentListener(CaptureConsumer ignore) {
    }

    public void clickLight() {
        if (isUiBlocked())
            return;
        // callOnClick runs the shared click listener as if the button were pressed, without the
        // click sound or accessibility event that performClick adds.
        lightButton.callOnClick();
    }

    public void setCurrentStatus(String status) {
        if (isUiBlocked())
            return;
        currentStatusText.setText(status);
    }

    public void initActivity() {
        // The cast throws ClassCastException if the host activity is not a CaptureActivity3; it
        // runs from onAttach, so getActivity is already set.
        captureActivity = (CaptureActivity3) this.getActivity();
        Resources res = this.getResources();
        frameSpacing = res.getDimension(R.dimen.reg_frame_spacing);
    }

    public void setCameraCallback(CameraCallback callback) {
        this.cameraCallback = callback;
    }

    /**
     * Same as setCameraCallback; the scenario object is stored as the camera callback.
     */
    public void setScenario(CameraCallback scenario) {
        setCameraCallback(scenario);
    }

    /** The app's customization of the capture screen, kept for the views that read it. */
    public void setUiCustomization(Object customization) {
        this.uiCustomization = customization;
    }

    /**
     * Only the crop size is updated; see setCropSize for the dimension swap.
     */
    public void setPreviewGeometry(int rotation, int width, int height) {
        setCropSize(rotation, width, height);
    }

    public void setFrameThickness(int thickness) {
        this.frameThickness = thickness;
    }

    public void setSkipPageIcon(Drawable icon) {
        if (isUiBlocked())
            return;
        skipPageButton.setImageDrawable(icon);
    }

    public void setCaptureButtonVisible(boolean visible) {
        setCaptureVisible(visible);
    }

    /**
     * Passes the flag straight through, so true enables the capture button and false dims and
     * disables it.
     */
    public void setCapturingState(boolean capturing) {
        setCaptureEnabled(capturing);
    }

    public void setBleIndicatorVisible(boolean visible) {
        setBleStateVisible(visible);
    }

    public ImageView getBatteryView() {
        return getBleStateImage();
    }

    public void setupView(View v) {
        // The runnable runs after the current layout pass, while viewAttached below is set at
        // once, so setters work immediately but the layout adjustment comes later.
        v.post(new LayoutAdjustRunnable(this, 0));
        viewAttached = true;

        // RoundedCorner and getRoundedCorner exist only from API 31, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WeakHashMap viewTags = ViewRegistry.views;
            ViewInsets viewInsets = WindowInsetsHelper.getInsets(v);
            if (viewInsets != null) {
                WindowInsets insets = viewInsets.toWindowInsets();
                if (insets != null) {
                    RoundedCorner rounded = RoundedCornerHelper.getRoundedCorner(insets);
                    if (rounded != null) {
                        // Keep the buttons clear of the screen's rounded corners
                        int cornerRadius = rounded.getRadius();
                        int buttonSize = this.getResources().getDimensionPixelSize(R.dimen.reg_img_button_size);
                        // Example: a 120 px corner radius and a 96 px button give a 24 px margin
                        // on the left, bottom and right of the buttons row; a button larger than
                        // the radius leaves the margins unchanged.
                        if (buttonSize <= cornerRadius) {
                            int offset = Math.abs(cornerRadius - buttonSize);
                            ConstraintLayoutParams layoutParams = (ConstraintLayoutParams) buttonsLayout.getLayoutParams();
                            layoutParams.leftMargin = offset;
                            layoutParams.bottomMargin = offset;
                            layoutParams.rightMargin = offset;
                            buttonsLayout.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }

        // The activity may already have been cleared by onDestroyView, so the activity calls are
        // skipped when it is null.
        CaptureActivity3 act = captureActivity;
        if (act != null) {
            act.loadBackgroundDrawable();
            act.updateCameraSettingsAfterSwitch();
        }

        // The status texts and all six buttons are handed over together after the view is ready.
        ViewUtils.attachStateListeners(mainStatusText, currentStatusText, customStatusText,
                captureButton, swapCameraButton, changeFrameButton, lightButton, skipPageButton, exitButton);
    }

    public void hideSkipPageButton() {
        if (isUiBlocked())
            return;
        skipPageButton.setVisibility(View.INVISIBLE);
    }

    public void setMaskAlpha(float alpha) {
        if (isUiBlocked())
            return;
        previewMask.setBackgroundMaskAlpha(alpha);
    }

    public void setEvBaseline(double baseline) {
        this.evBaseline = baseline;
    }

    public void setMaskColor(int color) {
        // Checks only viewAttached, not isAdded, unlike the other mask setter.
        if (!viewAttached)
            return;
        previewMask.setBackgroundMaskColor(color);
    }

    public void setMainStatus(String text) {
        if (isUiBlocked())
            return;
        mainStatusText.setText(text);
    }

    public void setBleConnected(boolean isConnected) {
        if (isUiBlocked())
            return;
        // A connection forces the indicator visible; a disconnection swaps the icon but leaves the
        // current visibility as it is.
        if (isConnected) {
            setBleStateVisible(true);
        }
        bleStateImage.setImageResource(isConnected ?
                R.drawable.reg_1110 :
                R.drawable.reg_1110_disconnect);
    }

    public void disableSwapCamera() {
        if (isUiBlocked())
            return;
        // Gives the same dimmed look as the other disabled buttons; nothing in this class enables
        // the button again.
        swapCameraButton.setEnabled(false);
        swapCameraButton.setImageAlpha(180);
    }

    public void setBleStateVisible(boolean visible) {
        if (isUiBlocked())
            return;
        bleStateImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Five buttons are resized; the skip-page button keeps its size. The params are changed in
     * place, so the new sizes take effect at the next layout pass.
     */
    public void setButtonSize(int sideLength) {
        if (isUiBlocked())
            return;

        captureButton.getLayoutParams().width = sideLength;
        captureButton.getLayoutParams().height = sideLength;
        lightButton.getLayoutParams().width = sideLength;
        lightButton.getLayoutParams().height = sideLength;
        swapCameraButton.getLayoutParams().width = sideLength;
        swapCameraButton.getLayoutParams().height = sideLength;
        exitButton.getLayoutParams().width = sideLength;
        exitButton.getLayoutParams().height = sideLength;
        changeFrameButton.getLayoutParams().width = sideLength;
        changeFrameButton.getLayoutParams().height = sideLength;
    }

    /**
     * Has no isUiBlocked check; any exception, for example from an unbound image view, is logged
     * as a severe error through the reader facade's logger instead of reaching the caller.
     */
    public void setCustomFrameImage(Drawable drawable, ImageView.ScaleType scaleType) {
        try {
            customFrameImage.setImageDrawable(drawable);
            if (scaleType != null) {
                customFrameImage.setScaleType(scaleType);
            }
        } catch (Exception e) {
            ((ErrorLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevereError(e);
        }
    }

    public void clearCustomLayouts() {
        // Both containers must be bound; if either is null nothing is removed.
        if (customLayout != null && customBackLayout != null) {
            customLayout.removeAllViews();
            customBackLayout.removeAllViews();
            customLayout.requestLayout();
            customBackLayout.requestLayout();
        }
    }

    public void setCaptureMode(int mode) {
        this.captureMode = mode;
    }

    public void updateEvProgress(float current, float min, float max) {
        if (isUiBlocked())
            return;

        if (evProgressLayout != null) {
            evProgressLayout.setVisibility(View.VISIBLE);

            // Values are shown with two decimals, so 1.5 becomes "1.50" and 0.5 becomes "0.50".
            DecimalFormat numberFormat = new DecimalFormat("#0.00");
            minValueText.setText(numberFormat.format(min));
            maxValueText.setText(numberFormat.format(max));
            currentValueText.setText(numberFormat.format(current));

            int barValue, color;
            // Example with min -2 and max 2: current 1 gives (3 / 4) × 80 = 60, so the bar is at
            // 70 and green. Because the range check is strict, min equal to max never reaches the
            // division.
            if (current > min && current < max) {
                // In range values fill 10..90 of the bar
                float normalizedRange = (current - min) / (max - min) * 80.0F;
                barValue = (int) (10.0F + normalizedRange);
                color = Color.GREEN;
            } else {
                // At or below min, negative values empty the bar and other values sit at 10. Above
                // the in-range band, values more than 1 past max fill the bar and the rest sit at 90.
                if (current <= min) {
                    // Example: current equal to min -2 is negative and gives 0; with min 0,
                    // current 0 gives 10; with max 2, current 2 gives 90 and current 5 gives 100.
                    barValue = (current < 0.0F) ? 0 : 10;
                } else {
                    barValue = (current > max + 1.0F) ? 100 : 90;
                }
                color = Color.RED;
            }

            evProgressBar.setProgress(barValue);
            currentValueText.setTextColor(color);
            Drawable progressDrawable = evProgressBar.getProgressDrawable();
            // SRC_IN tints the bar's drawn pixels with the same green or red used for the value
            // text.
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setProgressScale(float scale) {
        this.progressScale = scale;
    }

    public boolean showAssistImage(Drawable drawable, ImageView.ScaleType scaleType) {
        // Returning false tells the caller the image was not shown, either because the UI is
        // blocked or because a card flip is running.
        if (isUiBlocked() || flipInProgress)
            return false;

        if (captureActivity != null) {
            captureActivity.backgroundLoaded = true;
        }

        assistImage.setImageDrawable(drawable);

        if (scaleType != null) {
            assistImage.setScaleType(scaleType);
        }

        // Layout adjustment mode 2 is posted so it runs after the new drawable has been measured.
        assistImage.post(new LayoutAdjustRunnable(this, 2));
        return true;
    }

    public void setStrokeCap(Paint.Cap cap) {
        this.strokeCap = cap;
    }

    /**
     * Has no isUiBlocked check, so animationLayout must be bound. Resetting alpha to 1 first makes
     * each call start from fully opaque; the layer fades to 0 over 250 ms and stays VISIBLE at
     * zero alpha.
     */
    public void playFlashAnimation() {
        animationLayout.setAlpha(1.0F);
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.animate().alpha(0.0F).setDuration(250L).start();
    }

    public void setFlipOffset(int offset) {
        this.flipOffset = offset;
    }

    public void playCardFlip(CaptureActivity3 activity, int[] status) {
        // Both drawables are fetched before the UI check, so they are loaded even when the
        // animation is then skipped.
        Drawable frontDrawable = DocReaderUtils.getFrontPageDrawable(activity, status);
        ImageView.ScaleType scale = ImageView.ScaleType.CENTER_INSIDE;

        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        Drawable backDrawable = DocReaderUtils.getBackPageDrawable(activity, status);
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();

        if (isUiBlocked()) {
            return;
        }

        if (captureActivity != null) {
            captureActivity.backgroundLoaded = true;
        }

        // Both customization values are multiplied by 1000 and used as animator start delays,
        // which Android reads in milliseconds.
        long firstPause = (long) (com.ralnevio.documentreader.api.ReaderFacade.instance().customization.d * 1000.0F);
        long secondPause = (long) (com.ralnevio.documentreader.api.ReaderFacade.instance().customization.c * 1000.0F);

        // A single page slides across the frame instead of flipping
        if (status != null && status.length == 1) {
            int targetHeight, targetWidth;
            if (cardHeight < cardWidth) {
                // Example for a landscape card 1000 wide and 600 high: targetHeight is 480, the
                // image is 960 high, and targetWidth is 480 / 0.71, about 676.
                targetHeight = (int) ((float) cardHeight * 0.8F);
                flipOutImage.getLayoutParams().height = targetHeight * 2;
                targetWidth = (int) ((float) targetHeight / 0.71F);
                flipOutImage.getLayoutParams().width = targetWidth;
            } else {
                // Example for a portrait card 600 wide and 1000 high: targetWidth is 480 and the
                // height is 480 × 1.42, about 681.
                targetWidth = (int) ((float) cardWidth * 0.8F);
                flipOutImage.getLayoutParams().width = targetWidth;
                flipOutImage.getLayoutParams().height = (int) ((float) targetWidth * 1.42F);
            }

            flipOutImage.setRotationY(0.0F);
            flipOutImage.setImageDrawable(frontDrawable);
            // Starting at -targetWidth / 2.8, about -241 px for a 676 px width, makes the slide
            // begin above the centre and end the same distance below it.
            flipOutImage.setTranslationY((float) (-targetWidth) / 2.8F);

            AnimatorSet animatorSet = new AnimatorSet();
            int animationDuration = getResources().getInteger(R.integer.reg_card_flip_time_half);

            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(flipOutImage, View.ALPHA, 0.0F, 1.0F);
            fadeIn.setDuration((long) animationDuration);

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(flipOutImage, View.ALPHA, 0.0F);
            fadeOut.setStartDelay(secondPause);
            fadeOut.setDuration((long) animationDuration);

            ObjectAnimator translateUp = ObjectAnimator.ofFloat(flipOutImage, View.TRANSLATION_Y,
                    (float) (-targetWidth) / 2.8F, (float) targetWidth / 2.8F);
            translateUp.setInterpolator(new AccelerateDecelerateInterpolator());
            translateUp.setDuration(1200L);
            translateUp.setStartDelay(firstPause);

            animatorSet.addListener(new CardFlipAnimatorListener(10, this));

            // Run in order: fade in over the half time, wait firstPause, slide for 1200 ms, wait
            // secondPause, then fade out over the half time.
            animatorSet.playSequentially(fadeIn, translateUp, fadeOut);
            flipOutImage.setVisibility(View.VISIBLE);
            animatorSet.start();

            return;
        }

        // Both faces take the scale computed from flipInImage's measured size, so they match
        // during the flip.
        float scaleFactor = computeImageScale(flipInImage);
        flipInImage.setScaleX(scaleFactor);
        flipInImage.setScaleY(scaleFactor);
        flipOutImage.setScaleX(scaleFactor);
        flipOutImage.setScaleY(scaleFactor);

        assistImage.clearAnimation();
        // ViewPropertyAnimator starts on its own at the next frame, so the assist image fades out
        // over 300 ms without a start call.
        assistImage.animate().alpha(0.0F).setDuration(300L);

        flipOutImage.setImageDrawable(frontDrawable);
        flipInImage.setImageDrawable(backDrawable);

        flipOutImage.setRotationY(0.0F);
        flipInImage.setRotationY(0.0F);

        if (scale != null) {
            flipOutImage.setScaleType(scale);
        }

        if (scale != null) {
            flipInImage.setScaleType(scale);
        }

        // The flag is set under the shared lock so showAssistImage will not replace the assist
        // image while the flip runs.
        synchronized (SCREEN_LOCK) {
            flipInProgress = true;
        }

        int animationDurationHalf = getResources().getInteger(R.integer.reg_card_flip_time_half);
        int animationDurationFull = getResources().getInteger(R.integer.reg_card_flip_time_full);

        ObjectAnimator fadeInFront = ObjectAnimator.ofFloat(flipOutImage, View.ALPHA, 0.0F, 1.0F);
        fadeInFront.setDuration((long) animationDurationHalf);

        ObjectAnimator rotateFront = ObjectAnimator.ofFloat(flipOutImage, View.ROTATION_Y, 0.0F, -180.0F);
        rotateFront.setDuration((long) animationDurationFull);

        ObjectAnimator hideFront = ObjectAnimator.ofFloat(flipOutImage, View.ALPHA, 0.0F);
        hideFront.setDuration(0L);
        // The front is hidden and the back shown at the half time; when that is half the full
        // rotation time, the swap happens at the 90 degree point, where the card is edge-on.
        hideFront.setStartDelay((long) animationDurationHalf);

        ObjectAnimator showBack = ObjectAnimator.ofFloat(flipInImage, View.ALPHA, 1.0F);
        showBack.setDuration(0L);
        showBack.setStartDelay((long) animationDurationHalf);

        // The back turns from 180 to 0 degrees while the front turns from 0 to -180, so together
        // they look like one card flipping.
        ObjectAnimator rotateBack = ObjectAnimator.ofFloat(flipInImage, View.ROTATION_Y, 180.0F, 0.0F);
        rotateBack.setRepeatMode(ValueAnimator.REVERSE);
        rotateBack.setDuration((long) animationDurationFull);

        AnimatorSet flipSet = new AnimatorSet();
        // The flip waits firstPause after the front has faded in, and the back fades out
        // secondPause after the flip ends.
        flipSet.setStartDelay(firstPause);
        flipSet.playTogether(rotateFront, hideFront, showBack, rotateBack);

        ObjectAnimator fadeOutBack = ObjectAnimator.ofFloat(flipInImage, View.ALPHA, 1.0F, 0.0F);
        fadeOutBack.setDuration((long) animationDurationHalf);
        fadeOutBack.setStartDelay(secondPause);

        AnimatorSet finalAnimation = new AnimatorSet();
        finalAnimation.playSequentially(fadeInFront, flipSet, fadeOutBack);

        float displayDensity = getResources().getDisplayMetrics().density;
        // The camera distance scales with screen density; a larger distance reduces the
        // perspective stretch of the Y rotation.
        float cameraDistance = displayDensity * (float) getResources().getInteger(R.integer.reg_camera_distance);

        flipOutImage.setCameraDistance(cameraDistance);
        flipInImage.setCameraDistance(cameraDistance);

        flipOutImage.setVisibility(View.VISIBLE);
        finalAnimation.addListener(new FlipAnimationListener(this, 1));
        finalAnimation.start();
    }


    public void setPreviewRotation(int rotation) {
        previewRotation = rotation;
    }

    /**
     * A new controller is created on every call; only the image setter checks isUiBlocked, so the
     * other views must already be bound.
     */
    public void showHologram(int livenessObjectId, int light, Drawable orientationDrawable, double distanceQuant, ImageView.ScaleType scaleType) {
        hologramController = new CoreInfo(hologramImage, hologramView);
        setHologramImage(orientationDrawable, scaleType);

        float imageScale = computeImageScale(hologramImage);
        hologramImage.setScaleX(imageScale);
        hologramImage.setScaleY(imageScale);

        float cameraDistance = getResources().getDisplayMetrics().density * 3000.0F;
        hologramImage.setCameraDistance(cameraDistance);

        // A quant of 1.0 keeps the layout's own bias; other values set verticalBias to half the
        // quant, so 0.6 gives 0.3 and places the image above centre.
        if (distanceQuant != 1.0) {
            ConstraintLayoutParams layoutParams = (ConstraintLayoutParams) hologramImage.getLayoutParams();
            layoutParams.verticalBias = (float) (distanceQuant * 50.0 / 100.0);
            hologramImage.setLayoutParams(layoutParams);
        }

        hologramController.start(light);
    }

    @Override
    public void onAttach(Context context) {
        // initActivity runs after super.onAttach so getActivity already returns the host.
        super.onAttach(context);
        initActivity();
    }

    public void setScreenRotation(int rotation) {
        this.screenRotation = rotation;
    }

    public void setHologramRects(ArrayList hologramRects) {
        if (hologramView == null) {
            return;
        }

        // A null or empty list hides the hologram overlay instead of passing nothing to it.
        if (hologramRects != null && !hologramRects.isEmpty()) {
            hologramView.setVisibility(View.VISIBLE);
            hologramView.setDocLivenessRects(hologramRects);
        } else {
            hologramView.setVisibility(View.INVISIBLE);
        }
    }

}
