/*
 * Gathers the face capture screen's views from its inflated layout into one holder whose fields
 * are all final. The constructor takes eleven views and stores each one. It points the alias
 * fields at the same objects, so one view can be reached under several names without the names
 * ever diverging. It also builds Controls from two buttons of startViews plus a new view created
 * with the root layout's context.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevio.facesdk.view.FaceAreaView;
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView;

/**
 * The views of the face capture screen. The face overlay is also reached as faceArea, faceAreaView,
 * cameraView and faceView, the animation surface as animationView, the root as rootLayout, the
 * camera layer as cameraContainer, the customization layers as bottomPanel and backgroundView.
 */
public final class ActivityViews {
    /** The buttons of the start screen: close, next (start) and skip. */
    public static final class Controls {
        /**
         * Comes from startViews.exitBtn; nextButton likewise comes from startBtn.
         */
        public final View closeButton;
        public final View nextButton;
        public final View skipButton;

        public Controls(View closeButton, View nextButton, View skipButton) {
            this.closeButton = closeButton;
            this.nextButton = nextButton;
            this.skipButton = skipButton;
        }
    }

    public final AnimationSurfaceView animationSurface;
    public final AnimationSurfaceView animationView;
    public final ConstraintLayout cameraConstraintLayout;
    public final ConstraintLayout cameraContainer;
    /**
     * The same object as uiCustomizationLayout and resultView, so a change made through any of the
     * three shows through all of them.
     */
    public final ConstraintLayout bottomPanel;
    /**
     * The same object as uiCustomizationBackLayout.
     */
    public final ConstraintLayout backgroundView;
    public final FrameLayout cameraFrameLayout;
    public final FrameLayout cameraPreview;
    public final ConstraintLayout rootLayout;
    public final ImageView copyrightLayout;
    public final FaceAreaView faceOverlayLayout;
    public final FaceAreaView faceArea;
    public final FaceAreaView faceAreaView;
    public final FaceAreaView cameraView;
    public final FaceAreaView faceView;
    public final LivenessStartViews startViews;
    public final FrameLayout uiCustomLayout;
    public final ConstraintLayout uiCustomizationBackLayout;
    public final ConstraintLayout uiCustomizationLayout;
    public final FrameLayout uiFrameLayout;
    /**
     * The same object as uiFrameLayout.
     */
    public final FrameLayout progressView;
    /**
     * The same object as uiCustomizationLayout, and so also as bottomPanel.
     */
    public final ConstraintLayout resultView;
    public final Controls controls;

    /**
     * Every field past the eleven arguments is derived from them rather than passed separately;
     * since all fields are final, the aliases stay fixed for the holder's whole life.
     */
    public ActivityViews(AnimationSurfaceView animationSurface, ConstraintLayout cameraConstraintLayout, FrameLayout cameraFrameLayout, ConstraintLayout rootLayout, ImageView copyrightLayout, FaceAreaView faceOverlayLayout, LivenessStartViews startViews, FrameLayout uiCustomLayout, ConstraintLayout uiCustomizationBackLayout, ConstraintLayout uiCustomizationLayout, FrameLayout uiFrameLayout) {
        this.animationSurface = animationSurface;
        this.animationView = animationSurface;
        this.cameraConstraintLayout = cameraConstraintLayout;
        this.cameraContainer = cameraConstraintLayout;
        this.bottomPanel = uiCustomizationLayout;
        this.backgroundView = uiCustomizationBackLayout;
        this.cameraFrameLayout = cameraFrameLayout;
        this.cameraPreview = cameraFrameLayout;
        this.rootLayout = rootLayout;
        this.copyrightLayout = copyrightLayout;
        this.faceOverlayLayout = faceOverlayLayout;
        this.faceArea = faceOverlayLayout;
        this.faceAreaView = faceOverlayLayout;
        this.cameraView = faceOverlayLayout;
        this.faceView = faceOverlayLayout;
        this.startViews = startViews;
        this.uiCustomLayout = uiCustomLayout;
        this.uiCustomizationBackLayout = uiCustomizationBackLayout;
        this.uiCustomizationLayout = uiCustomizationLayout;
        this.uiFrameLayout = uiFrameLayout;
        this.progressView = uiFrameLayout;
        this.resultView = uiCustomizationLayout;
        // The start screen has no skip control: skipButton is a detached view whose visibility
        // the screen may still set.
        this.controls = new Controls(startViews.exitBtn, startViews.startBtn, new View(rootLayout.getContext()));
    }
}
