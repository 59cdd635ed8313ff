/*
 * Runs a face-capture screen. onCreate checks the inflated layout, reads the capture configuration
 * from the launching intent, picks a camera, attaches the camera and UI fragments, and builds the
 * face detector and liveness uploader. Each camera frame enters onData, where it is rescaled to
 * the preview size if needed and passed to processFrame. While capture is live and the detector is
 * open and not stopped, the frame also goes to the detector with a JSON snapshot of camera and
 * orientation state. Cancel, close and completion stop the detector through its barcodeOnly flag
 * and call completeCapture; notifyClientAndFinish reports the result and clears the shared
 * ApiConfig state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralnevio.dr.fullauthrfid.R;
import com.ralnevio.facesdk.exception.FaceCaptureException;
import com.ralnevio.facesdk.view.FaceAreaView;
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity for face capture with liveness detection.
 *
 * Sets up the camera and UI fragments, passes camera frames to the face detector
 * and uploads recorded liveness videos.
 */
public abstract class BaseCaptureActivity extends CaptureController implements FrameCallback {

    /** Module responsible for detecting faces in live camera frames. */
    public FaceDetectorModule faceDetector;

    // Fragments & UI
    public BaseUiFragment uiFragment;
    /**
     * Created or restored in onCreate under the tag cameraFragmentTag. This class reads its frame
     * size, sensor orientation, camera id, focus lock and flash support through this field, and
     * sends focus areas, camera switches and the light state to it.
     */
    public CameraFragment cameraFragment;
    /** The camera fragment as the source of the sensor and preview sizes. */
    public CameraFragment sensorInfo;
    /**
     * Released and cleared in onDestroy only when the destroy is part of a configuration change.
     * On any other destroy this class leaves it alone.
     */
    public VideoEncoder videoEncoder;
    public boolean encoderEnabled;
    public int videoWidth;
    /**
     * Cleared in onFaceDetectionCompleted when the capture ends.
     */
    public boolean captureActive;
    /**
     * Set to 1 by cancelCapture and onCloseClick just before they call completeCapture, so
     * completeCapture can read the value when it runs.
     */
    public int resultState;
    /**
     * Derived in onCreate from the display rotation: 270 gives 1, 90 gives 2, and 0 or 180 give 0.
     */
    public int orientationMode;
    public int currentSector;
    public int defaultCameraId;
    public RectF lastFaceRect;
    public boolean ovalAnimationRunning;
    /**
     * Runs each command by posting it to mainHandler, so work sent here runs on the main looper.
     * The lambda reads mainHandler only when it is invoked, so it does not matter that mainHandler
     * is declared later in the class. onDestroy clears the handler's queue, which also drops
     * commands posted through this executor that have not run yet.
     */
    public final java.util.concurrent.Executor mainExecutor = command -> this.mainHandler.post(command);
    /** Holder for main views (camera container, face overlay, etc.). */
    public ActivityViews views;

    /** Configuration object for the face capture session. */
    public CaptureConfiguration configuration;

    public FaceMessage faceCaptureState;

    // Camera state
    public int cameraCount; // Total number of cameras on the device
    public int cameraStatus;
    /**
     * Process-wide cache taken from SharedCacheHolder in the constructor. onCreate passes it to
     * both the face detector and the upload service client, so they share the same instance.
     */
    public final SharedCache sharedCache;

    /**
     * Starts at 0. onCreate replaces it with the configured id and then with the camera chosen for
     * the new fragment. onSwapCameraClick decrements it with wraparound, and onCameraOpened copies
     * it back from the fragment.
     */
    public int cameraId = 0;
    public int captureMode = 1;

    public boolean isRecording;
    /**
     * While true, onData still rescales frames and calls processFrame but does not hand them to
     * the detector. It starts true and is set true again on completion and on a camera swap.
     */
    public boolean previewPending = true;
    public RectF faceArea;
    /**
     * Set in onCreate when the orientation lock is ignored or both orientations are allowed.
     * onFaceDetectionCompleted checks it before changing the requested orientation.
     */
    public boolean allowAutoRotate = false;

    // Screen orientation management
    public int lastOrientation;

    // Brightness control
    public Vibrator vibrator; // For haptic
    /**
     * Captured from the window attributes in onResume. onPause writes it back, and so does the
     * screen-light path of setLightState when the light is not requested, returning the window to
     * the brightness it had before capture.
     */
    public float originalBrightness; // Screen brightness before lighting the face

    /**
     * Set after each finish path. onResume checks it and finishes again instead of resuming.
     */
    public boolean finishing; // Set once the activity has been finished

    // Video queue (tag -> filePath)
    public HashMap pendingVideos;

    /**
     * Built in onCreate around a ServiceClient. uploadLivenessVideo submits each upload task to
     * its executor.
     */
    public LivenessUploader livenessUploader;

    /**
     * Registered on the services' state observable in onCameraOpened and removed in
     * unregisterObservers.
     */
    public final ScreenObserver lifecycleObserver;
    /**
     * Counts frames that arrive while previewPending is set; the first five of them are logged as
     * ignored. The first frame that arrives with previewPending cleared resets it to zero, so the
     * next completion again logs five.
     */
    public int frameSkipCount = 0; // Counter for preview frames received after completion

    /**
     * Bound to the main looper. onDestroy removes all its pending callbacks and messages.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Constructor ensures the shared SharedCache is initialized.
     */
    public BaseCaptureActivity() {
        // The first activity constructed creates the shared cache, and later instances reuse it,
        // so its contents outlive a single activity instance.
        if (SharedCacheHolder.instance == null) {
            SharedCacheHolder.instance = new SharedCache();
        }
        sharedCache = SharedCacheHolder.instance;
        // Built in the constructor, so it already exists when onCameraOpened registers it and when
        // unregisterObservers removes it, even if the camera never opened.
        lifecycleObserver = new ScreenObserver(3, this);
    }

    /** Called when the capture is cancelled. */
    @Override
    public void cancelCapture() {
        // Activity.finish only requests the close, so the cleanup below still runs after it.
        // finishing is then set so that a later onResume finishes again instead of resuming.
        super.finish();
        finishing = true;
        ApiConfig.getInstance().getClass();
        // Clears the shared in-progress flag. notifyClientAndFinish clears the same flag on the
        // result path.
        ApiConfig.getInstance().inProgress = false;
        FaceDetectorModule detector = this.faceDetector;
        if (detector != null) {
            // Setting barcodeOnly stops frame delivery. onData returns early while it is set, and
            // a LivenessTask is queued only while it is clear.
            detector.stateFlags.barcodeOnly = true;
        }
        // Marks a cancellation before completeCapture runs, the same way onCloseClick does.
        resultState = 1;
        completeCapture();
    }

    /** Hides the face overlays and stops the surface animation (e.g., during pause or completion). */
    public final void hideFaceOverlays() {
        // The same three steps repeat for the top, rectangle and bottom overlay items: deactivate
        // the item, remove it from layout with GONE, then invalidate the face overlay so it
        // redraws without it.
        FaceAreaView faceArea1 = views.faceOverlayLayout;
        FaceAnimationItem view = faceArea1.topOverlayView;
        view.setActive(false, null);
        view.setVisibility(View.GONE);
        faceArea1.invalidate();

        FaceAreaView view1 = views.faceOverlayLayout;
        FaceAnimationView faceArea = view1.rectOverlayView;
        faceArea.setActive(false, null);
        faceArea.setVisibility(View.GONE);
        view1.invalidate();

        FaceAreaView view2 = views.faceOverlayLayout;
        FaceAnimationItem faceArea2 = view2.bottomOverlayView;
        faceArea2.setActive(false, null);
        faceArea2.setVisibility(View.GONE);
        view2.invalidate();

        AnimationSurfaceView animationSurface = views.animationSurface;
        SurfaceAnimator animationAnimationObject = animationSurface.j;
        // The start animator is ended whenever it exists, but the loop animator only while it is
        // running. ValueAnimator.end jumps to the final value and notifies listeners, so any end
        // handlers fire here.
        if (animationAnimationObject.startAnimator != null) {
            ValueAnimator valueAnimator = animationAnimationObject.startAnimator;
            valueAnimator.end();
        }

        if (animationAnimationObject.loopAnimator != null && animationAnimationObject.loopAnimator.isRunning()) {
            ValueAnimator localValueAnimator = animationAnimationObject.loopAnimator;
            localValueAnimator.end();
        }

        // The animation surface is paused only after its animators have ended, and then removed
        // from layout.
        animationSurface.onPause();
        animationSurface.setVisibility(View.GONE);
    }

    /** Play haptic feedback if enabled and vibrator available. */
    public final void vibrateFeedback() {
        // Needs both the vibrator system service and the configuration flag. The duration comes
        // from an integer resource and is passed to Vibrator.vibrate as milliseconds.
        if (vibrator != null && configuration.vibrationEnabled) {
            vibrator.vibrate(getResources().getInteger(R.integer.facesdk_vibrate_duration));
        }
    }

    /**
     * Checked in onEncodingFinished. When it returns true, a finished video is uploaded at once
     * instead of being queued.
     */
    public abstract boolean isCameraReady();

    /**
     * Callback when video encoding is complete.
     * Either uploads immediately or queues the video.
     */
    public void onEncodingFinished(VideoEncoder encoder, String filePath, int size, String tag, boolean isForce) {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Encoding finished, output file: " + filePath);
        // pendingVideos maps a tag to the file path queued under it. A null result means nothing
        // is queued for this tag.
        String queuedPath = (String) pendingVideos.get(tag);
        boolean sameFile = queuedPath != null && queuedPath.equals(tag);
        // Any one of these three conditions sends the video straight to upload. Otherwise its path
        // is queued under the tag.
        if (this.isCameraReady() || sameFile || isForce) {
            uploadLivenessVideo(encoder, filePath, tag, size);
        } else {
            ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Put video to queue");
            // HashMap keeps one value per key, so a later video with the same tag replaces the
            // path queued earlier.
            pendingVideos.put(tag, filePath);
        }
    }

    /**
     * Uploads recorded liveness video to the server.
     *
     * @param encoder     The encoder that finished
     * @param filePath    Output video file
     * @param tag         Tag for association with session
     * @param size        Video size metadata
     */
    public void uploadLivenessVideo(VideoEncoder encoder, String filePath, String tag, int size) {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Send liveness video");
        // If the file is missing, the method returns without an upload and without logging an
        // error.
        File videoFile = new File(filePath);
        if (!videoFile.exists()) {
            return;
        }
        // The token comes from the subclass and is handed to the upload task together with the
        // file, the tag and the size.
        String token = this.getUploadToken();
        LivenessUploader livenessUploader = this.livenessUploader;
        // encodedPasses and realtime are read from the encoder at this moment and passed into the
        // task as values.
        int flags = encoder.encodedPasses;
        boolean flag = encoder.realtime;
        livenessUploader.getClass();
        ((ErrorReporter) ApiConfig.getInstance().logger)
                .logInfo("Start uploading liveness video with flag state: " + flags);
        // The upload runs on the uploader's executor, so this method returns before the upload has
        // finished and gets no result back.
        livenessUploader.executor.execute(
                new UploadVideoTask(livenessUploader, videoFile, flags, flag, tag, token, size));
    }

    /**
     * Supplies the token passed to each liveness video upload task.
     */
    public abstract String getUploadToken();

    /**
     * Notifies client of completion and finishes activity.
     *
     * @param result The capture result
     */
    public final void notifyClientAndFinish(DatabaseInfo result) {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Notify client and finish activity");
        // Observers are removed first, so no state updates reach this activity while it reports
        // and closes.
        unregisterObservers();
        ApiConfig api = ApiConfig.getInstance();
        LoggingCallback listener = api.requestCallback;
        // The callback is optional. Without one the result is not delivered, but the shared state
        // below is still cleared.
        if (listener != null) {
            listener.onResult(result);
        }
        // The callback, the in-progress flag and the pending request are cleared after delivery,
        // and then reset runs. A later request therefore starts from cleared ApiConfig state.
        api.requestCallback = null;
        api.inProgress = false;
        api.pendingRequest = null;
        api.reset();
        super.finish();
        finishing = true;
    }

    /**
     * Applies a focus/exposure metering rectangle to the camera.
     *
     * The rectangle is scaled down to 80% around its center.
     *
     * @param rect Face bounding box in preview coordinates
     */
    public void applyFocusArea(RectF rect) {
        // null = reset to default
        if (rect == null) {
            // A null rectangle asks the fragment to refresh its parameters instead of setting a
            // metering area.
            cameraFragment.updateParameters();
            return;
        }

        // Reduce meter area to avoid edges
        int width = (int) (rect.width() * 0.8f);
        // Keeps 80% of each side, truncated to int. Example: a 100 by 200 face gives 80 by 160.
        int height = (int) (rect.height() * 0.8f);
        int centerX = (int) rect.centerX();
        int centerY = (int) rect.centerY();

        // Rebuilds the rectangle around the truncated center. Example: the 80 by 160 area centered
        // at (150, 250) runs from (110, 170) to (190, 330).
        RectF adjustedRect = new RectF(centerX - width / 2f, centerY - height / 2f,
                centerX + width / 2f, centerY + height / 2f);

        // A configured custom rotation, when enabled, replaces the computed rotation.
        Integer rotation = configuration.useCustomRotation ? configuration.customRotation : null;

        int value;
        if (rotation != null) {
            value = rotation;
        } else {
            int sensorInfo = cameraFragment.getSensorInfo();
            CameraFragment cameraFragment1 = cameraFragment;
            // When getSensorInfo reports 2, the display rotation is added to the sensor
            // orientation; otherwise it is subtracted, with 360 added first so the result stays
            // non-negative. Example: sensor 270 with display 90 gives 0 in the first case and 180
            // in the second.
            if (sensorInfo == 2) {
                int cameraRotation = cameraFragment1.sensorOrientation;
                value = ((cameraRotation + getDisplayRotation()) % 360);
            } else {
                int rotation1 = cameraFragment1.sensorOrientation;
                int rotation2 = getDisplayRotation();
                value = (rotation1 - rotation2 + 360) % 360;
            }
        }

        // The fragment receives the shrunk rectangle together with the rotation it should use to
        // map it.
        cameraFragment.setFocusArea(adjustedRect, value);
    }

    /**
     * Turns the face light on or off: through the camera where supported,
     * otherwise through the screen brightness.
     * @param enabled whether the light should be ON or OFF
     */
    public final void setLightState(boolean enabled) {
        // There are two paths. When the fragment's focus is locked and getSensorInfo is not 2, the
        // state goes to cameraFragment.setCapturing. In every other case the screen acts as the
        // light: window brightness is raised or restored, and the overlay changes.
        if (cameraFragment.isFocusLocked && cameraFragment.getSensorInfo() != 2) {
            cameraFragment.setCapturing(enabled);
            // On the camera path only turning the light off touches the overlay, clearing its
            // light state and recoloring the root background. Turning it on leaves both unchanged.
            if (!enabled) {
                views.faceOverlayLayout.setLightState(false);
                views.rootLayout.setBackgroundColor(views.faceOverlayLayout.getOverlayColor());
            }
        } else {
            // lightOn is set before the UI fragment is consulted, so this activity's
            // isTorchRequested already reflects the new state during the calls below.
            lightOn = enabled;
            BaseUiFragment localUiFragment = uiFragment;
            // Takes the brightness saved in onResume; it is used when the listener does not
            // request the light.
            float currentScreenBrightness = originalBrightness;
            // Without a UI listener only an error is logged. The overlay and background updates at
            // the end of this branch still run.
            if (localUiFragment.uiListener == null) {
                ((ErrorReporter) ApiConfig.getInstance().logger).logSevere("BaseUiFragment#UiListener interface is not implemented in Activity");
            } else {
                ActivityHost2 fragmentHost = localUiFragment.getHostActivity();
                if (fragmentHost != null) {
                    WindowManager.LayoutParams windowLayoutAttributes = fragmentHost.getWindow().getAttributes();
                    if (localUiFragment.uiListener.isTorchRequested()) {
                        ContentResolver contentResolver = fragmentHost.getContentResolver();
                        // Reads the system brightness setting on the 0 to 255 scale, with -1 if it
                        // cannot be read, and scales it to 0..1. Example: 128 gives about 0.502. A
                        // value of 0, -1 or anything above 255 falls back to 0.5.
                        int currentSystemBrightness = Settings.System.getInt(contentResolver, "screen_brightness", -1);
                        float userScreenBrightness = currentSystemBrightness > 0 && currentSystemBrightness <= 255 ? currentSystemBrightness / 255.0F : 0.5F;
                        // Animates from that start value to full brightness over 1000 ms on a
                        // decelerating curve. Each frame goes to an AnimatorUpdateHandler built
                        // with the window attributes and the host activity.
                        ValueAnimator brightnessAnimator = ValueAnimator.ofFloat(userScreenBrightness, 1.0F).setDuration(1000L);
                        brightnessAnimator.setInterpolator(new DecelerateInterpolator());
                        brightnessAnimator.addUpdateListener(new AnimatorUpdateHandler(2, windowLayoutAttributes, fragmentHost));
                        brightnessAnimator.start();
                    } else {
                        // When the light is not requested, the brightness saved at resume is
                        // written back at once, without animation.
                        windowLayoutAttributes.screenBrightness = currentScreenBrightness;
                        fragmentHost.getWindow().setAttributes(windowLayoutAttributes);
                    }
                }

                // The light button is updated from the same listener answer used for the
                // brightness above.
                boolean flashControlShouldBeVisible = localUiFragment.uiListener.isTorchRequested();
                localUiFragment.updateLightButton(flashControlShouldBeVisible);
            }
            // The overlay follows the requested state on this path, and the root background takes
            // the overlay's color so the two match.
            views.faceOverlayLayout.setLightState(enabled);
            views.rootLayout.setBackgroundColor(views.faceOverlayLayout.getOverlayColor());
        }
    }

    /**
     * Called when face detection is completed successfully.
     * Hides the overlays, pauses the detector and finishes the capture.
     */
    public void onFaceDetectionCompleted() {
        // The order matters: feedback, then the optional orientation request, hiding the overlays,
        // stopping hold-still, gating frames, pausing the detector, and only then the layout swap
        // and completeCapture.
        vibrateFeedback();
        // The requested orientation changes here only when onCreate allowed auto-rotation.
        if (allowAutoRotate) {
            setRequestedOrientation(14);
        }
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Face detection completed");
        this.hideFaceOverlays();
        views.faceOverlayLayout.setFaceHoldStill(false);
        // previewPending stops onData from feeding the detector before the detector is paused and
        // the capture is marked inactive.
        previewPending = true;
        faceDetector.pause();
        captureActive = false;
        resetViewState();
        completeCapture();
    }

    /** Returns the current display rotation (0, 90, 180, 270). */
    public final int getDisplayRotation() {
        // If reading the display throws, rotation stays 0 and the method returns 0 instead of
        // throwing.
        int rotation = 0;
        try {
            rotation = getWindowManager().getDefaultDisplay().getRotation();
        }
        catch (Exception ignored) {
        }

        // Maps the Surface constants to degrees. Any value it does not recognise also gives 0.
        switch (rotation) {
            case Surface.ROTATION_0:
            default:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                return 270;
        }
    }

    /**
     * Set only in the screen-light path of setLightState. The camera-light path leaves it
     * unchanged.
     */
    public boolean lightOn; // True while the face light is requested

    /** Returns true if torch should be used during capture. */
    public boolean isTorchRequested() {
        // True when the light is requested or the fragment reports flash support, so flash support
        // alone makes this true even while the light is off.
        return lightOn || cameraFragment.isFlashSupported();
    }

    /**
     * Main frame processing callback from camera.
     *
     * - Handles orientation change recovery
     * - Rescales the NV21 frame to the preview size if needed
     * - Ignores preview frames when already completed
     * - Passes the frame to the face detector
     *
     * @param raw Raw NV21 frame data
     */
    @Override
    public void onData(byte[] raw) {
        // A 180° flip recreates the camera session
        int currentOrientation = getDisplayRotation();
        // Only a half-turn, such as 90 to 270 or 0 to 180, triggers this. A quarter turn keeps the
        // session. The camera id is reapplied to the fragment, the subclass recreates the
        // activity, and the frame is dropped.
        if (Math.abs(lastOrientation - currentOrientation) == 180) {
            ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("recreate activity after rotate");
            cameraFragment.setCameraId(cameraFragment.cameraId);
            this.recreateActivity();
            // Updating lastOrientation keeps the same flip from triggering again on the next
            // frame.
            lastOrientation = currentOrientation;
            return;
        }

        byte[] processedFrame = raw;
        Size originalFrameSize = cameraFragment.cameraInfo.currentSize;
        // Rescaling runs only when the reported current size differs from the target width given
        // by getMinZoom or the target height given by getMaxZoom. A null current size skips it,
        // and the raw frame is used.
        if (originalFrameSize != null && (originalFrameSize.getWidth() != cameraFragment.getMinZoom()
                || cameraFragment.cameraInfo.currentSize.getHeight() != cameraFragment.getMaxZoom())) {
            int inputWidth = cameraFragment.cameraInfo.currentSize.getWidth();
            int inputHeight = cameraFragment.cameraInfo.currentSize.getHeight();
            int outputWidth = cameraFragment.getMinZoom();
            int outputHeight = cameraFragment.getMaxZoom();

            // Validate input frame
            if (raw != null && raw.length >= inputWidth * inputHeight * 3 / 2) {
                long start = System.currentTimeMillis();

                int outputSize = outputWidth * outputHeight;
                // Example: a 1280 by 720 target gives 921,600 luma bytes and an output array of
                // 1,382,400 bytes.
                processedFrame = new byte[outputSize * 3 / 2]; // NV21 size

                // The scale factors map output pixels back to input pixels. Example: 1920 by 1080
                // into 1280 by 720 gives 1.5 on both axes.
                float scaleX = (float) inputWidth / outputWidth;
                float scaleY = (float) inputHeight / outputHeight;
                // frameSize is where the interleaved VU data starts in the input, and outputSize
                // is where it starts in the output. Both planes use the same scale factors. The
                // chroma plane is handled at half width and half height, with 1 passed for luma
                // and 2 for the interleaved pair.
                int frameSize = inputWidth * inputHeight;

                // Rescale Y plane (full resolution)
                DeviceFeatures.rescalePlane(raw, 0, inputWidth, inputHeight, processedFrame, 0, outputWidth, outputHeight, scaleX, scaleY, 1);

                // Rescale interleaved VU plane (half resolution)
                DeviceFeatures.rescalePlane(raw, frameSize, inputWidth / 2, inputHeight / 2, processedFrame, outputSize, outputWidth / 2, outputHeight / 2, scaleX, scaleY, 2);

                // Logs the rescale time in milliseconds at debug level.
                Logger2.debug(String.format("Performance: Rescaled NV21: %1$d ms", System.currentTimeMillis() - start));
            }
        }

        // processFrame sees every frame that passed the half-turn check, rescaled or not, before
        // the completion and stop checks below.
        processFrame(processedFrame);

        // If completed, skip preview frames
        if (previewPending) {
            // The counter is compared before it is incremented, so the first five frames seen
            // while previewPending is set are logged and returned. Later ones reach the end of the
            // method without detection and without a log.
            if (frameSkipCount++ < 5) {
                ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("onFrame: Preview frame when completed already, ignoring");
                return;
            }
        } else {
            // A live frame resets the counter, so the next completion again logs its first five
            // frames.
            frameSkipCount = 0;

            // Don't process if the detector was cancelled (barcodeOnly is the aborted flag)
            boolean paused = faceDetector.stateFlags.barcodeOnly;
            if (paused) {
                return;
            }

            // Send to face detector
            cameraFragment.getClass();
            ByteBuffer buffer = ByteBuffer.wrap(processedFrame);
            if (buffer != null) {
                ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("onFrame: put frame to Face Detector Module");
                FaceDetectorModule detector = this.faceDetector;
                this.getApplicationContext();
                CameraFragment frameSource = cameraFragment;
                // The frame is copied so the task owns a separate array from processedFrame, which
                // may be the raw array passed in by the camera callback.
                byte[] bytesData = Arrays.copyOf(processedFrame, processedFrame.length);

                frameSource.getClass();
                ByteBuffer data = ByteBuffer.wrap(bytesData);
                CameraFragment fragment = cameraFragment;
                CameraSettings cameraSettings = fragment.cameraInfo;
                Float exposureCompensationValue = fragment.getExposureCompensation();
                // Camera state is gathered into a JSON object. Without camera settings it stays
                // empty and is sent as an empty object.
                JSONObject jsonObject = new JSONObject();
                if (cameraSettings != null) {
                    try {
                        // A JSONException stops the filling partway through. The keys added before
                        // it are kept and still sent.
                        jsonObject.put("ExposureTime", CameraSettings.convertExposure(cameraSettings.exposureTime));
                        jsonObject.put("ISO", cameraSettings.iso);
                        jsonObject.put("ExposureCompensation", cameraSettings.exposureCompensation);
                        jsonObject.put("targetExposureTime", CameraSettings.convertExposure(cameraSettings.targetExposureTime));
                        jsonObject.put("targetIso", cameraSettings.targetIso);
                        jsonObject.put("targetExposure", cameraSettings.targetExposure);
                        jsonObject.put("coreValue", cameraSettings.coreValue);
                        // Frame lag is the capture-to-process timestamp gap divided by 1,000,000
                        // and truncated to int. Example: a gap of 33,500,000 gives 33.
                        jsonObject.put("frameLagMs", (int) ((cameraSettings.processTimestamp - cameraSettings.captureTimestamp) / 1000000L));
                        Size frameSize = cameraSettings.currentSize;
                        // The width and height keys are added only for sizes that are present.
                        if (frameSize != null) {
                            jsonObject.put("currentWidth", frameSize.getWidth());
                            jsonObject.put("currentHeight", cameraSettings.currentSize.getHeight());
                        }
                        Size targetSize = cameraSettings.targetSize;
                        if (targetSize != null) {
                            jsonObject.put("targetWidth", targetSize.getWidth());
                            jsonObject.put("targetHeight", cameraSettings.targetSize.getHeight());
                        }

                        jsonObject.put("modeType", cameraSettings.modeType);
                        // BrightnessValue is computed from the converted exposure time, the ISO
                        // and the fragment's exposure compensation.
                        Float timeMs = Float.valueOf(CameraSettings.convertExposure(cameraSettings.exposureTime).floatValue());
                        Integer isoValue = Integer.valueOf(cameraSettings.iso);
                        jsonObject.put("BrightnessValue", DeviceFeatures.computeBrightness(timeMs, isoValue, exposureCompensationValue));
                    } catch (JSONException e) {
                        ((ErrorReporter) ApiConfig.getInstance().logger).logSevereError(e);
                    }
                }
                // The camera JSON is serialized here and parsed back below under cameraState. The
                // subclass's orientation text is parsed and nested under deviceOrientation, so it
                // has to be JSON object text or null.
                String cameraSettingsString = jsonObject.toString();
                String deviceOrientation = getDeviceOrientationJson();
                JSONObject parentJson = new JSONObject();
                // A parse failure in either part is logged, and parentJson keeps whatever was
                // added before the failure.
                try {
                    if (cameraSettingsString != null) {
                        JSONObject cameraStateJson = new JSONObject(cameraSettingsString);
                        parentJson.put("cameraState", cameraStateJson);
                    }
                    if (deviceOrientation != null) {
                        JSONObject orientationJson = new JSONObject(deviceOrientation);
                        parentJson.put("deviceOrientation", orientationJson);
                    }
                } catch (JSONException e) {
                    ((ErrorReporter) ApiConfig.getInstance().logger).logSevereError(e);
                }
                // This combined text is what the detector task receives along with the frame
                // buffer.
                String depthString = parentJson.toString();
                // A closed detector, a missing state, or a set barcodeOnly or nfcSupported flag
                // all fall through to the skipped-frame log.
                if (!detector.closed) {
                    // Detection runs only while the detector is neither aborted nor finished.
                    ReadStateFlags state = detector.stateFlags;
                    if (state != null && !state.barcodeOnly && !state.nfcSupported) {
                        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Set detector on pause before detection");
                        // The detector is paused before the task is queued, and the method returns
                        // right after so the skip log is not written.
                        detector.pause();
                        detector.executor.execute(new LivenessTask(detector, data, depthString, 4));
                        return;
                    }
                }
                ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Face detector skipped frame");
            }
        }
    }

    /**
     * Must return JSON object text or null. onData parses it and nests it under deviceOrientation,
     * and a parse failure there is logged.
     */
    public abstract String getDeviceOrientationJson();

    public abstract void onCameraReady();

    /**
     * Called when the capture cannot start.
     * @param error Specific error code
     */
    public abstract void showError(int error);

    public abstract void onCameraFacingChanged(boolean isBackCamera);

    public abstract void onOrientationChanged(int newOrientation);

    public abstract void onCaptureStarted();

    /**
     * Snapshot of capture context for the detector (frame size, rotation, camera values, etc.).
     */
    public CaptureSnapshot createSnapshotInfo() {
        // Collects a snapshot of frame size, rotation, orientation, battery, preview scale and
        // exposure values into a new object on each call.
        CaptureSnapshot snapshot = new CaptureSnapshot();
        // Width and height come from the same getters that onData uses as its rescale target.
        snapshot.width = cameraFragment.getMinZoom();
        snapshot.height = cameraFragment.getMaxZoom();

        int rotation;
        // Rotation follows the same rule as applyFocusArea: the custom rotation if enabled,
        // otherwise the sensor orientation plus or minus the display rotation depending on
        // getSensorInfo.
        Integer rotation1 = configuration.useCustomRotation ? configuration.customRotation : null;
        if (rotation1 != null) {
            rotation = rotation1;
        } else {
            int cameraRotation = cameraFragment.getSensorInfo();
            CameraFragment cameraFragment1 = cameraFragment;
            if (cameraRotation == 2) {
                int cameraRotation1 = cameraFragment1.sensorOrientation;
                rotation = ((cameraRotation1 + this.getDisplayRotation()) % 360);
            } else {
                int sensorRotation = cameraFragment1.sensorOrientation;
                int displayRotation = this.getDisplayRotation();
                rotation = (sensorRotation - displayRotation + 360) % 360;
            }
        }
        snapshot.rotation = rotation;
        cameraFragment.getSensorInfo();
        // Portrait is read from the current screen state through IntentHelper, not from the
        // rotation computed above.
        snapshot.portrait = IntentHelper.isScreenPortrait(this);
        Object systemService = getSystemService("batterymanager");
        BatteryManager batteryManager = (BatteryManager) systemService;
        int property = batteryManager.getIntProperty(4);
        snapshot.batteryLevel = property;
        CameraFragment fragment = cameraFragment;
        snapshot.previewScaleX = fragment.previewScaleX;
        snapshot.previewScaleY = fragment.previewScaleY;
        // The remaining values come from subclass getters, so their units and null cases are set
        // there.
        snapshot.brightness = this.getBrightnessValue();
        snapshot.iso = this.getIsoValue();
        snapshot.exposureTime = this.getExposureTimeValue();
        snapshot.exposureCompensation = this.getExposureCompensation();
        snapshot.brightnessLevel = this.getBrightnessFloat();
        snapshot.faceDetected = this.isFaceDetected();
        return snapshot;
    }

    /**
     * Consulted in onCameraOpened when getSensorInfo is 2; true hides the switch camera button.
     */
    public abstract boolean getCameraType();

    /**
     * Called at the end of cancelCapture, onCloseClick and onFaceDetectionCompleted, after
     * resultState and the detector flags have been set.
     */
    public abstract void completeCapture();

    /**
     * Receives each frame that passes the half-turn check in onData, after any rescaling, whether
     * or not capture is still live.
     */
    public abstract void processFrame(byte[] frame);

    public abstract String getSessionId();

    public abstract boolean isFrontCamera();

    public abstract void onFaceRectChanged(RectF rect);

    public abstract void onSectorChanged();

    public abstract void onSessionStart(boolean started);

    public abstract void prepareRecording();

    public abstract void sendStatus(int status);

    public abstract boolean shouldAnimate();

    /**
     * This getter and the four after it feed createSnapshotInfo. Their boxed return types allow
     * null.
     */
    public abstract Float getBrightnessValue();

    public abstract Integer getIsoValue();

    public abstract Float getExposureTimeValue();

    public abstract Integer getExposureCompensation();

    public abstract Float getBrightnessFloat();

    /**
     * Also read by createSnapshotInfo into the snapshot's faceDetected field.
     */
    public abstract boolean isFaceDetected();

    public abstract boolean isPreviewActive();

    public final void onPrepare() {
        ApiConfig.getInstance().getClass();
    }

    /**
     * Finishes the activity and remembers that it was finished.
     */
    @Override
    public final void finish() {
        // finishing is set after super.finish, so onResume finishes again instead of resuming.
        super.finish();
        finishing = true;
    }

    public void onSwapCameraClick() {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Click on swap button in parent activity");
        // The light is switched off and back-camera mode cleared before the switch, so the next
        // camera starts with the light off.
        uiFragment.setLightButtonState(false);
        uiFragment.setBackCameraMode(false);
        setLightState(false);
        // Steps down through the camera ids and wraps to the last one. Example: with 3 cameras, 0
        // goes to 2. With a camera count of 0 the id becomes -1.
        --cameraId;
        if (cameraId < 0) {
            cameraId = cameraCount - 1;
        }
        // previewPending stops onData from feeding the detector while the fragment switches
        // cameras.
        previewPending = true;
        int localCameraId = cameraId;
        cameraFragment.setCameraId(localCameraId);
        ApiConfig config = ApiConfig.getInstance();
        int newCameraId = this.cameraId;
        ErrorReporter reporter = (ErrorReporter) config.logger;
        String format = "Notify client with change camera id=" + newCameraId;
        reporter.logInfo(format);
        // The primary cameraListener is used if set, otherwise the fallback. With neither set, no
        // client is notified of the change.
        DeviceUtils appUtils = config.cameraListener;
        DeviceUtils finalUtils = appUtils;
        if (finalUtils == null) {
            finalUtils = config.fallbackCameraListener;
        }
        if (finalUtils != null) {
            finalUtils.onCameraChanged(newCameraId);
        }
    }

    /**
     * Called when the camera was opened (or failed to open); sets up the UI buttons.
     */
    @Override
    public void onCameraOpened(boolean opened) {
        // Starts at 0, which is View.VISIBLE, and becomes INVISIBLE only when the configuration
        // hides the close button.
        int closeVisibility = 0;
        // On failure the client gets a result with code 7 carrying exception code 6, the detector
        // is stopped and an error message is shown. The method then carries on with the button
        // setup below.
        if (!opened) {
            FaceCaptureException exception = new FaceCaptureException(6);
            DatabaseInfo result = new DatabaseInfo(7, false);
            result.exception = exception;
            notifyClientAndFinish(result);
            ((ErrorReporter) ApiConfig.getInstance().logger).logSevere("Cannot successfully open camera");
            faceDetector.stateFlags.barcodeOnly = true;
            BaseUiFragment fragment = uiFragment;
            ApiConfig.getInstance().getClass();
            fragment.showErrorMessage(getString(R.string.noCameraPermission_title_unavailable));
        }
        // cameraId is copied back from the fragment and published as a string on IntentHelper.
        IntentHelper.currentCameraId = String.valueOf(cameraId = cameraFragment.cameraId);
        // When getSensorInfo is 1 and focus is not locked, the switch button is removed from
        // layout. Otherwise back-camera mode is set from getSensorInfo and the button visibility
        // from the configuration.
        if (cameraFragment.getSensorInfo() == 1 && !cameraFragment.isFocusLocked) {
            View switchButton = uiFragment.switchCameraButton;
            if (switchButton != null) {
                switchButton.setVisibility(View.GONE);
            }
        } else {
            int sensorInfo = cameraFragment.getSensorInfo();
            BaseUiFragment fragment = uiFragment;
            if (sensorInfo == 2) {
                fragment.setBackCameraMode(true);
                if (getCameraType()) {
                    View switchButton = uiFragment.switchCameraButton;
                    if (switchButton != null) {
                        switchButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                fragment.setBackCameraMode(false);
            }
            BaseUiFragment fragment1 = uiFragment;
            // The configuration flag sets the final switch visibility, replacing the INVISIBLE set
            // just above when getCameraType is true.
            int switchVisibility = configuration.showSwitchCameraButton ? View.VISIBLE : View.INVISIBLE;
            View switchButton = fragment1.switchCameraButton;
            if (switchButton != null) {
                switchButton.setVisibility(switchVisibility);
            }
        }
        BaseUiFragment fragment = uiFragment;
        // The light button is shown or made invisible from the configuration; it is never removed
        // from layout here.
        int lightVisibility = configuration.showLightButton ? View.VISIBLE : View.INVISIBLE;
        View lightButton = fragment.lightButton;
        if (lightButton != null) {
            lightButton.setVisibility(lightVisibility);
        }
        BaseUiFragment fragment1 = uiFragment;
        if (!configuration.showCloseButton) {
            closeVisibility = View.INVISIBLE;
        }
        View closeButton = fragment1.closeButton;
        if (closeButton != null) {
            closeButton.setVisibility(closeVisibility);
        }
        // Registers lifecycleObserver with this activity as owner. This also runs on the failure
        // path above.
        ApiConfig.getInstance().getServices().getStateObservable().observe(this, this.lifecycleObserver);
    }

    public void onCloseClick() {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("Called click on close button in parent activity");
        // Same steps as cancelCapture, except that it neither finishes the activity nor clears the
        // shared in-progress flag before completeCapture.
        resultState = 1;
        FaceDetectorModule detector = this.faceDetector;
        if (detector != null) {
            detector.stateFlags.barcodeOnly = true;
        }
        completeCapture();
    }

    public void unregisterObservers() {
        // If no UI fragment is attached, its observer removal is skipped, but lifecycleObserver is
        // still removed.
        if (uiFragment != null) {
            ApiConfig.getInstance().getServices().getStateObservable().removeObserver(uiFragment.stateObserver);
        }
        ApiConfig.getInstance().getServices().getStateObservable().removeObserver(lifecycleObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("onCreate in parent activity");
        // super.onCreate runs before inflation, so restored fragments can be found by tag further
        // down.
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = this.getLayoutInflater();
        // Inflated without a parent. Each required view is then looked up in turn, and id or id1
        // holds the last id tried, so a failure message can name that id.
        View root = inflater.inflate(R.layout.facesdk_activity_face_capture, null, false);
        int id = R.id.animationSurface;
        AnimationSurfaceView animationSurface = (AnimationSurfaceView) ViewFinder.findById(root, R.id.animationSurface);
        if (animationSurface != null) {
            id = R.id.cameraConstraintLayout;
            ConstraintLayout cameraConstraintLayout = (ConstraintLayout) ViewFinder.findById(root, R.id.cameraConstraintLayout);
            if (cameraConstraintLayout != null) {
                id = R.id.cameraFrameLayout;
                FrameLayout cameraFrameLayout = (FrameLayout) ViewFinder.findById(root, R.id.cameraFrameLayout);
                if (cameraFrameLayout != null) {
                    ConstraintLayout rootConstraintLayout = (ConstraintLayout) root;
                    id = R.id.copyrightLayout;
                    ImageView copyrightLayout = (ImageView) ViewFinder.findById(root, R.id.copyrightLayout);
                    // Leaving this block reports the missing root-level view
                    lookup: {
                    if (copyrightLayout != null) {
                        id = R.id.debugInfoTxt;
                        TextView debugInfoTxt = (TextView) ViewFinder.findById(root, R.id.debugInfoTxt);
                        if (debugInfoTxt != null) {
                            id = R.id.faceOverlayLayout;
                            FaceAreaView faceOverlayLayout = (FaceAreaView) ViewFinder.findById(root, R.id.faceOverlayLayout);
                            if (faceOverlayLayout != null) {
                                id = R.id.startLayout;
                                View startLayout = ViewFinder.findById(root, R.id.startLayout);
                                if (startLayout != null) {
                                    // id1 tracks lookups inside startLayout, while id keeps
                                    // tracking lookups in the root layout.
                                    int id1 = R.id.accessoriesImageView;
                                    ImageView accessoriesImageView = (ImageView)ViewFinder.findById(startLayout, R.id.accessoriesImageView);
                                    if (accessoriesImageView != null) {
                                        id1 = R.id.accessoriesTextView;
                                        TextView accessoriesTextView = (TextView)ViewFinder.findById(startLayout, R.id.accessoriesTextView);
                                        if (accessoriesTextView != null) {
                                            id1 = R.id.cameraLevelImageView;
                                            ImageView cameraLevelImageView = (ImageView)ViewFinder.findById(startLayout, R.id.cameraLevelImageView);
                                            if (cameraLevelImageView != null) {
                                                id1 = R.id.cameraLevelTextView;
                                                TextView cameraLevelTextView = (TextView)ViewFinder.findById(startLayout, R.id.cameraLevelTextView);
                                                if (cameraLevelTextView != null) {
                                                    id1 = R.id.endGuideline;
                                                    Guideline endGuideline = (Guideline)ViewFinder.findById(startLayout, R.id.endGuideline);
                                                    if (endGuideline != null) {
                                                        id1 = R.id.exitBtn;
                                                        ImageButton exitBtn = (ImageButton)ViewFinder.findById(startLayout, R.id.exitBtn);
                                                        if (exitBtn != null) {
                                                            id1 = R.id.firstLineLayout;
                                                            LinearLayout firstLineLayout = (LinearLayout)ViewFinder.findById(startLayout, R.id.firstLineLayout);
                                                            if (firstLineLayout != null) {
                                                                id1 = R.id.getReadyTextView;
                                                                TextView getReadyTextView = (TextView)ViewFinder.findById(startLayout, R.id.getReadyTextView);
                                                                if (getReadyTextView != null) {
                                                                    id1 = R.id.headerTextView;
                                                                    TextView headerTextView = (TextView)ViewFinder.findById(startLayout, R.id.headerTextView);
                                                                    if (headerTextView != null) {
                                                                        id1 = R.id.illuminationImageView;
                                                                        ImageView illuminationImageView = (ImageView)ViewFinder.findById(startLayout, R.id.illuminationImageView);
                                                                        if (illuminationImageView != null) {
                                                                            id1 = R.id.illuminationTextView;
                                                                            TextView illuminationTextView = (TextView)ViewFinder.findById(startLayout, R.id.illuminationTextView);
                                                                            if (illuminationTextView != null) {
                                                                                id1 = R.id.livenessStartScrollLayout;
                                                                                ScrollView livenessStartScrollLayout = (ScrollView)ViewFinder.findById(startLayout, R.id.livenessStartScrollLayout);
                                                                                if (livenessStartScrollLayout != null) {
                                                                                    id1 = R.id.mainLayout;
                                                                                    ConstraintLayout mainLayout = (ConstraintLayout)ViewFinder.findById(startLayout, R.id.mainLayout);
                                                                                    if (mainLayout != null) {
                                                                                        id1 = R.id.secondLineLayout;
                                                                                        LinearLayout secondLineLayout = (LinearLayout)ViewFinder.findById(startLayout, R.id.secondLineLayout);
                                                                                        if (secondLineLayout != null) {
                                                                                            id1 = R.id.startBtn;
                                                                                            Button startBtn = (Button)ViewFinder.findById(startLayout, R.id.startBtn);
                                                                                            if (startBtn != null) {
                                                                                                id1 = R.id.startGuideline;
                                                                                                Guideline startGuideline = (Guideline)ViewFinder.findById(startLayout, R.id.startGuideline);
                                                                                                if (startGuideline != null) {
                                                                                                    id1 = R.id.thirdLineLayout;
                                                                                                    LinearLayout thirdLineLayout = (LinearLayout)ViewFinder.findById(startLayout, R.id.thirdLineLayout);
                                                                                                    if (thirdLineLayout != null) {
                                                                                                        ConstraintLayout startLayoutRoot = (ConstraintLayout)startLayout;
                                                                                                        // The start screen's views are bundled into
                                                                                                        // LivenessStartViews, with startLayout cast to its
                                                                                                        // ConstraintLayout root.
                                                                                                        LivenessStartViews startViews = new LivenessStartViews(startLayoutRoot, accessoriesImageView, accessoriesTextView, cameraLevelImageView, cameraLevelTextView, exitBtn, getReadyTextView, headerTextView, illuminationImageView, illuminationTextView, livenessStartScrollLayout, startBtn);
                                                                                                        id = R.id.uiCustomLayout;
                                                                                                        FrameLayout uiCustomLayout = (FrameLayout)ViewFinder.findById(root, R.id.uiCustomLayout);
                                                                                                        if (uiCustomLayout != null) {
                                                                                                            id = R.id.uiCustomizationBackLayout;
                                                                                                            ConstraintLayout uiCustomizationBackLayout = (ConstraintLayout)ViewFinder.findById(root, R.id.uiCustomizationBackLayout);
                                                                                                            if (uiCustomizationBackLayout != null) {
                                                                                                                id = R.id.uiCustomizationLayout;
                                                                                                                ConstraintLayout uiCustomizationLayout = (ConstraintLayout)ViewFinder.findById(root, R.id.uiCustomizationLayout);
                                                                                                                if (uiCustomizationLayout != null) {
                                                                                                                    id = R.id.uiFrameLayout;
                                                                                                                    FrameLayout uiFrameLayout = (FrameLayout)ViewFinder.findById(root, R.id.uiFrameLayout);
                                                                                                                    if (uiFrameLayout != null) {
                                                                                                                        // All views are found at this point, so the holder
                                                                                                                        // is built and the root becomes the content view.
                                                                                                                        views = new ActivityViews(animationSurface, cameraConstraintLayout, cameraFrameLayout, rootConstraintLayout, copyrightLayout, faceOverlayLayout, startViews, uiCustomLayout, uiCustomizationBackLayout, uiCustomizationLayout, uiFrameLayout);
                                                                                                                        this.setContentView((View)rootConstraintLayout);
                                                                                                                        // May be null on devices without the service;
                                                                                                                        // vibrateFeedback checks for that.
                                                                                                                        vibrator = (Vibrator) this.getSystemService("vibrator");
                                                                                                                        Intent intent = this.getIntent();
                                                                                                                        if (intent != null) {
                                                                                                                            // Configuration comes from the intent's parcelable
                                                                                                                            // extra. If the extra is missing, it stays null and
                                                                                                                            // a default is created below.
                                                                                                                            configuration = (CaptureConfiguration) intent.getParcelableExtra("configuration");
                                                                                                                            boolean permissionGranted = intent.getBooleanExtra("PermissionGranted", true);
                                                                                                                            // Without permission, error 2 is shown and setup
                                                                                                                            // stops, so no fragments, detector or uploader are
                                                                                                                            // created on this path.
                                                                                                                            if (!permissionGranted) {
                                                                                                                                this.showError(2);
                                                                                                                                return;
                                                                                                                            }

                                                                                                                            // Without any camera, error 1 is shown and setup
                                                                                                                            // stops in the same way.
                                                                                                                            boolean anyCameraAvailable = intent.getBooleanExtra("AnyCameraAvailable", true);
                                                                                                                            if (!anyCameraAvailable) {
                                                                                                                                this.showError(1);
                                                                                                                                return;
                                                                                                                            }
                                                                                                                        }

                                                                                                                        // A missing configuration, from no intent or no
                                                                                                                        // extra, is replaced by the subclass default before
                                                                                                                        // any field of it is read.
                                                                                                                        if (configuration == null) {
                                                                                                                            configuration = createDefaultConfiguration();
                                                                                                                        }

                                                                                                                        // FLAG_SECURE keeps the window out of screenshots
                                                                                                                        // and off non-secure displays.
                                                                                                                        if (configuration.secureScreen) {
                                                                                                                            Window window = getWindow();
                                                                                                                            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                                                                                                                        }

                                                                                                                        cameraId = configuration.cameraId;
                                                                                                                        if (!configuration.showCopyright) {
                                                                                                                            views.copyrightLayout.setVisibility(View.GONE);
                                                                                                                        }

                                                                                                                        int orientation = this.getDisplayRotation();
                                                                                                                        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("orientation " + orientation);
                                                                                                                        orientationMode = orientation == 270 ? 1 : (orientation == 90 ? 2 : 0);
                                                                                                                        lastOrientation = orientation;

                                                                                                                        // Orientation policy: ignoring the lock or allowing
                                                                                                                        // both orientations unlocks rotation and sets
                                                                                                                        // allowAutoRotate. Portrait only, an empty match or
                                                                                                                        // no orientations list gives portrait. Landscape
                                                                                                                        // only picks reverse landscape when the display is
                                                                                                                        // at 270 and normal landscape otherwise.
                                                                                                                        if (GeneralUtils.isOrientationLockIgnored(this)) {
                                                                                                                            allowAutoRotate = true;
                                                                                                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                                                                                                        } else if (configuration != null && configuration.orientations != null) {
                                                                                                                            boolean allowLandscape = Arrays.asList(configuration.orientations).contains(ScreenOrientation.LANDSCAPE);
                                                                                                                            boolean allowPortrait = Arrays.asList(configuration.orientations).contains(ScreenOrientation.PORTRAIT);
                                                                                                                            if (allowPortrait && allowLandscape) {
                                                                                                                                allowAutoRotate = true;
                                                                                                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                                                                                                            } else if (allowPortrait) {
                                                                                                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                                                                                            } else if (allowLandscape) {
                                                                                                                                if (orientation == 270) {
                                                                                                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                                                                                                                } else {
                                                                                                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                                                                                        }

                                                                                                                        // Created here, so onEncodingFinished relies on
                                                                                                                        // onCreate having reached this line.
                                                                                                                        this.pendingVideos = new HashMap();
                                                                                                                        // DecorViewHelper configures the decor view only on
                                                                                                                        // Android 10 and later.
                                                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                                                                                            DecorViewHelper.configure(this.getWindow().getDecorView().getRootView());
                                                                                                                        }

                                                                                                                        // Restores the saved camera count, defaulting to 1.
                                                                                                                        // If a new camera fragment is created below,
                                                                                                                        // cameraCount is recounted from the device.
                                                                                                                        if (savedInstanceState != null) {
                                                                                                                            cameraCount = savedInstanceState.getInt("cam_count", 1);
                                                                                                                        }

                                                                                                                        views.faceOverlayLayout.setBackgroundOverlayTransparent(false);
                                                                                                                        FragmentStore fragmentStore = this.getFragmentStore();
                                                                                                                        // Fragments are looked up by tag first, so after
                                                                                                                        // recreation the existing ones are reused instead of
                                                                                                                        // being added again.
                                                                                                                        cameraFragment = (FaceCameraFragment) fragmentStore.findByTag("cameraFragmentTag");
                                                                                                                        sensorInfo = cameraFragment;
                                                                                                                        uiFragment = (BaseUiFragment) fragmentStore.findByTag("uiTag");
                                                                                                                        if (cameraFragment == null) {
                                                                                                                            cameraFragment = new FaceCameraFragment();
                                                                                                                            sensorInfo = cameraFragment;
                                                                                                                            // If the camera id list cannot be read, cameraCount
                                                                                                                            // becomes 0.
                                                                                                                            CameraManager appCameraManager = (CameraManager) this.getApplicationContext().getSystemService("camera");

                                                                                                                            int availableCameras;
                                                                                                                            try {
                                                                                                                                availableCameras = appCameraManager.getCameraIdList().length;
                                                                                                                            } catch (CameraAccessException ex) {
                                                                                                                                availableCameras = 0;
                                                                                                                            }

                                                                                                                            cameraCount = availableCameras;
                                                                                                                            int requestedCameraId = cameraId;
                                                                                                                            CameraManager manager = (CameraManager)this.getSystemService("camera");
                                                                                                                            int numOfCameras = -1;

                                                                                                                            try {
                                                                                                                                int count = manager.getCameraIdList().length;
                                                                                                                                int frontCameraId = -1;

                                                                                                                                // get id of frontal camera
                                                                                                                                for (String cameraIdString : manager.getCameraIdList()) {
                                                                                                                                    // Picks the first camera whose LENS_FACING is 0 and
                                                                                                                                    // parses its id string as an integer. A non-numeric
                                                                                                                                    // id throws, and the catch below turns that into -1.
                                                                                                                                    CameraCharacteristics charac = manager.getCameraCharacteristics(cameraIdString);
                                                                                                                                    Integer lensFacing = charac.get(CameraCharacteristics.LENS_FACING);
                                                                                                                                    if (lensFacing != null && lensFacing == 0) {
                                                                                                                                        frontCameraId = Integer.parseInt(cameraIdString);
                                                                                                                                        break;
                                                                                                                                    }
                                                                                                                                }

                                                                                                                                // A requested id within 0 to count minus 1 wins over
                                                                                                                                // the front camera. Example: requested 1 with 2
                                                                                                                                // cameras gives 1. Requested 5 gives the front
                                                                                                                                // camera's id, or -1 if none was found.
                                                                                                                                if (requestedCameraId >= 0 && requestedCameraId < count) {
                                                                                                                                    frontCameraId = requestedCameraId;
                                                                                                                                }

                                                                                                                                numOfCameras = frontCameraId;
                                                                                                                            } catch (Exception e) {
                                                                                                                                numOfCameras = -1;
                                                                                                                            }

                                                                                                                            // The chosen id, possibly -1, reaches the fragment
                                                                                                                            // through its arguments under the key cameraID.
                                                                                                                            cameraId = numOfCameras;
                                                                                                                            Bundle args = new Bundle();
                                                                                                                            args.putInt("cameraID", cameraId);
                                                                                                                            cameraFragment.setArguments(args);
                                                                                                                            // Added to the camera frame layout under
                                                                                                                            // cameraFragmentTag, which is the tag the lookup
                                                                                                                            // above uses after recreation.
                                                                                                                            FragmentOperation transaction = new FragmentOperation(fragmentStore);
                                                                                                                            transaction.add(R.id.cameraFrameLayout, cameraFragment, "cameraFragmentTag", 1);
                                                                                                                            transaction.commit();
                                                                                                                        }

                                                                                                                        if (uiFragment == null) {
                                                                                                                            try {
                                                                                                                                CaptureConfiguration config = configuration;
                                                                                                                                Class registeredUiFragmentClass = null;
                                                                                                                                if (config != null) {
                                                                                                                                    registeredUiFragmentClass = config.uiFragmentClass;
                                                                                                                                }

                                                                                                                                // A UI fragment class from the configuration is
                                                                                                                                // built through its public no-argument constructor.
                                                                                                                                // Each reflection failure is logged and leaves
                                                                                                                                // uiFragment null, so a HostFragment is used
                                                                                                                                // instead.
                                                                                                                                if (registeredUiFragmentClass != null) {
                                                                                                                                    try {
                                                                                                                                        uiFragment = (BaseUiFragment) registeredUiFragmentClass.getConstructor().newInstance();
                                                                                                                                    } catch (NoSuchMethodException e) {
                                                                                                                                        ((ErrorReporter) ApiConfig.getInstance().logger).logSevereError(e);
                                                                                                                                    } catch (IllegalAccessException e) {
                                                                                                                                        ((ErrorReporter) ApiConfig.getInstance().logger).logSevereError(e);
                                                                                                                                    } catch (InstantiationException e) {
                                                                                                                                        ((ErrorReporter) ApiConfig.getInstance().logger).logSevereError(e);
                                                                                                                                    } catch (InvocationTargetException e) {
                                                                                                                                        ((ErrorReporter) ApiConfig.getInstance().logger).logSevereError(e);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            } catch (Exception e) {
                                                                                                                                ((ErrorReporter) ApiConfig.getInstance().logger).logSevere("something happened with getRegisteredUiFragmentClass method, error: " + e.getMessage());
                                                                                                                                uiFragment = null;
                                                                                                                            }

                                                                                                                            if (uiFragment == null) {
                                                                                                                                uiFragment = new HostFragment();
                                                                                                                            }

                                                                                                                            FragmentOperation uiTransaction = new FragmentOperation(fragmentStore);
                                                                                                                            // Added to uiFrameLayout under uiTag, which is the
                                                                                                                            // tag the lookup above uses after recreation.
                                                                                                                            uiTransaction.add(R.id.uiFrameLayout, uiFragment, "uiTag", 1);
                                                                                                                            uiTransaction.commit();
                                                                                                                        }

                                                                                                                        // Runs for both new and restored UI fragments, so
                                                                                                                        // the light button always starts in its off state
                                                                                                                        // here.
                                                                                                                        uiFragment.setLightButtonState(false);
                                                                                                                        int count = getCameraCount();
                                                                                                                        BaseCaptureActivity self = createSelf();
                                                                                                                        // The detector gets the shared cache, the subclass's
                                                                                                                        // camera count and the instance returned by
                                                                                                                        // createSelf.
                                                                                                                        faceDetector = new FaceDetectorModule(sharedCache, count, self);
                                                                                                                        cameraFragment.isPreviewActive = true;
                                                                                                                        // Requests a 1280 by 720 target. The preview size
                                                                                                                        // type is 3 on Android 10 and later and 4 before.
                                                                                                                        cameraFragment.setTargetSize(1280, 720);
                                                                                                                        cameraFragment.previewSizeType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 3 : 4;
                                                                                                                        cameraFragment.useAllSizes = true;
                                                                                                                        ApiConfig api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        TextView headerTextView1 = views.startViews.headerTextView;
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        // The start screen texts are all taken from string
                                                                                                                        // resources, so they follow the app's locale.
                                                                                                                        headerTextView1.setText(getString(R.string.livenessGuide_head));
                                                                                                                        TextView getReadyTextView1 = views.startViews.getReadyTextView;
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        getReadyTextView1.setText(getString(R.string.livenssStart_promptText_getReady));
                                                                                                                        TextView illuminationTextView1 = views.startViews.illuminationTextView;
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        illuminationTextView1.setText(getString(R.string.livenssStart_promptText_illumination));
                                                                                                                        TextView accessoriesTextView1 = views.startViews.accessoriesTextView;
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        accessoriesTextView1.setText(getString(R.string.livenssStart_promptText_noAccessories));
                                                                                                                        TextView cameraLevelTextView1 = views.startViews.cameraLevelTextView;
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        cameraLevelTextView1.setText(getString(R.string.livenssStart_promptText_cameraLevel));
                                                                                                                        TextView startBtn1 = views.startViews.startBtn;
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        startBtn1.setText(getString(R.string.livenessGuide_button));
                                                                                                                        // Places the animation surface above the other
                                                                                                                        // windows so its drawing stays visible over the
                                                                                                                        // camera preview.
                                                                                                                        views.animationSurface.setZOrderOnTop(true);
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        String serviceUrl = api.serviceUrl;

                                                                                                                        // Service URL precedence: an intent extra overrides
                                                                                                                        // the ApiConfig value, and a built-in default is
                                                                                                                        // used when both are null.
                                                                                                                        if (intent != null && intent.getStringExtra("serviceUrl") != null) {
                                                                                                                            serviceUrl = intent.getStringExtra("serviceUrl");
                                                                                                                        }

                                                                                                                        if (serviceUrl == null) {
                                                                                                                            api = ApiConfig.getInstance();
                                                                                                                            Objects.requireNonNull(api);
                                                                                                                            serviceUrl = "https://faceapi.example";
                                                                                                                        }

                                                                                                                        // The upload client shares the same cache as the
                                                                                                                        // detector.
                                                                                                                        ServiceClient uploadService = new ServiceClient(this.sharedCache, serviceUrl);
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        api = ApiConfig.getInstance();
                                                                                                                        api.getClass();
                                                                                                                        livenessUploader = new LivenessUploader(uploadService);
                                                                                                                        ApiConfig.getInstance().getServices().getClass();
                                                                                                                        return;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        // Reached when a root-level view after the start
                                                                                                        // layout is missing. Control leaves the labeled
                                                                                                        // block, and the error below names id.
                                                                                                        break lookup;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // A start layout child is missing. The error names id1,
                                    // resolved through startLayout's resources.
                                    Failures.raise("Missing required view with ID: ".concat(startLayout.getResources().getResourceName(id1)));
                                    return;
                                }
                            }
                        }
                    }
                    }
                }
            }
        }

        // Reports the root-level view that failed, using the last id that was looked up.
        Failures.raise("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending main-thread callbacks are removed so none of them run after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        FaceDetectorModule detector = this.faceDetector;
        if (detector != null) {
            // Stops the detector from taking more frames, as the cancel and close paths do.
            detector.stateFlags.barcodeOnly = true;
        }
        // The encoder is released only during a configuration change. On a final destroy it is
        // left alone here.
        if (this.isChangingConfigurations()) {
            VideoEncoder localVideoEncoder = videoEncoder;
            if (localVideoEncoder != null) {
                localVideoEncoder.release();
                videoEncoder = null;
            }
        }
    }

    /**
     * Hides the customization and camera frame layouts and shows the custom UI layout.
     */
    public final void resetViewState() {
        // Hides the customization and camera frame layouts and shows the custom UI layout.
        // INVISIBLE keeps the hidden layouts' space in the layout.
        views.uiCustomizationLayout.setVisibility(View.INVISIBLE);
        views.cameraFrameLayout.setVisibility(View.INVISIBLE);
        views.uiCustomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("onPause in base activity");
        super.onPause();
        // Overlays are hidden and the window brightness is restored to the value saved at resume,
        // undoing any screen light.
        this.hideFaceOverlays();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = originalBrightness;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("onResume in base activity");
        // A finishing activity is finished again instead of resumed, and brightness is not
        // captured on that path.
        if (finishing) {
            super.finish();
            finishing = true;
        } else {
            super.onResume();
            ((ErrorReporter) ApiConfig.getInstance().logger).logInfo("screen brightness");
            // Saved after super.onResume. onPause and the screen-light path of setLightState write
            // it back.
            originalBrightness = getWindow().getAttributes().screenBrightness;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate reads this key back when it restores the activity.
        bundle.putInt("cam_count", cameraCount);
    }

    /**
     * Called from onData when the display rotation flips by 180 degrees.
     */
    public abstract void recreateActivity();

    /**
     * Its result is passed to the face detector's constructor in onCreate.
     */
    public abstract BaseCaptureActivity createSelf();

    /** Creates default configuration if none provided. */
    public abstract CaptureConfiguration createDefaultConfiguration();

    /**
     * Passed to the face detector's constructor in onCreate. This is separate from the cameraCount
     * field.
     */
    public abstract int getCameraCount();

    public abstract String getServiceUrl();
}
