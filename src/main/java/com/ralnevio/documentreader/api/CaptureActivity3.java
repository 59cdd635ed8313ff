/*
 * Runs a camera session for document recognition. Preview bytes arrive in onData, pass a chain of
 * skip gates, are copied into FrameBuffer slots of the shared ScanSession and posted to the core
 * thread. onCompleted turns each returned status into the next step: another single-frame pass, a
 * white, UV and IR flash sequence driven through the BLE wrapper or device LED files, a page flip,
 * a manual picture, or finishing through onProcessingFinished. onCreate picks the camera fragment
 * and IR camera id, and onStatus and updateCameraSettingsAfterSwitch prepare the UI once a camera
 * reports. FRAME_LOCK guards a few fields that the sensor and frame callbacks share.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackendConfig;
import unnamed.BleCallback;
import unnamed.BleEventHandler;
import unnamed.AuthRequest;
import unnamed.BsiParams;
import unnamed.BuildFlags;
import unnamed.Camera2Fragment;
import unnamed.CameraCallback;
import unnamed.CameraFragment;
import unnamed.CameraPreviewController;
import unnamed.CameraSettings;
import unnamed.CaptureActivityTask;
import unnamed.CaptureCallbacks;
import unnamed.CaptureConsumer;
import unnamed.CaptureRunnable;
import unnamed.CaptureScreenFragment;
import unnamed.ChipData;
import unnamed.ConfigEditor;
import unnamed.ConstraintUtils;
import unnamed.CornerPoint;
import unnamed.CoroutineConfig;
import unnamed.DelegatingCallback;
import unnamed.DeviceUtils;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask2;
import unnamed.DisplayRotationListener;
import unnamed.DocPosition;
import unnamed.DocReaderUtils;
import unnamed.DocumentData;
import unnamed.DocumentReaderManager;
import unnamed.FragmentLogger;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.FocusResultCallback;
import unnamed.FrameBuffer;
import unnamed.FrameCallback;
import unnamed.GeneralUtils;
import unnamed.GestureHandler;
import unnamed.GetRequest;
import unnamed.HintSettings;
import unnamed.ExtraEntry;
import unnamed.ImageLoader;
import unnamed.ImageParams;
import unnamed.KeyEventUtils;
import unnamed.LayoutChangeListener;
import unnamed.Logger2;
import unnamed.MeasurementFlagBuilder;
import unnamed.MultiTaskRunnable;
import unnamed.OrientationHelper;
import unnamed.PinchListener;
import unnamed.PlayServicesChecker;
import unnamed.PlayServicesVersion;
import unnamed.PageRule;
import unnamed.ReaderConfig2;
import unnamed.ReaderUtils;
import unnamed.RegulaLogger;
import unnamed.RegulaUtils;
import unnamed.ResultCallback2;
import unnamed.ResultCallback3;
import unnamed.ResultField;
import unnamed.SaveFileTask;
import unnamed.ScanFragmentBase;
import unnamed.ScanSession;
import unnamed.ScannerConfig;
import unnamed.SdkUtils;
import unnamed.SharedCache;
import unnamed.SuspendBridge;
import unnamed.VideoEncoder;

public class CaptureActivity3 extends BluetoothBaseActivity implements FrameCallback, SensorEventListener, ResultCallback3 {
    /**
     * Static, so every instance of the activity shares one monitor. It is taken to bump the frame
     * counter, to reset currentFrame and canRecognize, to flip deviceMoving, and around the page
     * advance in startNextPage.
     */
    public static final Object FRAME_LOCK = new Object();
    /**
     * Set by startNextPage. updateCameraSettingsAfterSwitch reads it to show the skip-page button
     * again after a camera switch rebuilds the UI.
     */
    public boolean showSkipPageButtonFlag;
    /**
     * While true, scheduleFrameCheck posts nothing, and updateCameraSettingsAfterSwitch shows the
     * capture button.
     */
    public boolean autoTimeoutDisabled;
    /**
     * Set by onStatus once a camera reports. After that, updateCameraSettingsAfterSwitch starts
     * recording and pushes preview geometry, and updateOrientation may start the first recording.
     */
    public boolean cameraSwitching;
    /**
     * Set by onProcessingFinished when more pages remain. startNextPage does nothing unless it is
     * true and clears it, so each finished page triggers one flip.
     */
    public boolean resultPending;
    /**
     * Makes the next updateOrientation call apply a rotation even when it equals the current one;
     * onResume sets it for lock type 2.
     */
    public boolean forceRefocus;
    /**
     * Raised when processFrame requests a UV flash. While it is up, processFrame neither asks for
     * another flash nor starts serial recognition with the stored frames.
     */
    public boolean flashingInProgress;
    /**
     * Configuration found by name in onCreate. Its kind, timedCapture, highlight, singlePage and
     * rotationLock choose branches throughout the class.
     */
    public CameraCallback scenario;
    /**
     * Frame mode passed to the capture UI. "none" makes applyCropRect leave the params untouched,
     * and "max" selects the collapse icon.
     */
    public String frameType;
    public SensorManager sensorManager;
    public Sensor linearAccelSensor;
    public Sensor lightSensor;
    public Sensor accelerometer;
    public OrientationHelper orientationListener;
    /**
     * Created lazily by recognizeBuffer; onPause, onStatus and onDestroy stop its backend.
     */
    public MeasurementFlagBuilder recognizer;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Start time of the current flash request. Its difference to later frame times gives
     * fullAuthTimeMs and the "Time:" field of the test scenarios.
     */
    public long flashRequestTime;
    /**
     * Results kept while further pages are scanned. The skip-page and exit buttons hand them to
     * the reader, or an empty DocumentData when none exist.
     */
    public DocumentData lastResult;
    /**
     * Scenario name saved by onCreate when pictureOnBoundsReady swaps in "Locate".
     * finishWithAction and the bounds-ready branch of onCompleted put it back.
     */
    public String savedScenario;
    public Object extra;
    public boolean switchingFragment;
    /**
     * Saved by onCompleted when a document is first detected, using getFrameRate, which the class
     * logs as iso. resumeCaptureCore re-applies it through setFocusMode.
     */
    public Integer savedIso;
    /**
     * Saved alongside savedIso, using getFocusDistance, which is logged as exposure time in
     * seconds. resumeCaptureCore converts it to nanoseconds for setExposureTime.
     */
    public Float savedExposure;
    /**
     * Target width that startIrCapture starts from. updateCameraSettings writes it back into the
     * configuration when it differs from the scenario target.
     */
    public int cropWidth;
    public RelativeLayout overlayLayout;
    public ScheduledExecutorService scheduler;
    public RelativeLayout cameraLayout;
    public View previewHolder;
    public CaptureScreenFragment cameraUi;
    /**
     * Read from the "new_ui" intent extra in onCreate. It selects colors, drawables, hint texts
     * and the mask style of the capture UI.
     */
    public boolean newUi;
    /**
     * Number of cameras counted in onCreate. The swap button cycles camera ids modulo this value.
     */
    public int cameraCount;
    /**
     * When non-null at the end of processing, onProcessingFinished saves it instead of finishing
     * directly.
     */
    public File outputFile;
    /**
     * Set by startIrCapture on the models that start the IR focus timer. While set, the IR branch
     * of processFrame waits, depending on isAutoFocusSupported.
     */
    public boolean irFocusPending;
    public DisplayManager displayManager;
    /**
     * 2 unless the scenario is timed, in which case processingMode is copied. In modes 1 and 2
     * onData drops frames while the status is 1; pressing capture in mode 1 switches to mode 0.
     */
    public int captureMode;
    public int initialDisplayRotation;
    /**
     * Visibility applied to the primary status line by showHintMessage. resumeCapture sets it to 0
     * (visible) or 4 (invisible) from the lightVisible setting.
     */
    public int statusOnVisibility;
    /**
     * Visibility applied to the secondary status line. resumeCapture resets it to 0 (visible).
     */
    public int statusOffVisibility;
    /**
     * Previous linear acceleration sample. onSensorChanged compares the sum of the three axes
     * against the new sample.
     */
    public float lastAccelX;
    public float lastAccelY;
    public float lastAccelZ;
    /**
     * Written under FRAME_LOCK by onSensorChanged. While true and focus is stable, onData drops
     * frames.
     */
    public boolean deviceMoving;
    /**
     * While true onData drops frames. startNextPage sets it for the card-flip animation;
     * resetCameraSettings and updateCameraSettingsAfterSwitch clear it.
     */
    public boolean animationPause;
    public boolean hideMainStatus;
    public boolean hideSecondaryStatus;
    /**
     * Becomes true once showAssistImage accepts the assist image, so loadBackgroundDrawable shows
     * it at most once.
     */
    public boolean backgroundLoaded;
    /**
     * True between updateCameraSettingsAfterSwitch and pause or destroy. buildFrameData,
     * showHintMessage and recognizeBitmap do nothing while it is false.
     */
    public boolean cameraActive;
    /**
     * -1 until onResume or updateOrientation sets it. The orientation code here uses 0, 1 and 2,
     * and 1 and 2 select mirrored crop and touch mapping.
     */
    public int rotation = -1;
    public int lastRotation = -1;
    /**
     * Sensor angle that last changed the rotation. A new angle must differ from it by more than 15
     * degrees before the rotation changes again.
     */
    public int initialAngle = -1;
    /**
     * Index of the current page in results.docPositions; startNextPage increments it under
     * FRAME_LOCK.
     */
    public int pageIndex = 0;
    /**
     * Time of the last linear acceleration sample used for the movement check, which runs at most
     * every 30 ms.
     */
    public long lastSensorTime = 0L;
    /**
     * Holds the frame slots and flags shared by the frame, result and button paths.
     */
    public final ScanSession scanSession;
    public CameraFragment cameraFragment;
    public VideoEncoder videoEncoder;
    /** The screen orientation the recording uses; -1 until it is known. */
    public int orientationState = -1;
    /**
     * Set once a recording has been started for the current camera. updateOrientation starts one
     * only while it is false.
     */
    public boolean recordingStarted;
    public int exitCode;
    /** Numbers the debug frame batches, so their file names stay apart. */
    public int frameCounter;
    /**
     * Set in onDestroy so that a late onCompleted returns at once.
     */
    public boolean destroyed;
    /**
     * Set by cancel and exit. onData and onCompleted then drop frames and results.
     */
    public boolean finishing;
    /**
     * Reset before every camera switch; the switch and first IR frame logs measure from it.
     */
    public long cameraStartTime;
    /**
     * Milliseconds from the flash request to the full-auth frame, logged in processFrame.
     */
    public long fullAuthTimeMs;
    /**
     * Id of the IR camera picked in onCreate from the device model or camera list; -1 when none
     * was found. Many branches compare the fragment's cameraId with it.
     */
    public int cameraIdValue;
    /**
     * -1 until the first result of a page arrives. onCompleted and tryFocusOnCenter use it to
     * space out refocus attempts.
     */
    public long documentDetectedTime;
    /**
     * Set when the first 102 result of a page is handled. From then on onData drops every preview
     * frame.
     */
    public boolean processingStarted;
    /**
     * Thread that runs recognition tasks, file saving and serial-image work posted from here.
     */
    public final SharedCache coreThread;
    /**
     * Resource id of the hint shown while waiting for a document. onCreate switches it to the QR
     * hint for "Barcode" with unit scale.
     */
    public int defaultHintRes;
    public final BsiParams bsiParams;
    public final DisplayRotationListener displayListener;
    public final CaptureConsumer fragmentListener;
    public final GestureHandler gestureListener;
    public final PinchListener scaleListener;
    public boolean uvMode;
    public int retryCount;
    public JSONArray pendingJson;
    /**
     * The posted runnables are kept as single instances so removeCallbacks can cancel an earlier
     * post before it is posted again.
     */
    public final CaptureRunnable hideHintTask;
    public final CaptureActivityTask hintTask;
    public final CaptureRunnable clearStatusTask;
    public final CaptureRunnable statusTask;
    public final CaptureRunnable focusIrTask;
    public final BleEventHandler bleEventHandler;
    /**
     * Kept apart from mainHandler so that removeCallbacksAndMessages(null) in onCompleted cancels
     * only the UV transition tasks posted here.
     */
    public final Handler mainThreadHandler;
    /**
     * Set while a delayed switch towards UV mode is posted from onCompleted; it stops the same
     * switch from being posted twice.
     */
    public boolean uvTransitionPending;

    /**
     * Gives the session its starting state. Frames stay blocked until onStatus clears blockFrames,
     * processing starts in status 1, and no frame slot holds data.
     */
    public CaptureActivity3() {
        ScanSession session = new ScanSession();
        // onData drops every frame while this is true; onStatus clears it unless a backend session
        // is configured.
        session.blockFrames = true;
        session.canRecognize = true;
        session.recognitionEnabled = true;
        session.focusStable = true;
        session.whiteFlashPending = false;
        session.uvFlashPending = false;
        // Starts as true so the first 102 result on page 0 is treated as already processed, not as
        // the start of a flash sequence.
        session.pageProcessed = true;
        session.targetIso = 0;
        session.targetExposure = 0L;
        // Status 1 is the state in which processFrame sends single frames to recognition.
        session.processingStatus = 1;
        // -1 means no completion code yet; onProcessingFinished stores the final action here.
        session.completionCode = -1;
        session.firstFrame = null;
        session.whiteFrame = null;
        session.uvFrame = null;
        session.irFrame = null;
        session.fullAuthFrame = null;
        session.currentFrame = null;
        session.pendingFrame = null;
        scanSession = session;
        destroyed = false;
        finishing = false;
        cameraStartTime = System.currentTimeMillis();
        fullAuthTimeMs = 0L;
        cameraIdValue = -1;
        documentDetectedTime = -1L;
        processingStarted = false;
        ServiceLocator.getDocReaderThread();
        coreThread = ServiceLocator.getCoreThread();
        defaultHintRes = R.string.strPlaceDocumentInFrame;
        // The first argument is passed to BsiParams unchanged; onCreate hands this object to
        // startBackendSession when backend parameters exist.
        bsiParams = new BsiParams(20, this);
        displayListener = new DisplayRotationListener(this);
        fragmentListener = new CaptureConsumer(this, 2);
        gestureListener = new GestureHandler(1, this);
        scaleListener = new PinchListener(this);
        uvMode = false;
        retryCount = 0;
        pendingJson = new JSONArray();
        hideHintTask = new CaptureRunnable(this, 0);
        hintTask = new CaptureActivityTask(this, 18);
        clearStatusTask = new CaptureRunnable(this, 1);
        statusTask = new CaptureRunnable(this, 2);
        focusIrTask = new CaptureRunnable(this, 3);
        bleEventHandler = new BleEventHandler(this, 0);
        mainThreadHandler = new Handler(Looper.getMainLooper());
        uvTransitionPending = false;
    }

    /**
     * Hands the output file to the registered manager's coroutine scope together with the current
     * session id. Nothing happens when no manager reference is set or the reference yields null.
     */
    public static void saveOutputFile(File outputImage) {
        DocumentReaderManager manager;
        if (DocumentReaderImpl.getInstance().activityRef != null) {
            manager = (DocumentReaderManager) DocumentReaderImpl.getInstance().activityRef.get();
        } else {
            manager = null;
        }
        if (manager != null) {
            String sessionId = DocumentReaderImpl.getInstance().sessionId.toString();
            SuspendBridge.launch(manager.getScope(), new SaveFileTask(manager, sessionId, outputImage, null));
        }
    }

    /**
     * Maps the overlay frame rectangle into frame coordinates and writes it into imageParams as
     * the crop. Nothing is written when the frame type is "none", the camera view or UI is
     * missing, or the overlay has no rectangle.
     */
    public final void applyCropRect(ImageParams imageParams) {
        CameraFragment fragment = cameraFragment;
        View cameraView = fragment.cameraView;
        CaptureScreenFragment captureUi = this.cameraUi;
        if (!frameType.equals("none") && cameraView != null && captureUi != null) {
            int rotation = this.rotation;
            Rect rect = null;
            // Only rotation 0 in landscape uses the overlay rectangle as it is. Every other case
            // transposes it, because Rect takes left, top, right, bottom: an overlay of left 100,
            // top 200, right 500, bottom 800 becomes left 200, top 100, right 800, bottom 500.
            if (rotation == 0 && DeviceUtils.isLandscape(this)) {
                Rect overlayRect = captureUi.getOverlayRect();
                if (overlayRect != null) {
                    rect = new Rect(overlayRect);
                }
            } else {
                Rect overlayRect = captureUi.getOverlayRect();
                if (overlayRect != null) {
                    rect = new Rect(overlayRect.top, overlayRect.left, overlayRect.bottom, overlayRect.right);
                }
            }
            if (rect != null) {
                // Only rotation 1 in landscape asks mapRect to mirror the rectangle.
                boolean mirrored = this.rotation == 1 && DeviceUtils.isLandscape(this);
                Rect cropRect = KeyEventUtils.mapRect(rect, overlayLayout, cameraLayout, mirrored);
                int pw = fragment.getMinZoom();
                int ph = fragment.getMaxZoom();
                // The view's longer layout side comes first in landscape and second in portrait,
                // so the two scale factors always pair the same axes.
                int orientationWidth = DeviceUtils.isLandscape(cameraView.getContext()) ? cameraView.getWidth() : cameraView.getHeight();
                int orientationHeight = DeviceUtils.isLandscape(cameraView.getContext()) ? cameraView.getHeight() : cameraView.getWidth();
                // Example: if getMaxZoom gives 1920 and the matching view side is 960, wScale is
                // 2.0. A crop left edge of 150 then becomes 300 in the frame.
                float wScale = (float) ph / orientationWidth;
                float hScale = (float) pw / orientationHeight;
                // scale the overlay rectangle into frame coordinates
                int top = imageParams.top = (int) (cropRect.top * hScale);
                int bottom = imageParams.bottom = (int) (cropRect.bottom * hScale);
                int left = imageParams.left = (int) (cropRect.left * wScale);
                int right = imageParams.right = (int) (cropRect.right * wScale);
                // keep the rectangle inside the image
                if (top < 0) {
                    imageParams.top = 0;
                }
                int width = imageParams.width;
                if (bottom > width) {
                    imageParams.bottom = width;
                }
                if (left < 0) {
                    imageParams.left = 0;
                }
                int height = imageParams.height;
                if (right > height) {
                    imageParams.right = height;
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        if (scanSession.processingActive) {
            return;
        }
        finishing = true;
        releaseBleDevice();
        DocumentReaderImpl.getInstance().finishActivityWithError(this, 3, null);
    }

    /**
     * Shown only when the reader's statusEnabled flag is on. The statusTask is removed and posted
     * again one second later, so a quick series of messages keeps a single pending task.
     */
    public final void showStatusMessage(String settingsText) {
        if (!DocumentReaderImpl.getInstance().utils.statusEnabled) {
            return;
        }
        cameraUi.showMetaData(settingsText);
        Handler handler = mainHandler;
        CaptureRunnable runnable = statusTask;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
    }

    @Override
    public final void startRecording() {
        if (ReaderUtils.isLoggingEnabled() && orientationState != -1 && captureMode == 0 && videoEncoder == null) {
            videoEncoder = new VideoEncoder(this, false, DocumentReaderImpl.getInstance().encoderOptions);
            super.startRecording();
            videoEncoder.startEncoding(new CaptureCallbacks(this, 5));
            recordingStarted = true;
        }
    }

    @Override
    public final void releaseBleDevice() {
        BLEWrapper wrapper = bleWrapper;
        if (wrapper != null) {
            wrapper.requestTurnOffAll();
        }
        if (BuildFlags.isChameleonDevice()) {
            if (SdkUtils.flag) {
                SdkUtils.flag = false;
                DeviceUtils.writeSysFile("/sys/class/leds/ir_led/brightness", 0, 0);
            }
            if (SdkUtils.enabled) {
                SdkUtils.enabled = false;
                SdkUtils.flashing = false;
                DeviceUtils.writeSysFile("/sys/class/leds/uv_led/brightness", 0, 0);
            }
        }
        super.releaseBleDevice();
    }

    @Override
    public final BleCallback getBleCallback() {
        return bleEventHandler;
    }

    @Override
    public final boolean isReaderInitialized() {
        if (!super.isReaderInitialized()) {
            return false;
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (!intent.getBooleanExtra("PermissionGranted", true)) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Don't have permissions to use camera");
                String message = getString(R.string.strApplicationDoNotHavePermission);
                finishWithAction(4, new DocumentReaderException(29, message));
                return false;
            }
            if (!intent.getBooleanExtra("AnyCameraAvailable", true)) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Camera is not available");
                String message = getString(R.string.strCameraUnavailable);
                finishWithAction(4, new DocumentReaderException(30, message));
                return false;
            }
        }
        // An invalid scenario only closes the session; no error result is sent through
        // finishWithAction here.
        if (!CoroutineConfig.isScenarioValid(DocumentReaderImpl.getInstance().currentCallback)) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Scenario is invalid");
            DocumentReaderImpl.getInstance().closeSession();
            return false;
        }
        return true;
    }

    @Override
    public final void resumeCapture() {
        CaptureScreenFragment cameraUi = this.cameraUi;
        if (cameraUi != null) {
            hideMainStatus = false;
            hideSecondaryStatus = false;
            if (DocumentReaderImpl.getInstance().settings.lightVisible) {
                // 0 and 4 are the platform values for visible and invisible.
                statusOnVisibility = 0;
            } else {
                statusOnVisibility = 4;
            }
            cameraUi.setStatusVisibility(statusOnVisibility, true);
            statusOffVisibility = 0;
            cameraUi.clearCustomLayouts();
            cameraUi.setStatusVisibility(statusOffVisibility, false);
            // -16777216 is opaque black in ARGB and -1 is opaque white, so the new UI uses dark
            // status text.
            int textColor = newUi ? -16777216 : -1;
            cameraUi.setStatusTextColor(textColor, true);
            Typeface typeface = Typeface.DEFAULT;
            cameraUi.setStatusTypeface(typeface, true);
            cameraUi.setStatusTextSize(DocReaderUtils.getDefaultPadding(newUi), true);
            boolean isNewUi = newUi;
            int backgroundColor = DocReaderUtils.getBackgroundColor(this, isNewUi);
            // The old UI gets a fully transparent status background (0); the new UI uses the
            // themed background color.
            cameraUi.setStatusBackgroundColor(!isNewUi ? 0 : backgroundColor, true);
            cameraUi.setStatusTextColor(-1, false);
            cameraUi.setStatusTypeface(typeface, false);
            cameraUi.setStatusTextSize(14, false);
            cameraUi.setStatusBackgroundColor(DocReaderUtils.getBackgroundColor(this, newUi), false);
            cameraUi.setOverlayColor(DocReaderUtils.getBackgroundColor(this, newUi));
            cameraUi.hideHologram();
            cameraUi.setCaptureColor(getResources().getColor(R.color.skip_text));
            cameraUi.setHologramTypeface(typeface);
            cameraUi.setHologramAlpha(20);
            cameraUi.setHologramDistance(-1.0);
            cameraUi.setPreviewMaskColor(getResources().getColor(R.color.regWhiteBackground));
            cameraUi.setLoadingColor(DocReaderUtils.getCardBackgroundColor(this, newUi));
            DocReaderUtils.getTransparentColor(this);
            cameraUi.setLoadingSize(0);
            cameraUi.setEvBaseline(-1.0);
            cameraUi.evLastValue = -1.0;
            Drawable drawable = DocReaderUtils.getCustomDrawable(16, null);
            if (drawable == null) {
                Resources resources = getResources();
                drawable = resources.getDrawable(android.R.color.transparent, null);
            }
            cameraUi.setCustomFrameImage(drawable, ImageView.ScaleType.CENTER_INSIDE);
            cameraUi.hideCustomStatus();
            Float evMax = DocumentReaderImpl.getInstance().settings.evMax;
            cameraUi.setEvMaxBound(evMax != null && DocumentReaderImpl.getInstance().settings.evMax.floatValue() >= 0.0F
                    ? DocumentReaderImpl.getInstance().settings.evMax.floatValue() : -1.0);
            // the mask is hidden while the IR camera of a supported device captures
            boolean showMask;
            // Example: old UI, Capture or FullAuth scenario, fragment on the IR camera of an
            // IR-capable device: showMask is false, so alpha and color are both 0. Any other case
            // in the old UI gives alpha 0.3 over opaque black.
            if (!newUi) {
                CameraCallback currentScenario = scenario;
                int id = cameraFragment.cameraId;
                int requiredId = cameraIdValue;
                if ((currentScenario.kind.equals("Capture") || currentScenario.kind.equals("FullAuth")) && id == requiredId
                        && (BuildFlags.isIrDevice() || BuildFlags.isChameleonDevice())) {
                    showMask = false;
                } else {
                    showMask = true;
                }
            } else {
                showMask = true;
            }
            float maskAlpha = 0.0F;
            if (showMask) {
                maskAlpha = newUi ? 1.0F : 0.3F;
            }
            cameraUi.setMaskAlpha(maskAlpha);
            int maskColor;
            if (newUi) {
                maskColor = getResources().getColor(R.color.regMaskBackground);
            } else if (!showMask) {
                maskColor = 0;
            } else {
                maskColor = -16777216;
            }
            cameraUi.setMaskColor(maskColor);
            cameraUi.setProgressScale(newUi ? 40.0F : 10.0F);
            Paint.Cap cap = Paint.Cap.ROUND;
            Paint.Cap customCap = DocumentReaderImpl.getInstance().settings.strokeCap;
            cameraUi.setStrokeCap(customCap != null ? customCap : cap);
            int offset = (int) getResources().getDimension(R.dimen.reg_frame_offset);
            // When the frame offset resource resolves to 0 on a device with hasFrameOffset and the
            // BLE service is in use, 115 is used instead. FullAuth on a non-special device with
            // the BLE service overrides both with 20.
            int offSetWithFallback = offset == 0 && BuildFlags.hasFrameOffset() && shouldStartBleService() ? 115 : offset;
            cameraUi.setPreviewRotation(scenario.kind.equals("FullAuth") && !BuildFlags.isSpecialDevice() && shouldStartBleService()
                    ? 20 : offSetWithFallback);
            boolean isNewUi1 = newUi;
            CameraCallback currentScenario = scenario;
            double evMinVal;
            // The minimum EV bound is 1.25 for FullAuth on the special device; otherwise it is 1
            // in the old UI and -1 in the new one.
            if (currentScenario != null && currentScenario.kind.equals("FullAuth") && BuildFlags.isSpecialDevice()) {
                evMinVal = 1.25;
            } else {
                int baseline = !isNewUi1 ? 1 : -1;
                evMinVal = baseline;
            }
            cameraUi.setEvMinBound(evMinVal);
            int crop = (int) getResources().getDimension(newUi ? R.dimen.reg_crop_frame_thickness_new : R.dimen.reg_crop_frame_thickness);
            cameraUi.setFrameThickness(crop);
            cameraUi.evLastStep = -1.0;
            cameraUi.evStepSize = -1.0;
            cameraUi.setScreenRotation(0);
            cameraUi.setFlipOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0F, getResources().getDisplayMetrics()));
            boolean newUi3 = newUi;
            Drawable exitDrawable = DocReaderUtils.getCustomDrawable(21, null);
            if (exitDrawable == null) {
                Resources resources = getResources();
                int resValue = newUi3 ? R.drawable.reg_ic_close_black : R.drawable.reg_close;
                exitDrawable = resources.getDrawable(resValue, null);
            }
            cameraUi.setExitIcon(exitDrawable);
            boolean newUi4 = newUi;
            Drawable skipDrawable = DocReaderUtils.getCustomDrawable(22, null);
            if (skipDrawable == null) {
                Resources resources = getResources();
                int resValue = newUi4 ? R.drawable.reg_skip_arrow : R.drawable.reg_skip_page;
                skipDrawable = resources.getDrawable(resValue, null);
            }
            cameraUi.setSkipPageIcon(skipDrawable);
            boolean newUi5 = newUi;
            Drawable swapDrawable = DocReaderUtils.getCustomDrawable(20, null);
            if (swapDrawable == null) {
                Resources resources = getResources();
                int resValue = newUi5 ? R.drawable.reg_api_camera_swap : R.drawable.reg_camera_swap;
                swapDrawable = resources.getDrawable(resValue, null);
            }
            cameraUi.setSwapCameraIcon(swapDrawable);
            // isFlashSupported is read here as the current light state: the light button toggles
            // the fragment through this same value.
            boolean isFlashOn = cameraFragment.isFlashSupported();
            boolean newUi7 = newUi;
            if (isFlashOn) {
                cameraUi.setLightIcon(DocReaderUtils.getFlashOnDrawable(this, newUi7));
            } else {
                cameraUi.setLightIcon(DocReaderUtils.getFlashOffDrawable(this, newUi7));
            }
            cameraUi.setChangeFrameIcon(getFrameDrawable(frameType));
            boolean newUi2 = newUi;
            Drawable captureDrawable = DocReaderUtils.getCustomDrawable(19, null);
            if (captureDrawable == null) {
                Resources resources = getResources();
                int resValue = newUi2 ? R.drawable.reg_api_capture : R.drawable.reg_capture_activity_camera;
                captureDrawable = resources.getDrawable(resValue, null);
            }
            cameraUi.setCaptureIcon(captureDrawable);
            boolean newUi6 = newUi;
            float dim = getResources().getDimension(newUi6 ? R.dimen.reg_img_button_big_size : R.dimen.reg_img_button_size);
            cameraUi.setButtonSize((int) dim);
            CameraCallback uvScenario = scenario;
            // FullAuth with UV support and BLE scanning seeds the custom parameters with UV
            // defaults. Existing keys win: a current object {"evMin":3} keeps evMin 3 and gains
            // uvScale, uvShift and evMax.
            if (uvScenario != null && uvScenario.kind.equals("FullAuth") && BuildFlags.supportsUv() && shouldStartBleService()) {
                try {
                    JSONObject newParams = new JSONObject("{\"uvScale\":0.5,\"uvShift\":5.0,\"evMin\":2.5,\"evMax\":12}");
                    JSONObject currentParams = DocumentReaderImpl.getInstance().scanSettings.customParams;
                    if (currentParams == null) {
                        DocumentReaderImpl.getInstance().scanSettings.customParams = newParams;
                    } else {
                        Iterator<String> keys = newParams.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // opt returns null for a missing key, so only absent keys are copied.
                            // An existing explicit value is never overwritten.
                            if (currentParams.opt(key) == null) {
                                currentParams.putOpt(key, newParams.opt(key));
                            }
                        }
                        DocumentReaderImpl.getInstance().scanSettings.customParams = currentParams;
                    }
                } catch (JSONException ignored) {
                }
            }
        }
    }

    @Override
    public final boolean shouldStartBleService() {
        return ReaderUtils.isScanningEnabled() && scenario.highlight;
    }

    public final void runOnMainThread(Runnable task) {
        // Runs the task at once on the main thread; from any other thread it is posted to
        // mainHandler and runs later.
        if (!Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            mainHandler.post(task);
            return;
        }
        task.run();
    }

    public final void controlWhiteLight(boolean start) {
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("controlWhiteLight: " + start);
        // The current frame is dropped and canRecognize set to false, so no single-frame
        // recognition starts while the light changes.
        resetFrameState(false);
        int frameWaitMs = start ? 700 : 300;
        // clickLight toggles, so it is pressed only when the current state differs from the
        // request. For example, start true with the light already on sends no click.
        if (start && !cameraFragment.isFlashSupported()) {
            cameraUi.clickLight();
        } else if (!start && cameraFragment.isFlashSupported()) {
            cameraUi.clickLight();
        }
        CaptureActivityTask task = new CaptureActivityTask(this, 6);
        mainHandler.postDelayed(task, frameWaitMs);
    }

    public final void resetOverlay() {
        // Locks the capture UI before manual capture or finishing and stops all sensor and
        // rotation listeners.
        cameraUi.setCaptureEnabled(false);
        cameraUi.setLightEnabled(false);
        cameraUi.setExitEnabled(false);
        cameraUi.disableSwapCamera();
        stopSensors();
    }

    public final void setUvMode(boolean uvMode) {
        // Repeating the current mode does nothing, so the delayed task 17 is not posted twice.
        if (uvMode == this.uvMode) {
            return;
        }
        // A pending transition is dropped because this call performs the switch itself.
        uvTransitionPending = false;
        new Handler(Looper.getMainLooper()).postDelayed(new CaptureActivityTask(this, 17), 1500L);
        this.uvMode = uvMode;
        CameraFragment nf = cameraFragment;
        // A Camera2 fragment rebuilds its preview session for the mode; other fragments receive it
        // through setCapturing, the call the light button uses.
        if (nf instanceof Camera2Fragment) {
            ((Camera2Fragment) nf).createPreviewSession(uvMode);
            return;
        }
        nf.setCapturing(uvMode);
    }

    public final FrameBuffer buildFrameData(byte[] data, int ledScheme, int kind) {
        // Copies one preview frame into a FrameBuffer with filled ImageParams. Returns null when
        // the camera is inactive, a view is missing, or the torch-path bitmap cannot be decoded.
        // kind and ledScheme tag the frame; a ledScheme of 0 keeps the scheme chosen in
        // obtainFrameBuffer.
        if (cameraActive && cameraFragment != null && cameraUi != null) {
            long timestamp = System.currentTimeMillis();
            CameraFragment nf = cameraFragment;
            if (nf.cameraView != null) {
                int length = data.length;
                ScanSession session = this.scanSession;
                FrameBuffer buffer = session.currentFrame;
                ByteBuffer reusable;
                // the current frame buffer is reused only when no other slot holds it and its size fits
                if (buffer == null || buffer == session.pendingFrame || buffer == session.firstFrame || buffer == session.whiteFrame
                        || buffer == session.uvFrame || buffer == session.irFrame || buffer == session.fullAuthFrame
                        || (reusable = (ByteBuffer) buffer.buffer) == null || !reusable.hasArray()
                        || reusable.arrayOffset() + length != reusable.array().length) {
                    // Reusing a buffer that a serial slot still references would overwrite a
                    // stored frame. The exact length check makes a buffer of another preview size
                    // get a new allocation: a 3110400-byte array at offset 0 fits 3110400 bytes of
                    // data and nothing else.
                    buffer = null;
                }
                ImageParams imgParams;
                if (buffer == null) {
                    imgParams = null;
                } else {
                    imgParams = (ImageParams) buffer.params;
                }
                ImageParams frameParams;
                // With the torch on, the bytes are decoded to a bitmap whose dimensions and format
                // 254 are used; otherwise the fragment's getMinZoom and getMaxZoom values and
                // format 17 are passed.
                if (nf.isTorchEnabled()) {
                    Bitmap bitmap = BuildFlags.decodeBitmap(data, nf.getCameraOrientation(), nf.getPreviewFormat());
                    if (bitmap == null) {
                        return null;
                    }
                    frameParams = obtainFrameBuffer(imgParams, bitmap.getWidth(), bitmap.getHeight(), 254);
                } else {
                    frameParams = obtainFrameBuffer(imgParams, nf.getMinZoom(), nf.getMaxZoom(), 17);
                }
                // The camera reports nanoseconds and the params take seconds: 33000000 ns becomes
                // 0.033.
                if (shouldStartBleService()) {
                    CameraSettings info = nf.cameraInfo;
                    frameParams.exposureTime = info.exposureTimeNs / 1E09F;
                    frameParams.frameDuration = info.frameDurationNs / 1E09F;
                    frameParams.sensitivity = info.sensitivity;
                    frameParams.focalDistance = info.focalDistance;
                }
                if (ledScheme != 0) {
                    frameParams.ledScheme = ledScheme;
                }
                frameParams.torchEnabled = nf.isTorchEnabled() ? 1 : 0;
                frameParams.bleConnected = isUvCaptureAvailable();
                // Set to 17 after obtainFrameBuffer, including on the torch path where 254 was
                // passed in.
                frameParams.pixelFormat = 17;
                frameParams.timestamp = timestamp;
                // Crop runs after the params are filled, because obtainFrameBuffer resets their
                // geometry.
                applyCropRect(frameParams);
                // Rotation between display and sensor in quarter turns, made positive. If
                // normalizeAngle gives 0 and the sensor reports 270, delta is -3 and becomes 3; a
                // full turn of 360 gives 4, stored as 0.
                int delta = (ConstraintUtils.normalizeAngle(rotation) - nf.sensorOrientation) / 90;
                if (delta < 0) {
                    delta *= -1;
                }
                if (delta == 4) {
                    delta = 0;
                }
                if (buffer == null) {
                    buffer = new FrameBuffer();
                    // A new buffer holds its own copy, so the camera can reuse its byte array for
                    // the next frame.
                    buffer.buffer = ByteBuffer.wrap(Arrays.copyOf(data, data.length));
                } else {
                    ByteBuffer outputBuffer = (ByteBuffer) buffer.buffer;
                    // A reused buffer is overwritten in place at its array offset; clear then
                    // resets position and limit so readers see the whole frame.
                    System.arraycopy(data, 0, outputBuffer.array(), outputBuffer.arrayOffset(), data.length);
                    ((Buffer) outputBuffer).clear();
                }
                buffer.params = frameParams;
                buffer.kind = kind;
                buffer.rotationDelta = delta;
                return buffer;
            }
        }
        return null;
    }

    /**
     * Runs barcode recognition on a buffer and returns null when the scenario does not support
     * barcodes. The recognizer is built on first use; when the PlayServicesChecker check returns
     * 0, a setup task is posted to the document reader thread.
     */
    public final PageRule[] recognizeBuffer(ByteBuffer data, int frameRotation, int width, int height, int format) {
        if (!scenario.supportsBarcodes) {
            return null;
        }
        if (recognizer == null) {
            Context context = getApplicationContext();
            MeasurementFlagBuilder flagBuilder = new MeasurementFlagBuilder();
            if (PlayServicesChecker.INSTANCE.isAvailable(context, PlayServicesVersion.MIN_VERSION_CODE) == 0) {
                ServiceLocator.getDocReaderThread().post(new MultiTaskRunnable(1, flagBuilder, context));
            }
            recognizer = flagBuilder;
        }
        return recognizer.recognize(data, frameRotation, width, height, format, 0);
    }

    public final Point mapTouchToPoint(float x, float y) {
        // Converts an offset inside the overlay frame into a camera point. Returns null until the
        // fragment's isAspectPending flag is set or while the overlay has no rectangle.
        if (!cameraFragment.isAspectPending) {
            return null;
        }
        Rect rect = cameraUi.getOverlayRect();
        if (rect == null) {
            return null;
        }
        boolean mirrorImage = this.rotation == 1 && DeviceUtils.isLandscape(this);
        Rect cutRect = KeyEventUtils.mapRect(rect, overlayLayout, cameraLayout, mirrorImage);
        int cx;
        int cy;
        // Rotation 1 measures from the right and bottom edges. With cutRect right 680 and bottom
        // 900, an offset of (200, 150) gives (480, 750); other rotations add it to left and top,
        // so with left 40 and top 100 it gives (240, 250).
        if (this.rotation == 1) {
            cx = cutRect.right - (int) x;
            cy = cutRect.bottom - (int) y;
        } else {
            cx = cutRect.left + (int) x;
            cy = cutRect.top + (int) y;
        }
        Point point = new Point((int) x, (int) y);
        int rotation = this.rotation;
        // Rotations 1 and 2 return the layout point directly. Rotation 0 maps it through sensor
        // orientation and preview size, and any other value, such as -1 before onResume, returns
        // the raw offset.
        if (rotation != 2 && rotation != 1) {
            if (rotation == 0) {
                Point p2 = new Point(cx, cy);
                CameraFragment nf = cameraFragment;
                return BuildFlags.mapPoint(p2, nf.sensorOrientation, nf.getPreviewHeight(), cameraFragment.getPreviewWidth());
            }
            return point;
        }
        return new Point(cx, cy);
    }

    public final Drawable getFrameDrawable(String type) {
        // "max" shows the collapse icon because the frame is already enlarged; every other type
        // shows expand.
        if (type.equals("max")) {
            return getResources().getDrawable(R.drawable.reg_api_collapse_frame);
        }
        return getResources().getDrawable(R.drawable.reg_api_expand_frame);
    }

    /**
     * Takes the final result of a page. It either keeps the session open for another page, or
     * finishes through manual crop, file saving or a direct finish with the stored completion
     * code.
     */
    public final void onProcessingFinished(DocumentData results, int action) {
        ScanSession scanSession = this.scanSession;
        // A detected document left the light and exposure changed for hologram checking;
        // resumeCaptureCore restores them first.
        if (scanSession.documentDetected) {
            resumeCaptureCore();
        }
        updateCameraSettings();
        if (results != null) {
            Boolean multipage = DocumentReaderImpl.getInstance().scanSettings.multipageProcessing;
            // A positive page cap overrides multipage processing. With maxPages 2 and a page count
            // of 2, multipage becomes false and the activity finishes.
            if (DocumentReaderImpl.getInstance().utils.maxPages > 0
                    && results.statistics.summary.pageCount >= DocumentReaderImpl.getInstance().utils.maxPages) {
                multipage = Boolean.FALSE;
            }
            // More pages are scanned only in multi-page scenarios, outside manual capture, with
            // multipage processing on and pages remaining.
            if (!scenario.singlePage && !scanSession.manualCapture && multipage != null && multipage && results.pagesRemaining != 0) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Visual Processing finished: More pages available for document");
                lastResult = results;
                DocumentReaderImpl.getInstance().notifyWithResults(2, null);
                DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
                if (!reader.isInitialized()) {
                    ((RegulaLogger) reader.logger).logInfo("Start new page failed: DocumentReader not init");
                } else {
                    CoreEngine core = reader.core;
                    ReaderConfig2 settings = reader.scanSettings;
                    JSONObject object = new JSONObject();
                    RegulaUtils.putIfNotNull(object, "processParam", settings.toJson());
                    // Tells the core to begin a new page, passing the current process parameters
                    // as JSON under "processParam".
                    core.processData(12106, null, object.toString());
                }
                cameraUi.setLoading(false);
                OrientationEventListener listener = orientationListener;
                if (listener != null && listener.canDetectOrientation()) {
                    orientationListener.disable();
                }
                cameraUi.setCaptureEnabled(true);
                cameraUi.setLightEnabled(true);
                cameraUi.disableSwapCamera();
                // resultPending makes the next startNextPage perform the flip; pageProcessed false
                // lets the next 102 result start the flash sequence again.
                resultPending = true;
                scanSession.blockFrames = false;
                scanSession.uvFrame = null;
                scanSession.irFrame = null;
                scanSession.fullAuthFrame = null;
                scanSession.whiteFrame = null;
                scanSession.pageProcessed = false;
                // On the IR camera of an IR device in FullAuth, the fragment is switched back to
                // the scenario's camera and the method returns without startNextPage.
                // updateCameraSettingsAfterSwitch ends with startNextPage, which still sees
                // resultPending as true.
                if (BuildFlags.isIrDevice() && cameraFragment.cameraId == cameraIdValue && scenario.kind.equals("FullAuth")) {
                    int cameraId = ReaderUtils.getCameraId(this, scenario);
                    if (BuildFlags.isSpecialDevice() || "WP68 Air".equals(BuildFlags.getDeviceModel()) || BuildFlags.hasFrameOffset()) {
                        cameraFragment.setTargetSize(ReaderUtils.getTargetHeight(scenario), ReaderUtils.getTargetWidth(scenario));
                        cameraFragment.setZoom(ReaderUtils.getZoomFactor(cameraId));
                    }
                    cameraStartTime = System.currentTimeMillis();
                    updateCameraMode();
                    cameraFragment.setCameraId(cameraId);
                    return;
                }
                startNextPage();
                return;
            }
        }
        dismissDialog();
        ResultCallback3 callback = DocumentReaderImpl.getInstance().currentCallback;
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Processing finished: closing CaptureActivity");
        scanSession.completionCode = action;
        VideoEncoder encoder = videoEncoder;
        boolean showResult;
        // While a logging recording is still encoding (state not 4) in a backend session, the UI
        // waits behind a loading state and the direct finish below is skipped.
        if (encoder != null && encoder.state != 4 && hasOutputFile() && ReaderUtils.isLoggingEnabled()) {
            resetOverlay();
            cameraUi.setLoading(true);
            cameraUi.setExitEnabled(true);
            showHintMessage(0, getString(R.string.strPleaseWait), newUi);
            showResult = false;
        } else {
            showResult = true;
        }
        // Manual crop takes over: the other screens of this package receive the "finishActivity"
        // broadcast, the session closes and the crop activity starts with the saved callback.
        if (DocumentReaderImpl.getInstance().scanSettings.isManualCropNeeded() && results != null) {
            DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
            Intent intent = new Intent("finishActivity");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            reader.closeSession();
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Processing finished: start Manual Crop process");
            DocumentReaderImpl.getInstance().startCropActivity(this, DocumentReaderImpl.getInstance().scanSettings.isManualCropNeeded(), callback);
            return;
        }
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                .logInfo("Processing finished: skip manual crop, results is null: " + (results == null));
        File file = this.outputFile;
        // With an output file the method always returns here. In a backend session the file goes
        // to a core-thread task; otherwise it is handed to saveOutputFile.
        if (file != null) {
            if (hasOutputFile()) {
                DispatchRunnable task = new DispatchRunnable(5, this, file);
                coreThread.post(task);
                return;
            }
            saveOutputFile(file);
            return;
        }
        if (showResult) {
            finishWithAction(scanSession.completionCode, null);
        }
    }

    /** The UI customization changed: the capture UI takes it over. */
    @Override
    public final void onReaderAction() {
        CaptureScreenFragment ui = cameraUi;
        if (ui != null) {
            ui.setUiCustomization(DocumentReaderImpl.getInstance().scanSettings.customization);
        }
    }

    /** Queues a copy of a preview frame (NV21, no conversion needed) for the recording; a full queue drops it. */
    public final void forwardFrame(byte[] data) {
        // Frames are dropped when there is no encoder, no fragment, or the encoder is in state 2.
        VideoEncoder encoder = videoEncoder;
        CameraFragment fragment = cameraFragment;
        if (encoder == null || fragment == null || encoder.state == 2) {
            return;
        }
        unnamed.VideoFrame frame = new unnamed.VideoFrame();
        // The frame is copied because the camera may refill the same array for the next preview.
        frame.data = java.util.Arrays.copyOf(data, data.length);
        frame.width = fragment.getPreviewWidth();
        frame.height = fragment.getPreviewHeight();
        frame.sourceFormat = 2;
        frame.colorFormat = encoder.colorFormat;
        // offer does not block the camera thread; a full queue counts a drop.
        if (!encoder.pendingQueue.offer(frame)) {
            encoder.dropCount++;
        }
    }

    @Override
    public final void onData(byte[] imageData) {
        if (orientationState != -1) {
            forwardFrame(imageData);
        }
        ScanSession session = this.scanSession;
        int frameCounter = session.frameCounter;
        // The first three frames after each camera start are discarded, because onStatus resets
        // the counter to 0. Frames 0, 1 and 2 are logged as skipped, and the fourth frame goes on
        // to the other checks.
        if (frameCounter < 3) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Skipping frame " + this.scanSession.frameCounter + " of 3");
            synchronized (FRAME_LOCK) {
                this.scanSession.frameCounter++;
            }
        } else if (!processingStarted) {
            // While autofocus runs and focus is stable, a focus pause drops the frame.
            if (session.focusPause && cameraFragment.isAutoFocusRunning && this.scanSession.focusStable) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Focusing pause, ignoring");
            } else {
                ScanSession current = this.scanSession;
                if (!current.blockFrames && cameraActive) {
                    int captureMode = this.captureMode;
                    // In capture modes 1 and 2, frames wait for the capture button while the
                    // status is 1. Any other status, such as 102 during a flash sequence, still
                    // lets them through.
                    if (captureMode != 1 && captureMode != 2 || current.processingStatus != 1) {
                        // Status 0 means processing already completed for this session.
                        if (current.processingStatus == 0) {
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onFrame: Preview frame when completed already, ignoring");
                        } else if (deviceMoving && current.focusStable) {
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onFrame: Device is moving, ignoring");
                        } else if (animationPause) {
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onFrame: Animation pause, ignoring");
                        } else {
                            // A cancel or exit between the checks above and this point still stops
                            // the frame.
                            if (!finishing) {
                                processFrame(imageData);
                                return;
                            }
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onFrame: Processing canceled");
                        }
                    }
                }
            }
        }
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Skip frame");
    }

    /**
     * Takes one accepted preview frame through four stages: a brightness check, storing the frame,
     * a flash request block, and an exposure wait. What remains is either collecting serial white,
     * UV and IR frames or plain single-frame recognition.
     */
    private void processFrame(byte[] imageData) {
        int[] checkTypes = (int[]) DocumentReaderImpl.getInstance().scanSettings.imageQa.checkTypes;
        if (checkTypes != null) {
            // Only the first check of type 9 is evaluated. Below the threshold the frame is
            // rejected; for example, a threshold of 40 and a brightness of 32 show the
            // illumination hint and return.
            for (int checkType : checkTypes) {
                if (checkType == 9) {
                    Integer frameRate = cameraFragment.getFrameRate();
                    Float brightnessValue = BuildFlags.computeBrightness(cameraFragment.getFocusDistance(), frameRate,
                            cameraFragment.getExposureCompensation());
                    Double brightnessThreshold = DocumentReaderImpl.getInstance().scanSettings.imageQa.brightnessThreshold;
                    if (brightnessValue != null && brightnessThreshold != null) {
                        if (brightnessValue.floatValue() < brightnessThreshold) {
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                                    .logInfo("Skip frame by brightness, current brightnessValue: " + brightnessValue
                                    + ", brightnessThreshold: " + brightnessThreshold);
                            showStatusMessage(getString(R.string.strIqBrightness) + ": " + brightnessValue);
                            showHintMessage(0, getString(R.string.hint_addIllumination), newUi);
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Skip frame");
                            return;
                        }
                        // A brightness at or above the threshold ends the check loop and the frame
                        // carries on.
                        break;
                    }
                    ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                            .logInfo("Skip brightness check, brightnessValue=" + brightnessValue
                            + ", brightnessThreshold=" + brightnessThreshold);
                    break;
                }
            }
        }
        if (cameraFragment.isReleasing) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("exposure stable");
        }
        // The frame is kept even when later stages return, so the status 1 path of onCompleted can
        // recognize it from memory.
        this.scanSession.currentFrame = buildFrameData(imageData, 0, 0);
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onFrame: last frame saved to memory");
        ScanSession state = this.scanSession;
        // A boolean despite its name: true while manual white-flash mode may recognize, or while
        // the status is 102, the flash sequence started by onCompleted.
        boolean processingStatus = state.whiteFlashMode && state.canRecognize || state.processingStatus == 102;
        // Breaking out of this block skips the flash request and continues with the exposure
        // check.
        flashCheck: {
            if (shouldStartBleService()) {
                if (BuildFlags.isChameleonDevice()) {
                    if (!processingStatus) {
                        break flashCheck;
                    }
                } else {
                    // Without a BLE wrapper, or while it is searching or in the states logged as
                    // connecting, the frame is stored but nothing else happens.
                    BLEWrapper wrapper = bleWrapper;
                    if (wrapper == null) {
                        return;
                    }
                    if (wrapper.getConnectionState() == BLEWrapper.STATE_SEARCHING) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Searching BLE device, pausing");
                        return;
                    }
                    if (bleWrapper.getConnectionState() == 1 || bleWrapper.getConnectionState() == 0) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("BLE device is connecting, pausing");
                        return;
                    }
                    if (!processingStatus || bleWrapper.getConnectionState() != 2) {
                        break flashCheck;
                    }
                }
                ScanSession flashState = this.scanSession;
                // A UV flash is requested only after the white frame exists and before any UV
                // frame is stored.
                if (flashState.uvFrame == null && flashState.whiteFrame != null) {
                    if (BuildFlags.isChameleonDevice()) {
                        if (SdkUtils.flashing || SdkUtils.enabled) {
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Already flashing chameleon");
                            break flashCheck;
                        }
                    } else {
                        BLEWrapper wrapper = bleWrapper;
                        if (wrapper == null || flashingInProgress || wrapper.isFlashing() || bleWrapper.isCommandWriting()) {
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Already flashing using 1120 or 1110");
                            break flashCheck;
                        }
                    }
                    ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Start request flashing");
                    // Older UV and IR frames are cleared so the new flash produces a fresh set.
                    flashState.uvFrame = null;
                    flashState.irFrame = null;
                    flashState.fullAuthFrame = null;
                    flashingInProgress = true;
                    // pendingFrame keeps a frame stored earlier; only when empty does the current
                    // frame become the base frame of the series.
                    if (flashState.pendingFrame == null) {
                        flashState.pendingFrame = flashState.currentFrame;
                    }
                    if (flashState.pendingFrame != null) {
                        flashRequestTime = System.currentTimeMillis();
                        // Clearing focusStable stops onData from dropping frames for focus pause
                        // or movement while the flash runs.
                        flashState.focusStable = false;
                        if (BuildFlags.isChameleonDevice()) {
                            SdkUtils.startFlashing(bleEventHandler);
                            return;
                        }
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("bleManager.requestFlashing UV");
                        bleWrapper.requestFlashing();
                        return;
                    }
                }
            }
        }
        ScanSession exposureState = this.scanSession;
        // onCompleted sets target iso and exposure from core sensor info; until the camera reports
        // them, every frame returns here. Example: a target of 20000000 ns is 0.02 s, a current
        // 0.0205 s differs by 0.0005 and matches if the iso is equal.
        if (exposureState.targetExposure != 0L && exposureState.targetIso != 0) {
            Integer currentIso = cameraFragment.getFrameRate();
            Float currentExpTime = cameraFragment.getFocusDistance();
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                    .logInfo("Frame check target iso " + exposureState.targetIso + " expTime = " + exposureState.targetExposure);
            if (currentIso != null && currentExpTime != null) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                        .logInfo("Frame current iso " + currentIso + " expTime = " + currentExpTime);
                float expTimeSec = exposureState.targetExposure / 1E09F;
                if (currentIso.intValue() == exposureState.targetIso && Math.abs(currentExpTime.floatValue() - expTimeSec) < 0.001F) {
                    // On a match, frames are blocked, task 16 runs after 150 ms, the white frame
                    // is requested and the targets are cleared so this check stops.
                    exposureState.blockFrames = true;
                    mainHandler.postDelayed(new CaptureActivityTask(this, 16), 150L);
                    exposureState.whiteFlashPending = true;
                    exposureState.targetIso = 0;
                    exposureState.targetExposure = 0L;
                    return;
                }
                return;
            }
        }
        // Serial and single-frame processing both need a running preview and isFlashAvailable;
        // otherwise the frame is only stored.
        if (cameraFragment.isPreviewRunning() && cameraFragment.isFlashAvailable()) {
            ScanSession frameState = this.scanSession;
            if (processingStatus) {
                if (frameState.canRecognize) {
                    // The first frame after whiteFlashPending becomes the white frame with LED
                    // scheme 6. A later frame taken while the UV light is on becomes the UV frame
                    // with scheme 128.
                    if (frameState.whiteFlashPending && frameState.whiteFrame == null) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("processFindingCoupleImages: Stored White with pageIndex: 1");
                        frameState.whiteFlashPending = false;
                        frameState.whiteFrame = buildFrameData(imageData, 6, 1);
                    } else if ((BuildFlags.isChameleonDevice() && SdkUtils.enabled || bleWrapper.isFlashing())
                            && frameState.uvFlashPending && frameState.uvFrame == null) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("processFindingCoupleImages: Stored UV Image with pageIndex: 1");
                        frameState.uvFrame = buildFrameData(imageData, 128, 1);
                    }
                    // Once the UV frame exists and flashing ended, the base frame becomes
                    // firstFrame. Devices without IR recognize base, UV and white frames together;
                    // IR-capable devices switch to the IR camera first.
                    if (frameState.uvFrame != null && !flashingInProgress) {
                        ScanSession serialState = this.scanSession;
                        serialState.firstFrame = serialState.pendingFrame;
                        if (!BuildFlags.isIrDevice() && !BuildFlags.isChameleonDevice()) {
                            cameraUi.setLoading(true);
                            ScanSession frames = this.scanSession;
                            recognizeSerialImages(frames.pendingFrame, frames.uvFrame, frames.whiteFrame);
                        } else {
                            startIrCapture();
                        }
                        this.scanSession.focusStable = true;
                        return;
                    }
                }
            } else {
                int status = frameState.processingStatus;
                CameraFragment nf = cameraFragment;
                if (status == 1) {
                    // The test scenarios on the IR camera report only the time since the flash
                    // request as a text field and finish with action 0, without recognition.
                    if (nf.cameraId == cameraIdValue
                            && (DocumentReaderImpl.getInstance().scanSettings.scenario.equals("Test")
                            || DocumentReaderImpl.getInstance().scanSettings.scenario.equals("Test2"))) {
                        this.scanSession.processingStatus = 0;
                        if (DocumentReaderImpl.getInstance().results == null) {
                            DocumentReaderImpl.getInstance().results = new DocumentData();
                        }
                        long currentTime = System.currentTimeMillis();
                        DocumentReaderImpl.getInstance().results.textResult = new ExtraEntry();
                        ChipData chipData = new ChipData();
                        chipData.groupId = 25;
                        ResultField field = new ResultField();
                        field.fieldType = 3;
                        field.value = ConfigEditor.formatTimeText(new StringBuilder("Time: "), currentTime - flashRequestTime, " ms");
                        chipData.fields.add(field);
                        if (DocumentReaderImpl.getInstance().results.textResult == null) {
                            DocumentReaderImpl.getInstance().results.textResult = new ExtraEntry();
                        }
                        ExtraEntry textResult = DocumentReaderImpl.getInstance().results.textResult;
                        textResult.groups.add(chipData);
                        finishWithAction(0, null);
                        return;
                    }
                    // Normal single-frame path: the frame goes to recognition only if no other
                    // recognition is in flight.
                    if (this.scanSession.canRecognize) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onFrame: starting frame processing from camera");
                        recognizeFrame(this.scanSession.currentFrame);
                        return;
                    }
                } else if (nf.cameraId == cameraIdValue && status == 103) {
                    if (DocumentReaderImpl.getInstance().scanSettings.scenario.equals("Test3")) {
                        this.scanSession.processingStatus = 0;
                        long currentTime = System.currentTimeMillis();
                        DocumentReaderImpl.getInstance().results.textResult = new ExtraEntry();
                        ChipData chipData = new ChipData();
                        chipData.groupId = 25;
                        ResultField field = new ResultField();
                        field.fieldType = 3;
                        field.value = ConfigEditor.formatTimeText(new StringBuilder("Time: "), currentTime - flashRequestTime, " ms");
                        chipData.fields.add(field);
                        try {
                            DocumentReaderImpl.getInstance().results.textResult.groups.add(chipData);
                        } catch (Exception ignored) {
                        }
                        bleWrapper.requestTurnOffAll();
                        finishWithAction(0, null);
                        return;
                    }
                    // When the focus timer is pending, isAutoFocusSupported decides whether to
                    // wait; focusIrTask fires after 2 seconds from startIrCapture.
                    if (irFocusPending && !cameraFragment.isAutoFocusSupported()) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Waiting autofocus for Ir camera ");
                        return;
                    }
                    ScanSession irState = this.scanSession;
                    // First IR frame: the focus timer is cancelled, the frame is tagged with
                    // scheme 8, the right IR light is requested, frames are blocked and task 13 is
                    // posted.
                    if (irState.irFrame == null) {
                        mainHandler.removeCallbacks(focusIrTask);
                        long currentTime = System.currentTimeMillis();
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("first IR frame, ms: " + (currentTime - cameraStartTime));
                        cameraFragment.setPreviewEnabled(true);
                        ScanSession irSession = this.scanSession;
                        irSession.irFrame = irSession.currentFrame;
                        ((ImageParams) irSession.irFrame.params).ledScheme = 8;
                        if (!BuildFlags.isChameleonDevice()) {
                            bleWrapper.requestFlashingRightIR();
                        }
                        this.scanSession.blockFrames = true;
                        Handler handler = mainHandler;
                        CaptureActivityTask hideTask = new CaptureActivityTask(this, 13);
                        int delay;
                        // The listed models wait 200 ms before task 13, all others 100 ms.
                        switch (BuildFlags.getDeviceModel()) {
                            case "Armor 27 Pro":
                            case "WP35":
                            case "WP62":
                            case "WP19 Pro":
                            case "WP68 Air":
                                delay = 200;
                                break;
                            default:
                                delay = 100;
                                break;
                        }
                        handler.postDelayed(hideTask, delay);
                        return;
                    }
                    // Second IR frame: it becomes the full-auth frame with scheme 16, the lights
                    // are switched off, and all five frames are recognized in the order first,
                    // white, UV, IR, full-auth.
                    if (irState.fullAuthFrame == null) {
                        fullAuthTimeMs = System.currentTimeMillis() - flashRequestTime;
                        String formatText = ConfigEditor.formatTimeText(new StringBuilder("Time: "), fullAuthTimeMs, " ms");
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("FullAuth time: ".concat(formatText));
                        ScanSession fullAuthState = this.scanSession;
                        fullAuthState.fullAuthFrame = fullAuthState.currentFrame;
                        ((ImageParams) fullAuthState.fullAuthFrame.params).ledScheme = 16;
                        fullAuthState.blockFrames = true;
                        cameraUi.setLoading(true);
                        CameraFragment fragment = cameraFragment;
                        if (fragment != null) {
                            fragment.setPreviewEnabled(false);
                            if (BuildFlags.isChameleonDevice()) {
                                if (SdkUtils.flag) {
                                    SdkUtils.flag = false;
                                    DeviceUtils.writeSysFile("/sys/class/leds/ir_led/brightness", 0, 0);
                                }
                            } else {
                                bleWrapper.requestTurnOffAll();
                            }
                        }
                        dismissDialog();
                        ScanSession frames = this.scanSession;
                        recognizeSerialImages(frames.firstFrame, frames.whiteFrame, frames.uvFrame, frames.irFrame, frames.fullAuthFrame);
                    }
                }
            }
        }
    }

    /**
     * Switches the session to the IR camera for the IR part of full authentication. It sets status
     * 103, starts the matching IR light, resizes the target for IR on supported devices, and swaps
     * in a new camera fragment bound to cameraIdValue.
     */
    private void startIrCapture() {
        this.scanSession.processingStatus = 103;
        // The "Test3" scenario keeps the current frame as the first frame and uses the full IR
        // light; other scenarios use the left IR light. Devices where isChameleonDevice holds send
        // no BLE request.
        if (DocumentReaderImpl.getInstance().scanSettings.scenario.equals("Test3")) {
            ScanSession testState = this.scanSession;
            testState.firstFrame = testState.currentFrame;
            if (!BuildFlags.isChameleonDevice()) {
                bleWrapper.requestFlashingFullIR();
            }
        } else if (!BuildFlags.isChameleonDevice()) {
            bleWrapper.requestFlashingLeftIR();
        }
        ScanSession irState = this.scanSession;
        // Both flags are cleared so later results are not treated as manual or white-flash
        // captures.
        irState.whiteFlashMode = false;
        irState.manualCapture = false;
        cameraUi.hideEvProgress();
        float zoomLevel = DocumentReaderImpl.getInstance().utils.zoomLevel;
        if ((BuildFlags.isSpecialDevice() || "WP68 Air".equals(BuildFlags.getDeviceModel()) || BuildFlags.hasFrameOffset())
                && isUvCaptureAvailable()) {
            // Width comes from getTargetHeight and height from getTargetWidth, the same order
            // setTargetSize receives them elsewhere. cropWidth keeps the starting width so the
            // change can be detected later.
            int targetWidth = ReaderUtils.getTargetHeight(scenario);
            this.cropWidth = targetWidth;
            int targetHeight = ReaderUtils.getTargetWidth(scenario);
            if (targetWidth != 0 && targetHeight != 0) {
                String deviceModel = BuildFlags.getDeviceModel();
                int modelIndex = 5;
                // Each listed model maps to a fixed camera id string, 2 or 3; an unlisted model
                // gets -1.
                switch (deviceModel) {
                    case "Armor 27 Pro":
                        modelIndex = 0;
                        break;
                    case "WP7":
                        modelIndex = 1;
                        break;
                    case "WP35":
                        modelIndex = 2;
                        break;
                    case "WP62":
                        modelIndex = 3;
                        break;
                    case "WP19 Pro":
                        modelIndex = 4;
                        break;
                    case "WP68 Air":
                        break;
                    default:
                        modelIndex = -1;
                        break;
                }
                int irCameraNumber;
                switch (modelIndex) {
                    case 0:
                    case 1:
                    case 5:
                        irCameraNumber = 2;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        irCameraNumber = 3;
                        break;
                    default:
                        irCameraNumber = -1;
                        break;
                }
                CameraManager cm = (CameraManager) getSystemService("camera");
                Size[] sizes = null;
                // The lookup of id -1, or any other failure, is swallowed and leaves sizes null,
                // so the target size stays unchanged.
                try {
                    sizes = cm.getCameraCharacteristics(String.valueOf(irCameraNumber))
                            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                            .getOutputSizes(SurfaceTexture.class);
                } catch (Exception ignored) {
                }
                if (sizes != null && sizes.length != 0) {
                    float height = targetHeight;
                    // a 16:9 target is replaced by its 4:3 counterpart when the IR camera supports it
                    int candidateWidth;
                    // Example: 1920 by 1080 has a ratio of about 1.778, within 0.1 of 1.77, so the
                    // candidate width is 1080 / 0.75 = 1440. It is used only if the IR camera
                    // lists exactly 1440 by 1080.
                    if (Math.abs(targetWidth / height - 1.77F) < 0.1) {
                        candidateWidth = (int) (height / 0.75F);
                    } else {
                        candidateWidth = targetWidth;
                    }
                    for (Size size : sizes) {
                        if (candidateWidth == size.getWidth() && targetHeight == size.getHeight()) {
                            targetWidth = candidateWidth;
                            break;
                        }
                    }
                }
            }
            if (this.cropWidth != targetWidth) {
                zoomLevel = DocumentReaderImpl.getInstance().utils.zoomLevel;
                String deviceModel = BuildFlags.getDeviceModel();
                switch (deviceModel) {
                    case "WP7":
                    case "WP35":
                    case "WP62":
                    case "WP19 Pro":
                    default:
                        break;
                }
            }
            // An edited copy of the scanner configuration with the new target size is built and
            // passed with the current configuration to copyFields.
            ScannerConfig current = DocumentReaderImpl.getInstance().utils;
            ScannerConfig replacement = ConfigEditor.createEditor(current, current);
            Integer newWidth = targetWidth;
            Integer newHeight = ReaderUtils.getTargetWidth(scenario);
            replacement.targetWidth = newWidth;
            replacement.targetHeight = newHeight;
            SdkUtils.copyFields(current, replacement);
        }
        // onStatus skips restarting the recording while this is set, then clears it.
        switchingFragment = true;
        // Three listed models arm a 2-second focus timer and mark irFocusPending.
        switch (BuildFlags.getDeviceModel()) {
            case "WP35":
            case "WP62":
            case "WP68 Air":
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Setup focusIrTimer");
                irFocusPending = true;
                mainHandler.postDelayed(focusIrTask, 2000L);
                break;
            default:
                break;
        }
        // The tag matches the one onCreate looks up, so the IR fragment is found again after the
        // activity is recreated.
        cameraFragment = ReaderUtils.pickPreviewMode(ReaderUtils.getTargetHeight(scenario), ReaderUtils.getTargetWidth(scenario)) == 2
                ? new Camera2Fragment() : new CameraPreviewController();
        Bundle bundle = new Bundle();
        bundle.putInt("cameraID", cameraIdValue);
        cameraFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        transaction.replace(R.id.cameraUi, cameraFragment, "cameraFragmentTag");
        transaction.commit();
        // updateCameraMode runs before the new fragment's target size and zoom are set, the same
        // order onCreate uses.
        updateCameraMode();
        cameraFragment.setTargetSize(ReaderUtils.getTargetHeight(scenario), ReaderUtils.getTargetWidth(scenario));
        cameraFragment.setZoom(zoomLevel);
        // 4 below API level 26 and 3 from it on, mirroring onCreate.
        cameraFragment.previewSizeType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 3;
    }

    /**
     * Fills ImageParams for a frame of w by h in the given format, choosing the LED scheme first.
     * Reuses imParams when given, else creates new params.
     */
    public final ImageParams obtainFrameBuffer(ImageParams imParams, int w, int h, int format) {
        boolean bleReady;
        // Devices where isChameleonDevice holds drive their LEDs directly and count as ready;
        // others need a connected BLE wrapper.
        if (!BuildFlags.isChameleonDevice()) {
            BLEWrapper wrapper = bleWrapper;
            bleReady = wrapper != null && wrapper.isConnected();
        } else {
            bleReady = true;
        }
        CameraFragment nf = cameraFragment;
        int ledScheme;
        // IR camera with ready lights gives scheme 24; light on with a detected document gives
        // 67108870; everything else 6.
        if (nf.cameraId == cameraIdValue && bleReady) {
            ledScheme = 24;
        } else if (nf.isFlashSupported() && scanSession.documentDetected) {
            ledScheme = 67108870;
        } else {
            ledScheme = 6;
        }
        CameraFragment fragment = cameraFragment;
        int rotation = this.rotation;
        if (imParams == null) {
            boolean flashSupported = fragment.isFlashSupported();
            ImageParams result = new ImageParams(w, h, format);
            ConstraintUtils.fillParams(result, fragment, w, h, format, rotation, ledScheme, flashSupported);
            return result;
        }
        ConstraintUtils.fillParams(imParams, fragment, w, h, format, rotation, ledScheme, fragment.isFlashSupported());
        return imParams;
    }

    public final boolean hasOutputFile() {
        // True whenever backend parameters are configured. Recording, file saving and frame
        // blocking use it to tell a backend session apart.
        return DocumentReaderImpl.getInstance().scanSettings.backendParams != null;
    }

    public final boolean isUvCaptureAvailable() {
        // UV capture needs a connected BLE wrapper, except on devices where isChameleonDevice
        // holds, and the BLE service gate from shouldStartBleService.
        if (!BuildFlags.isChameleonDevice()) {
            BLEWrapper wrapper = bleWrapper;
            if (wrapper == null || !wrapper.isConnected()) {
                return false;
            }
        }
        return shouldStartBleService();
    }

    public final void finishWithAction(int action, DocumentReaderException exception) {
        // Recognition is disabled before finishing, so frames arriving meanwhile are not sent to
        // the core. The scenario swapped in onCreate is restored afterwards.
        scanSession.recognitionEnabled = false;
        DocumentReaderImpl.getInstance().finishActivityWithError(this, action, exception);
        if (savedScenario != null) {
            DocumentReaderImpl.getInstance().scanSettings.scenario = savedScenario;
        }
    }

    @Override
    public final void finish() {
        // Also covers finishes not started from this class.
        scanSession.recognitionEnabled = false;
        super.finish();
    }

    @Override
    public final void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        CaptureRunnable clearTask = this.clearStatusTask;
        Handler handler = mainHandler;
        ScanSession scanSession = this.scanSession;
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                .logInfo("onFrameProcessingCompleted: action, " + action + ", error: " + error + ", isActivityDestroyed: " + destroyed);
        if (destroyed || finishing) {
            return;
        }
        scanSession.processingStatus = action;
        // Serial processing has ended, so the exit button is shown again according to the preview
        // setting.
        if (scanSession.processingActive) {
            scanSession.processingActive = false;
            boolean exitVisible = ReaderUtils.isPreviewEnabled();
            CaptureScreenFragment ui = this.cameraUi;
            if (ui != null) {
                ui.setExitVisible(exitVisible);
            }
        }
        Integer frameRate = cameraFragment.getFrameRate();
        Float focusDistance = cameraFragment.getFocusDistance();
        StringBuilder sbBrightness = new StringBuilder();
        if (frameRate != null) {
            sbBrightness.append("iso: ");
            sbBrightness.append(frameRate);
        }
        if (focusDistance != null) {
            sbBrightness.append(" exp time: ");
            // The exposure value is in seconds; multiplying by 1E9 gives the nanoseconds
            // formatExposure receives.
            sbBrightness.append(BuildFlags.formatExposure((long) (focusDistance.floatValue() * 1E09F)));
        }
        FrameBuffer pending = scanSession.pendingFrame;
        if (pending != null) {
            ImageParams params = (ImageParams) pending.params;
            if (params != null && params.brightness != null
                    && DocumentReaderImpl.getInstance().scanSettings.imageQa.brightnessThreshold != null) {
                sbBrightness.append("\n");
                sbBrightness.append(getString(R.string.strIqBrightness));
                sbBrightness.append(": ");
                sbBrightness.append(((ImageParams) scanSession.pendingFrame.params).brightness);
            }
        }
        showStatusMessage(sbBrightness.toString());
        if (results != null) {
            if (ReaderUtils.isLoggingEnabled() && DocumentReaderImpl.getInstance().sessionId != null) {
                results.sessionIdText = DocumentReaderImpl.getInstance().sessionId.toString();
            }
            // UV brightness control: with evMin 2.5, an ev of 2.0 switches to UV mode at once.
            // With evMax 12, an ev of 14 gives 14 / 12 ≈ 1.17, above 1.1, so task 4 is posted once
            // after a second. Values in between cancel pending transitions.
            if (action != 0) {
                Handler uiHandler = this.mainThreadHandler;
                boolean useUvPossible;
                if (results.imageInputParamUv != null) {
                    ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("results.imageInputParamUv = " + results.imageInputParamUv);
                    float ev = (float) results.imageInputParamUv.optDouble("ev", 0.0);
                    float evMax = (float) results.imageInputParamUv.optDouble("evMax", 0.0);
                    float evMin = (float) results.imageInputParamUv.optDouble("evMin", 0.0);
                    useUvPossible = results.imageInputParamUv.optBoolean("useUvPossible");
                    if (BuildFlags.supportsUv()) {
                        if (ev < evMin) {
                            setUvMode(true);
                        } else if (ev / evMax > 1.1F) {
                            if (!uvTransitionPending) {
                                uvTransitionPending = true;
                                uiHandler.postDelayed(new CaptureActivityTask(this, 4), 1000L);
                            }
                        } else {
                            uiHandler.removeCallbacksAndMessages(null);
                            uvTransitionPending = false;
                        }
                    }
                    this.cameraUi.updateEvProgress(ev, evMin, evMax);
                } else {
                    useUvPossible = true;
                }
                // When the core says UV is not possible, a 102 result is downgraded to 1, plain
                // single-frame processing.
                if (!useUvPossible && action == 102) {
                    scanSession.processingStatus = 1;
                    action = 1;
                }
            }
        }
        int currentStatus = scanSession.processingStatus;
        // Status 0 and 6 skip to the completion code after this block, and 4 finishes with the
        // error. Statuses 1, 5 and 102 run the result handling; any other status goes straight to
        // the document checks.
        finished: {
            if (currentStatus != 0) {
                processResult: {
                    if (currentStatus != 1) {
                        if (currentStatus == 4) {
                            dismissDialog();
                            finishWithAction(4, error);
                            return;
                        }
                        if (currentStatus != 5) {
                            if (currentStatus == 6) {
                                break finished;
                            }
                            if (currentStatus != 102) {
                                break processResult;
                            }
                        }
                    }
                    // A manual capture ignores automatic results: the frame state is reset to
                    // allow recognition and the status returns to 1.
                    if (scanSession.manualCapture) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Skip analyzing core results");
                        resetFrameState(true);
                        this.scanSession.processingStatus = 1;
                        return;
                    }
                    if (results != null) {
                        CameraFragment nf = cameraFragment;
                        if (nf != null) {
                            nf.setAutoFocusEnabled(results.isTargetFocus);
                        }
                    }
                    if (action == 102) {
                        // On page 0 before any page was processed, a 102 result only sets status
                        // 1. Otherwise the exposure and white-flash sequence begins.
                        if (this.pageIndex == 0 && !scanSession.pageProcessed) {
                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onCompleted: set currentProcessingStatus to PROCESS");
                            scanSession.processingStatus = 1;
                        } else {
                            this.cameraUi.setCaptureEnabled(false);
                            this.cameraUi.setLightEnabled(false);
                            scanSession.uvFrame = null;
                            scanSession.irFrame = null;
                            scanSession.fullAuthFrame = null;
                            scanSession.focusPause = DocumentReaderImpl.getInstance().utils.autoCapture;
                            boolean exposureApplied = false;
                            if (results != null) {
                                JSONArray sensorInfo = results.sensorInfo;
                                if (sensorInfo != null && sensorInfo.length() > 0) {
                                    JSONObject obj = results.sensorInfo.optJSONObject(0);
                                    ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                                            .logInfo("setIsoAndExposureFromCore = " + results.imageInputParamUv);
                                    if (obj != null) {
                                        // Core sensor info supplies the target iso and an exposure
                                        // time in seconds. 0.01 becomes 10000000 ns, and
                                        // processFrame waits until the camera matches both.
                                        int sensorIso = obj.optInt("sensorSensitivity", 0);
                                        double expTime = obj.optDouble("exposureTime", 0.0);
                                        if (sensorIso > 0) {
                                            scanSession.targetIso = sensorIso;
                                            cameraFragment.setFocusMode(sensorIso);
                                        }
                                        if (expTime > 0.0) {
                                            long exposureNs = scanSession.targetExposure = (long) (1E09 * expTime);
                                            cameraFragment.setExposureTime(exposureNs);
                                        }
                                        // Set once the first entry exists, even if both values are
                                        // 0, so task 0 is posted after 800 ms; without sensor info
                                        // the white frame is requested immediately.
                                        exposureApplied = true;
                                    }
                                }
                            }
                            if (exposureApplied) {
                                new Handler(Looper.getMainLooper()).postDelayed(new CaptureActivityTask(this, 0), 800L);
                            } else {
                                scanSession.whiteFlashPending = true;
                            }
                        }
                    } else {
                        CameraFragment nf = cameraFragment;
                        if (nf != null && nf.isFlashSupported()) {
                            int processingStatus = scanSession.processingStatus;
                            if (processingStatus != 1) {
                                // Status 5 on a light-capable camera handles document detection:
                                // rotation updates stop, the buttons are locked, and focus pause
                                // starts.
                                if (processingStatus == 5) {
                                    OrientationEventListener listener = orientationListener;
                                    if (listener != null && listener.canDetectOrientation()) {
                                        orientationListener.disable();
                                    }
                                    this.cameraUi.setCaptureEnabled(false);
                                    this.cameraUi.setLightEnabled(false);
                                    DocumentReaderImpl.getInstance().notifyWithResults(action, error);
                                    this.cameraUi.disableSwapCamera();
                                    scanSession.focusStable = false;
                                    scanSession.focusPause = true;
                                    // On first detection, or while the light is off, the camera
                                    // state is saved and the white light switched on; the hologram
                                    // guide and tilt hint are shown before returning.
                                    if (!scanSession.documentDetected || !cameraFragment.isFlashSupported()) {
                                        scanSession.documentDetected = true;
                                        cameraFragment.releaseResources();
                                        savedIso = cameraFragment.getFrameRate();
                                        savedExposure = cameraFragment.getFocusDistance();
                                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                                                .logInfo("saveCameraState iso = " + savedIso + " exposureTime = " + savedExposure);
                                        controlWhiteLight(true);
                                        if (results != null) {
                                            int imageRotation = results.imageRotation;
                                            int imageHeight = results.imageHeight;
                                            CaptureScreenFragment ui = this.cameraUi;
                                            int rotation = this.rotation;
                                            Drawable drawable = DocReaderUtils.getCustomDrawable(15, null);
                                            if (drawable == null) {
                                                Resources resources = getResources();
                                                drawable = resources.getDrawable(DocReaderUtils.getPageDrawableRes(imageHeight), null);
                                            }
                                            // The hologram distance setting is used when set and
                                            // not negative; otherwise 1.0.
                                            double distance = DocumentReaderImpl.getInstance().settings.hologramDistance != null
                                                    && DocumentReaderImpl.getInstance().settings.hologramDistance.floatValue() >= 0.0F
                                                    ? DocumentReaderImpl.getInstance().settings.hologramDistance.floatValue() : 1.0;
                                            ui.showHologram(rotation, imageRotation, drawable, distance, ImageView.ScaleType.CENTER_INSIDE);
                                        }
                                        showHintMessage(0, getString(R.string.strTiltDocument), newUi);
                                        return;
                                    }
                                    scanSession.processingStatus = 1;
                                    if (results != null) {
                                        this.cameraUi.setHologramRects(results.hologramRects);
                                    }
                                }
                            } else if (scanSession.documentDetected && nf.isFlashSupported()) {
                                resumeCaptureCore();
                                return;
                            }
                        } else {
                            // Without a light, detection has nothing to toggle, so processing
                            // simply continues in status 1.
                            scanSession.focusPause = DocumentReaderImpl.getInstance().utils.autoCapture;
                            scanSession.processingStatus = 1;
                        }
                    }
                }
                boolean documentFound;
                if (results != null) {
                    ArrayList docPositions = results.docPositions;
                    if (this.documentDetectedTime == -1L) {
                        this.documentDetectedTime = System.currentTimeMillis();
                    }
                    int docPositionsSize = docPositions.size();
                    int pageIndex = this.pageIndex;
                    boolean alignmentWarning;
                    // Only a position for the current page index counts; positions for other pages
                    // leave documentFound false.
                    if (docPositionsSize > pageIndex) {
                        DocPosition frame = (DocPosition) docPositions.get(pageIndex);
                        if (!scanSession.documentDetected) {
                            showHintMessage(0, getString(R.string.strProcessingDocument), true);
                        }
                        // The first 102 result of a page marks it processed, stops further frames
                        // in onData, posts task 12 after 900 ms, and meters exposure on the
                        // document.
                        if (!scanSession.pageProcessed && action == 102) {
                            scanSession.pageProcessed = true;
                            processingStarted = true;
                            new Handler(Looper.getMainLooper()).postDelayed(new CaptureActivityTask(this, 12), 900L);
                            if (frame != null) {
                                CornerPoint topLeft = frame.topLeft;
                                CornerPoint bottomRight = frame.bottomRight;
                                if (topLeft != null && bottomRight != null) {
                                    RectF documentRect = new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
                                    Rect rect = this.cameraUi.getOverlayRect();
                                    if (rect != null) {
                                        // convert the document rectangle into screen coordinates of the overlay
                                        float left = rect.left;
                                        float bottom = rect.bottom;
                                        // The document's y axis is flipped against the overlay
                                        // bottom. With overlay left 50 and bottom 900, a document
                                        // from (10, 20) to (310, 220) becomes left 60, top 680,
                                        // right 360, bottom 880. Its center is (210, 780) and the
                                        // metering area size is 300 / 4 = 75.
                                        RectF rectangle = new RectF(documentRect.left + left, bottom - documentRect.bottom,
                                                left + documentRect.right, bottom - documentRect.top);
                                        if (rectangle.width() != 0.0F && rectangle.height() != 0.0F) {
                                            Point pointOnCanvas = new Point((int) rectangle.centerX(), (int) rectangle.centerY());
                                            CameraFragment nf = cameraFragment;
                                            Point px = BuildFlags.mapPoint(pointOnCanvas, nf.sensorOrientation, nf.getPreviewHeight(),
                                                    cameraFragment.getPreviewWidth());
                                            ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                                                    .logInfo("exposureOnDocument x = " + px.x + " y = " + px.y);
                                            CameraFragment fragment = cameraFragment;
                                            int areaSize = (int) Math.abs(rectangle.width() / 4.0F);
                                            Logger2.debug("ExposureAreas size = " + areaSize);
                                            fragment.setCaptureSizes(BuildFlags.buildExposureAreas(px.x, px.y, areaSize,
                                                    fragment.getPreviewWidth(), fragment.getPreviewHeight(), fragment.cameraId == 1,
                                                    fragment instanceof Camera2Fragment, fragment.displayRotation,
                                                    fragment.sensorOrientation));
                                        }
                                    }
                                }
                            }
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(getString(R.string.strPerspectiveAngle));
                        sb.append(": ");
                        sb.append(frame.tiltAngle);
                        if (((ImageParams) scanSession.pendingFrame.params).brightness != null
                                && DocumentReaderImpl.getInstance().scanSettings.imageQa.brightnessThreshold != null) {
                            sb.append("\n");
                            sb.append(getString(R.string.strIqBrightness));
                            sb.append(": ");
                            sb.append(((ImageParams) scanSession.pendingFrame.params).brightness);
                        }
                        showStatusMessage(sb.toString());
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Document tilt angle:" + frame.tiltAngle);
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Document occupied area:" + frame.occupiedArea);
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                                .logInfo("Brightness:" + ((ImageParams) scanSession.pendingFrame.params).brightness);
                        // A document covering under 50 of the occupied-area measure raises a hint:
                        // "closer" or "too small" before detection, "tilt" after it.
                        if (frame.occupiedArea < 50) {
                            if (newUi) {
                                int hintRes = scanSession.documentDetected ? R.string.strTiltDocument : R.string.strPlaceDocumentCloser;
                                showHintMessage(0, getString(hintRes), true);
                            } else {
                                int hintRes = scanSession.documentDetected ? R.string.strTiltDocument : R.string.strDocumentTooSmall;
                                showHintMessage(0, getString(hintRes), false);
                            }
                            alignmentWarning = true;
                        } else if (frame.tiltAngle <= 5 || cameraFragment.isFlashSupported()) {
                            alignmentWarning = false;
                        } else {
                            showHintMessage(0, getString(R.string.strHoldDocumentStraight), newUi);
                            alignmentWarning = true;
                        }
                        // Focus on the center is retried while the focus check is not 1 and more
                        // than 1.5 s have passed. tryFocusOnCenter resets the clock, so retries
                        // stay at least 1.5 s apart.
                        if (results.getFrame(1, this.pageIndex) != 1 && System.currentTimeMillis() - this.documentDetectedTime > 1500L) {
                            tryFocusOnCenter();
                        }
                        documentFound = true;
                    } else {
                        // With no document for the current page, refocusing waits 3 s.
                        if (System.currentTimeMillis() - this.documentDetectedTime > 3000L) {
                            tryFocusOnCenter();
                        }
                        documentFound = false;
                        alignmentWarning = false;
                    }
                    // Occlusion and glare hints appear only when no alignment hint was shown and
                    // no document is detected; occlusion takes priority.
                    if (!alignmentWarning && !scanSession.documentDetected) {
                        if (results.getFrame(10, this.pageIndex) == 0) {
                            showHintMessage(0, getString(R.string.strOcclusionOnDocument), newUi);
                        } else if (results.getFrame(0, this.pageIndex) == 0) {
                            showHintMessage(0, getString(R.string.strGlaresOnDocument), newUi);
                        }
                    }
                } else {
                    documentFound = false;
                }
                if (documentFound) {
                    CaptureScreenFragment ui = this.cameraUi;
                    String type = frameType;
                    DocReaderUtils.getHighlightColor();
                    // -16711936 is opaque green in ARGB, so the frame is highlighted; clearTask
                    // resets it one second later.
                    ui.showMessage(-16711936, type, true);
                    handler.removeCallbacks(clearTask);
                    handler.postDelayed(clearTask, 1000L);
                    boolean timedCapture = scenario.timedCapture;
                    int mode = DocumentReaderImpl.getInstance().utils.processingMode;
                    long delay = 0L;
                    // Timed capture outside processing modes 1 and 2 uses autoTimeout when it lies
                    // in 0 to 29, else 5 seconds. An autoTimeout of 45 gives 5.
                    if (mode != 2 && DocumentReaderImpl.getInstance().utils.processingMode != 1 && timedCapture) {
                        long timeout = DocumentReaderImpl.getInstance().utils.autoTimeout;
                        delay = timeout >= 0L && timeout < 30L ? timeout : 5L;
                    }
                    scheduleFrameCheck(delay);
                }
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onCompleted: finished with status " + action);
                // Status 1 continues scanning. In white-flash mode the status moves to 5 and both
                // frames are dropped; otherwise the frame stored while the core was busy is
                // recognized at once.
                if (action == 1) {
                    if (scanSession.whiteFlashMode) {
                        ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                                .logInfo("onCompleted: changed processing status to PROCESS_WHITE_FLASHLIGHT");
                        scanSession.processingStatus = 5;
                        scanSession.canRecognize = true;
                        scanSession.currentFrame = null;
                        scanSession.pendingFrame = null;
                        return;
                    }
                    if (results != null) {
                        DocumentReaderImpl.getInstance().notifyWithResults(action, error);
                    }
                    FrameBuffer frameBuffer = scanSession.currentFrame;
                    ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onCompleted: starting to process frame from memory");
                    recognizeFrame(frameBuffer);
                    scanSession.currentFrame = null;
                    return;
                }
                // Status 5 is not passed on to the reader here; the detection branch above already
                // notified it.
                if (action != 5) {
                    DocumentReaderImpl.getInstance().notifyWithResults(action, error);
                }
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("onCompleted: finished with status " + action);
                scanSession.canRecognize = true;
                return;
            }
        }
        // Completion path for statuses 0 and 6. With pictureOnBoundsReady a manual picture is
        // taken with the saved scenario; otherwise the results go to onProcessingFinished.
        handler.removeCallbacks(clearTask);
        if (DocumentReaderImpl.getInstance().utils.pictureOnBoundsReady) {
            if (DocumentReaderImpl.getInstance().utils.pictureOnBoundsReady) {
                String scenarioName = savedScenario;
                if (scenarioName != null && !scenarioName.isEmpty()) {
                    DocumentReaderImpl.getInstance().scanSettings.scenario = savedScenario;
                    scanSession.processingStatus = 1;
                }
                resetOverlay();
                scanSession.manualCapture = true;
                CameraFragment nf = cameraFragment;
                CaptureCallbacks captureCallback = new CaptureCallbacks(this, 7);
                CaptureCallbacks pendingCaptureCallback = new CaptureCallbacks(this, 9);
                if (!nf.isStarting) {
                    nf.pendingCallback = pendingCaptureCallback;
                    nf.startCapture(captureCallback);
                }
            }
        } else {
            onProcessingFinished(results, scanSession.processingStatus);
        }
    }

    /**
     * Ends the animation pause and reapplies the orientation that follows from the current
     * rotation.
     */
    public final void resetCameraSettings() {
        animationPause = false;
        updateOrientation(ConstraintUtils.normalizeAngle(rotation));
    }

    @Override
    public final void onStatus(boolean isWorking) {
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                .logInfo("switch camera, ms: " + (System.currentTimeMillis() - cameraStartTime));
        ScanSession scanSession = this.scanSession;
        scanSession.frameCounter = 0;
        // Frames stay blocked only in a backend session; otherwise the new camera may process at
        // once.
        scanSession.blockFrames = hasOutputFile() && scanSession.blockFrames;
        boolean frameOffset = BuildFlags.hasFrameOffset();
        Handler handler = mainHandler;
        // On hasFrameOffset devices the IR camera blocks frames for 300 ms before task 8 runs.
        if (frameOffset && cameraFragment.cameraId == cameraIdValue) {
            scanSession.blockFrames = true;
            handler.postDelayed(new CaptureActivityTask(this, 8), 300L);
        }
        // A failed camera stops the recognizer and finishes with error 30, the same as an
        // unavailable camera.
        if (!isWorking) {
            MeasurementFlagBuilder builder = recognizer;
            if (builder != null) {
                builder.stopped = true;
                BackendConfig backend = (BackendConfig) builder.backend;
                if (backend != null) {
                    backend.stop();
                }
            }
            String message = getString(R.string.strCameraUnavailable);
            finishWithAction(4, new DocumentReaderException(30, message));
            return;
        }
        int cameraId = cameraFragment.cameraId;
        frameType = ReaderUtils.resolveFrameMode(scenario, DocumentReaderImpl.getInstance().scanSettings.isManualCropNeeded(), cameraId,
                cameraIdValue, newUi);
        // On isChameleonDevice hardware the IR LED file is switched on for the IR camera, and
        // frames are blocked for 300 ms before task 10.
        if (BuildFlags.isChameleonDevice() && cameraId == cameraIdValue) {
            SdkUtils.flag = true;
            DeviceUtils.writeSysFile("/sys/class/leds/ir_led/brightness", 1, 100);
            scanSession.blockFrames = true;
            handler.postDelayed(new CaptureActivityTask(this, 10), 300L);
        }
        cameraSwitching = true;
        Sensor sensor = linearAccelSensor;
        if (sensor != null) {
            SensorManager manager = sensorManager;
            if (manager != null) {
                manager.registerListener(this, sensor, 2);
            }
        }
        Sensor light = lightSensor;
        if (light != null) {
            SensorManager manager = sensorManager;
            if (manager != null) {
                manager.registerListener(this, light, 3);
            }
        }
        // The recording restarts for the new camera unless the switch came from startIrCapture,
        // which raised switchingFragment.
        if (orientationState != -1 && !switchingFragment) {
            VideoEncoder encoder = videoEncoder;
            if (encoder != null) {
                encoder.release();
            }
            videoEncoder = null;
            startRecording();
            recordingStarted = ReaderUtils.isLoggingEnabled();
        }
        switchingFragment = false;
        Boolean.TRUE.equals(DocumentReaderImpl.getInstance().scanSettings.checkHologram);
        DocumentReaderImpl.getInstance().scanSettings.getScenario().equals("FullAuth");
        if (cameraActive) {
            updateCameraSettingsAfterSwitch();
        }
    }

    /**
     * Dispatches button clicks by view id: skip page, swap camera, capture, exit, light, and
     * change frame.
     */
    public final void setOrientationCapture(int viewId) {
        if (viewId == R.id.skipPageBtn) {
            // Skipping the remaining pages finishes with the results collected so far, or an empty
            // DocumentData.
            this.cameraUi.clearAnimations();
            this.cameraUi.hideSkipPageButton();
            this.cameraUi.setLoading(true);
            dismissDialog();
            DocumentReaderImpl instance = DocumentReaderImpl.getInstance();
            DocumentData currentResults = lastResult;
            if (currentResults == null) {
                currentResults = new DocumentData();
            }
            instance.results = currentResults;
            finishWithAction(0, null);
            return;
        }
        if (viewId == R.id.swapCameraBtn) {
            CameraCallback currentConfig = SdkUtils.findByName(DocumentReaderImpl.getInstance().scanSettings.scenario);
            int total = this.cameraCount;
            CameraFragment nf = cameraFragment;
            // Camera ids cycle: with three cameras, id 2 wraps to 0. FullAuth also passes over ids
            // whose display orientation is 2.
            int nextCameraId = nf.cameraId + 1;
            if (nextCameraId >= total) {
                nextCameraId = 0;
            }
            if (currentConfig.kind.equals("FullAuth")) {
                while (nf.getDisplayOrientation(this, nextCameraId) == 2) {
                    if (++nextCameraId >= total) {
                        nextCameraId = 0;
                    }
                }
            }
            switchingFragment = true;
            cameraStartTime = System.currentTimeMillis();
            updateCameraMode();
            cameraFragment.setCameraId(nextCameraId);
            switchingFragment = false;
            this.cameraUi.setLightIcon(DocReaderUtils.getFlashOffDrawable(this, newUi));
            // A camera switch starts a new reader session and a fresh recording tagged with the
            // current rotation.
            DocumentReaderImpl.getInstance().startNewSession(null);
            VideoEncoder encoder = videoEncoder;
            if (encoder != null) {
                encoder.release();
                orientationState = rotation;
                videoEncoder = null;
                startRecording();
                return;
            }
        } else if (viewId == R.id.captureBtn) {
            ScanSession session = this.scanSession;
            // In capture mode 1 the first press only starts automatic scanning: it switches to
            // mode 0 and starts recording.
            if (captureMode == 1) {
                captureMode = 0;
                this.cameraUi.setCaptureEnabled(false);
                startRecording();
                showLookingHint();
                return;
            }
            resetOverlay();
            session.manualCapture = true;
            this.cameraUi.setCaptureEnabled(false);
            // With UV capture available, the press starts the white-flash sequence that
            // processFrame runs instead of taking a picture; a session started in mode 2 is
            // renewed first.
            if (isUvCaptureAvailable()) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("captureBtnClick - isManualWhiteUvProcess");
                session.whiteFlashMode = true;
                session.uvFrame = null;
                session.irFrame = null;
                session.fullAuthFrame = null;
                if (captureMode == 2) {
                    DocumentReaderImpl.getInstance().startNewSession(null);
                }
                session.whiteFlashPending = true;
                session.focusStable = false;
                captureMode = 0;
                showHintMessage(0, getString(R.string.strProcessingDocument), true);
                return;
            }
            CameraFragment nf = cameraFragment;
            CaptureCallbacks captureCallback = new CaptureCallbacks(this, 7);
            CaptureCallbacks pendingCaptureCallback = new CaptureCallbacks(this, 8);
            // A picture is requested only when the fragment is not already starting a capture;
            // otherwise the press has no effect.
            if (!nf.isStarting) {
                // The picture callback takes only the picture this press asks for.
                session.awaitingPicture = true;
                nf.pendingCallback = pendingCaptureCallback;
                nf.startCapture(captureCallback);
                return;
            }
        } else {
            if (viewId == R.id.exitBtn) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Click on close button");
                // Exit finishes with action 3 and the results collected so far; finishing stops
                // later frames and results.
                exitCode = 1;
                dismissDialog();
                DocumentReaderImpl instance = DocumentReaderImpl.getInstance();
                DocumentData currentResults = lastResult;
                if (currentResults == null) {
                    currentResults = new DocumentData();
                }
                instance.results = currentResults;
                this.finishing = true;
                finishWithAction(3, null);
                return;
            }
            if (viewId == R.id.lightBtn) {
                // The light toggles against the current state, and the icon shows the new one.
                boolean flashSupported = cameraFragment.isFlashSupported();
                cameraFragment.setCapturing(!flashSupported);
                CaptureScreenFragment ui = this.cameraUi;
                boolean isNewUi = newUi;
                if (!flashSupported) {
                    ui.setLightIcon(DocReaderUtils.getFlashOnDrawable(this, isNewUi));
                } else {
                    ui.setLightIcon(DocReaderUtils.getFlashOffDrawable(this, isNewUi));
                }
                return;
            }
            if (viewId == R.id.changeFrameBtn) {
                String current = frameType;
                String next = "max";
                // The frame mode alternates between "max" and the scenario's resolved mode. When
                // that mode is itself "max", "id1" is used so the button still changes something.
                if (current.equals("max")) {
                    String resolved = ReaderUtils.resolveFrameMode(scenario, DocumentReaderImpl.getInstance().scanSettings.isManualCropNeeded(),
                            -1, -1, false);
                    next = "max".equals(resolved) ? "id1" : resolved;
                }
                frameType = next;
                this.cameraUi.setChangeFrameIcon(getFrameDrawable(next));
                this.cameraUi.showMessage(-1, frameType, false);
            }
        }
    }

    public final void handleTouch(MotionEvent event) {
        // Pinch zoom needs camera zoom support and the touch-zoom setting; other gestures always
        // reach the gesture detector.
        if (cameraFragment.isZoomSupported && DocumentReaderImpl.getInstance().utils.touchZoomEnabled) {
            ScaleGestureDetector detector = scaleDetector;
            if (detector != null) {
                detector.onTouchEvent(event);
            }
        }
        GestureDetector detector = gestureDetector;
        if (detector != null) {
            detector.onTouchEvent(event);
        }
    }

    /**
     * Shows the assist image of the expected document once, when hologram guidance is enabled. A
     * custom drawable 14 wins; otherwise the scenario kind picks passport, barcode side, bank card
     * or ID front.
     */
    public final void loadBackgroundDrawable() {
        CaptureScreenFragment ui = this.cameraUi;
        if (ui != null && DocumentReaderImpl.getInstance().settings.hologramEnabled && !backgroundLoaded) {
            CameraCallback assistDocType = scenario;
            Drawable drawable = DocReaderUtils.getCustomDrawable(14, null);
            if (drawable == null) {
                Resources resources = getResources();
                switch (assistDocType.kind) {
                    case "Mrz":
                        drawable = resources.getDrawable(R.drawable.reg_passport_single, null);
                        break;
                    case "Barcode":
                        drawable = resources.getDrawable(R.drawable.reg_id_back_barcode, null);
                        break;
                    case "CreditCard":
                        drawable = resources.getDrawable(R.drawable.reg_bank_card_front, null);
                        break;
                    default:
                        drawable = resources.getDrawable(R.drawable.reg_id_front, null);
                        break;
                }
            }
            backgroundLoaded = ui.showAssistImage(drawable, ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    public final void updateCameraSettingsAfterSwitch() {
        // Prepares the capture UI after a camera switch or start. It needs a scenario and the UI
        // fragment, and makes the camera active before anything else.
        if (scenario == null || this.cameraUi == null) {
            return;
        }
        if (cameraSwitching) {
            startRecording();
        }
        CaptureScreenFragment ui = this.cameraUi;
        ui.setFragmentListener(fragmentListener);
        cameraActive = true;
        animationPause = false;
        resumeCapture();
        if (hasOutputFile() && scanSession.blockFrames) {
            this.cameraUi.setLoading(true);
        }
        // Waiting hints are shown only for the normal camera. In mode 0 they appear right away, or
        // once BLE is connected when the service is needed; modes 1 and 2 show the default hint.
        if (cameraFragment.cameraId != cameraIdValue) {
            int mode = this.captureMode;
            if (mode != 1 && mode != 2) {
                if (shouldStartBleService()) {
                    BLEWrapper wrapper = bleWrapper;
                    if (wrapper != null && wrapper.isConnected()) {
                        showLookingHint();
                    }
                } else {
                    showLookingHint();
                }
            } else {
                showHintMessage(0, getString(defaultHintRes), true);
            }
        }
        ui.setScenario(scenario);
        ui.setUiCustomization(DocumentReaderImpl.getInstance().scanSettings.customization);
        if (cameraSwitching) {
            CameraFragment nf = cameraFragment;
            int sensorOrientation = nf.sensorOrientation;
            // Preview geometry is passed with the layout's long side first in landscape.
            int width = DeviceUtils.isLandscape(this) ? nf.getPreviewWidth() : nf.getPreviewHeight();
            CameraFragment fragment = cameraFragment;
            ui.setPreviewGeometry(sensorOrientation, width, DeviceUtils.isLandscape(this) ? fragment.getPreviewHeight() : fragment.getPreviewWidth());
            ui.previewScale = cameraFragment.previewScaleX;
            ui.showMessage(DocReaderUtils.getFrameColor(this, newUi), frameType, false);
        }
        if (showSkipPageButtonFlag) {
            ui.showSkipPageButton();
        }
        boolean timedCapture = scenario.timedCapture;
        int mode = DocumentReaderImpl.getInstance().utils.processingMode;
        long delay = 0L;
        // Timed capture outside processing modes 1 and 2 uses scanTimeout when it lies in 0 to 59,
        // else 10 seconds. A scanTimeout of 90 gives 10.
        if (mode != 2 && DocumentReaderImpl.getInstance().utils.processingMode != 1 && timedCapture) {
            long timeout = DocumentReaderImpl.getInstance().utils.scanTimeout;
            delay = timeout >= 0L && timeout < 60L ? timeout : 10L;
        }
        scheduleFrameCheck(delay);
        CameraCallback currentScenario = scenario;
        int count = this.cameraCount;
        CameraFragment nf = cameraFragment;
        boolean swapVisible;
        swapCheck: {
            // FullAuth hides the swap button when only one camera is usable
            if (currentScenario.kind.equals("FullAuth")) {
                // Example: three cameras, one with display orientation 2, leave two usable, so the
                // general rule applies; with only one usable camera the button stays hidden.
                int unsupported = 0;
                for (int i = 0; i < count; i++) {
                    if (nf.getDisplayOrientation(this, i) == 2) {
                        unsupported++;
                    }
                }
                if (count - unsupported == 1) {
                    swapVisible = false;
                    break swapCheck;
                }
            }
            if (count > 1) {
                swapVisible = DocumentReaderImpl.getInstance().utils.swapCameraEnabled;
            } else {
                swapVisible = false;
            }
        }
        ui.setSwapCameraVisible(swapVisible);
        boolean lightVisible;
        // Never visible in FullAuth; otherwise one of two settings decides, depending on the UI
        // style, and only while isFlashSupported holds.
        if (cameraFragment.isFlashSupported()) {
            boolean isNewUi = newUi;
            lightVisible = scenario.kind.equals("FullAuth") ? false
                    : isNewUi ? DocumentReaderImpl.getInstance().utils.showTorchButtonNew : DocumentReaderImpl.getInstance().utils.showTorchButton;
        } else {
            lightVisible = false;
        }
        ui.setLightVisible(lightVisible);
        ui.setExitVisible(ReaderUtils.isPreviewEnabled());
        ui.setChangeFrameVisible(false);
        ui.setCaptureButtonVisible(autoTimeoutDisabled);
        // The BLE indicator is shown only for BLE-driven lights. The battery level is drawn only
        // for a connected wrapper whose hardware revision is supported, and not on one excluded
        // model.
        if (shouldStartBleService()) {
            if (!BuildFlags.isChameleonDevice()) {
                ui.setBleIndicatorVisible(true);
            }
            BLEWrapper wrapper = bleWrapper;
            if (wrapper != null && wrapper.isConnected()) {
                ui.setBleConnected(true);
                if (!"WP7".equals(BuildFlags.getDeviceModel()) && ReaderUtils.isHardwareRevisionSupported(bleWrapper)) {
                    BluetoothBaseActivity.setBatteryImage(bleWrapper.getBatteryValue(), ui.getBatteryView());
                }
            } else {
                ui.setBleConnected(false);
            }
        } else {
            ui.setBleIndicatorVisible(false);
        }
        overlayLayout.postDelayed(new CaptureActivityTask(this, 11), 200L);
        // Ends with startNextPage, so a page flip requested before a camera switch happens once
        // the UI is ready.
        startNextPage();
    }

    /**
     * Turns a sensor angle into rotation 0, 1 or 2, and ignores -1. Rotation 0 covers more than
     * 335, -25 to 25, and 155 to 205. Angles 66 to 155 give 1, and 206 to 295 or -204 to -116 give
     * 2. Other angles, such as 30 or -90, keep the current rotation.
     */
    public final void updateOrientation(int angle) {
        if (angle != -1) {
            boolean firstAngle;
            if (this.initialAngle == -1) {
                this.initialAngle = angle;
                firstAngle = true;
            } else {
                firstAngle = false;
            }
            int newRotation = this.rotation;
            if (angle <= 335 && (angle > 25 || angle <= -25) && (angle > 205 || angle <= 155)) {
                if (angle > 65 && angle <= 155) {
                    newRotation = 1;
                } else if (angle > 205 && angle <= 295 || angle < -115 && angle > -205) {
                    newRotation = 2;
                }
            } else {
                newRotation = 0;
            }
            ReaderUtils.getDefaultMode();
            // Lock mode 2 never switches to rotation 0.
            if (scenario.rotationLock == 2 && newRotation == 0) {
                newRotation = this.rotation;
            }
            // lastRotation is updated on every call, even when no change follows.
            if ((lastRotation = this.rotation) != newRotation || forceRefocus) {
                forceRefocus = false;
                // Hysteresis: with initialAngle 90, an angle of 100 changes nothing, while 160
                // (difference 70) applies rotation 0.
                if (Math.abs(this.initialAngle - angle) > 15 || firstAngle) {
                    this.rotation = newRotation;
                    if (orientationState == -1) {
                        orientationState = newRotation;
                    }
                    if (!recordingStarted && cameraSwitching) {
                        videoEncoder = null;
                        startRecording();
                        recordingStarted = ReaderUtils.isLoggingEnabled();
                    }
                    if (newUi) {
                        // The new UI hides the camera layout until task 1 has rebuilt it for the
                        // new rotation.
                        cameraLayout.setVisibility(View.INVISIBLE);
                    }
                    mainHandler.post(new CaptureActivityTask(this, 1));
                    this.initialAngle = angle;
                    // The stored frame was cropped and rotated for the old rotation, so it is
                    // dropped.
                    scanSession.currentFrame = null;
                    VideoEncoder encoder = videoEncoder;
                    if (encoder != null) {
                        encoder.release();
                        orientationState = this.rotation;
                        videoEncoder = null;
                        startRecording();
                    }
                    // Only later rotations in capture mode 0 start a new reader session; the first
                    // angle keeps the session.
                    if (!firstAngle) {
                        if (captureMode == 0) {
                            DocumentReaderImpl.getInstance().startNewSession(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Recognizes a still picture with a temporary scenario name. A null bitmap finishes with error
     * 500, and nothing happens while the camera is inactive.
     */
    public final void recognizeBitmap(Bitmap bitmap, String scenarioName) {
        if (cameraActive) {
            if (bitmap == null) {
                finishWithAction(4, new DocumentReaderException(500, "Bitmap taken by the camera is null"));
                return;
            }
            ImageParams params = obtainFrameBuffer(null, bitmap.getWidth(), bitmap.getHeight(), 254);
            applyCropRect(params);
            String previousScenario = DocumentReaderImpl.getInstance().scanSettings.getScenario();
            // The scenario is swapped before recognition; the previous name goes to the completion
            // handler.
            DocumentReaderImpl.getInstance().scanSettings.scenario = scenarioName;
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Recognize bitmap");
            DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
            ResultCallback2 recognitionParams = new ResultCallback2(params, DocumentReaderImpl.getInstance().scanSettings, 0);
            GetRequest completion = new GetRequest(3, this, previousScenario);
            if (CoroutineConfig.canProcess(completion, false, bitmap, recognitionParams)) {
                CoreEngine core = reader.core;
                // A busy core answers at once with error 25. Without backend parameters a new
                // session is started first, with recognition passed in as its task.
                if (core.processing) {
                    completion.onCompleted(4, null, new DocumentReaderException(25, "Recognition already in process"));
                    return;
                }
                if (reader.scanSettings.backendParams == null) {
                    reader.startNewSession(new DispatchTask2(reader, bitmap, recognitionParams, completion, 1));
                    return;
                }
                core.recognizeBitmap(12104, bitmap, recognitionParams, new DelegatingCallback(reader, recognitionParams, completion));
            }
        }
    }

    /**
     * Drops the stored frame and sets whether recognition may start, under FRAME_LOCK so it cannot
     * interleave with the frame path's counter updates.
     */
    public final void resetFrameState(boolean canRecognize) {
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Recognition task frame finished without frame: " + canRecognize);
        synchronized (FRAME_LOCK) {
            ScanSession session = this.scanSession;
            session.currentFrame = null;
            session.canRecognize = canRecognize;
        }
    }

    /**
     * Sends one frame to recognition on the core thread. Once recognition is disabled by
     * finishing, frames are dropped and canRecognize is set back to true.
     */
    public final void recognizeFrame(FrameBuffer frame) {
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("recognizeImageProcessing");
        ScanSession session = this.scanSession;
        if (!session.recognitionEnabled) {
            session.canRecognize = true;
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Do not send frame to core");
            return;
        }
        if (frame != null && (ByteBuffer) frame.buffer != null) {
            ImageParams params = (ImageParams) frame.params;
            if (params.width != 0 && params.height != 0) {
                ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Recognition process has started");
                // canRecognize false keeps one frame in flight; pendingFrame holds the frame the
                // core task reads.
                session.canRecognize = false;
                session.pendingFrame = frame;
                coreThread.post(new CaptureActivityTask(this, 7));
                return;
            }
        }
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Empty data to recognition frame");
        session.canRecognize = true;
    }

    /**
     * Required by SensorEventListener; accuracy changes are not used.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Builds the session. The scenario, layout and IR camera id come first, then frame and capture
     * modes, sensors and the camera fragment, and finally the camera count, preview settings and
     * backend session.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newUi = getIntent().getBooleanExtra("new_ui", false);
        // Stops here when the base class has already asked to finish.
        if (finishRequested) {
            return;
        }
        // With pictureOnBoundsReady the scenario becomes "Locate" before the scenario object is
        // looked up, so this activity runs with the Locate configuration.
        if (DocumentReaderImpl.getInstance().utils.pictureOnBoundsReady) {
            savedScenario = DocumentReaderImpl.getInstance().scanSettings.getScenario();
            DocumentReaderImpl.getInstance().scanSettings.scenario = "Locate";
        }
        long startTime = System.currentTimeMillis();
        scenario = SdkUtils.findByName(DocumentReaderImpl.getInstance().scanSettings.scenario);
        setContentView(R.layout.reg_activity_capture_new);
        overlayLayout = (RelativeLayout) findViewById(R.id.overlayUi);
        cameraLayout = (RelativeLayout) findViewById(R.id.cameraUi);
        (previewHolder = findViewById(R.id.cameraPreviewHolder)).post(new CaptureActivityTask(this, 9));
        if (!newUi) {
            cameraLayout.setBackgroundColor(-16777216);
        }
        overlayLayout.addOnLayoutChangeListener(new LayoutChangeListener(0, this));
        int requiredCameraType = ReaderUtils.getCameraId(this, scenario);
        int selectedCameraId;
        if (BuildFlags.isChameleonDevice()) {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            Log.d("vlog", "numberOfCameras:" + numberOfCameras);
            boolean backExists = false;
            boolean frontExists = false;
            boolean infraredExists = false;
            // Facing 0 (back) with orientation 270 marks the back camera, facing 1 (front) with 90
            // the front camera, and back facing with 90 the IR camera.
            for (int i = 0; i < numberOfCameras; i++) {
                Log.d("vlog", "cameraInfo.orientation\uff1a" + info.orientation);
                Camera.getCameraInfo(i, info);
                int facing = info.facing;
                if (facing == 0 && info.orientation == 270) {
                    Log.d("vlog", "backExist:" + i);
                    backExists = true;
                } else if (facing == 1 && info.orientation == 90) {
                    Log.d("vlog", "frontExist:" + i);
                    frontExists = true;
                } else if (facing == 0 && info.orientation == 90) {
                    Log.d("vlog", "infraredExist:" + i);
                    infraredExists = true;
                } else if (facing == 0 && info.orientation == 180) {
                    Log.d("vlog", "irisExist:" + i);
                }
                Log.d("vlog", "facing:" + info.facing);
                Log.d("vlog", "orientation:" + info.orientation);
                Log.d("CITCommonUtils",
                        "cameraInfo.facing = " + info.facing + " cameraInfo.orientation = " + info.orientation);
            }
            // The IR id is the count of back and front cameras present. With all three it is 2,
            // with IR and back it is 1, with IR alone it is 0, and without IR it is -1.
            if (infraredExists) {
                if (backExists) {
                    selectedCameraId = frontExists ? 2 : 1;
                } else {
                    selectedCameraId = frontExists ? 1 : 0;
                }
            } else {
                selectedCameraId = -1;
            }
            Log.d("CITCommonUtils", "getCameraId(), type = infrared  cameraId = " + selectedCameraId);
        } else {
            // Other devices use a fixed id per listed model: 2 or 3, else -1.
            switch (BuildFlags.getDeviceModel()) {
                case "Armor 27 Pro":
                case "WP7":
                case "WP68 Air":
                    selectedCameraId = 2;
                    break;
                case "WP35":
                case "WP62":
                case "WP19 Pro":
                    selectedCameraId = 3;
                    break;
                default:
                    selectedCameraId = -1;
                    break;
            }
        }
        cameraIdValue = selectedCameraId;
        frameType = ReaderUtils.resolveFrameMode(scenario, DocumentReaderImpl.getInstance().scanSettings.isManualCropNeeded(),
                requiredCameraType, cameraIdValue, newUi);
        // Timed scenarios take the configured processing mode; all others use mode 2, which waits
        // for a button press.
        captureMode = scenario.timedCapture ? DocumentReaderImpl.getInstance().utils.processingMode : 2;
        sensorManager = (SensorManager) getSystemService("sensor");
        displayManager = (DisplayManager) getSystemService("display");
        initialDisplayRotation = getWindowManager().getDefaultDisplay().getRotation();
        SensorManager manager = sensorManager;
        if (manager != null) {
            // Types 5, 1 and 10 are the platform's light, accelerometer and linear acceleration
            // sensors; linear acceleration is used only with gyroEnabled.
            lightSensor = manager.getDefaultSensor(5);
            accelerometer = sensorManager.getDefaultSensor(1);
            if (DocumentReaderImpl.getInstance().utils.gyroEnabled) {
                linearAccelSensor = sensorManager.getDefaultSensor(10);
            }
        }
        orientationListener = new OrientationHelper(this, this);
        FragmentLogger rootFragment = getSupportFragmentManager();
        // A fragment surviving recreation is found by its tag and reused; only a missing one is
        // created and added.
        if ((cameraFragment = (CameraFragment) rootFragment.findFragmentByTag("cameraFragmentTag")) == null) {
            cameraFragment = ReaderUtils.pickPreviewMode(ReaderUtils.getTargetHeight(scenario), ReaderUtils.getTargetWidth(scenario)) == 2
                    ? new Camera2Fragment() : new CameraPreviewController();
            Bundle bundle = new Bundle();
            bundle.putInt("cameraID", requiredCameraType);
            cameraFragment.setArguments(bundle);
            ImageLoader.cameraIdText = String.valueOf(requiredCameraType);
            FragmentTransaction transaction = new FragmentTransaction(rootFragment);
            transaction.add(R.id.cameraUi, cameraFragment, "cameraFragmentTag", 1);
            transaction.commit();
            updateCameraMode();
        }
        int count;
        if (ReaderUtils.pickPreviewMode(ReaderUtils.getTargetHeight(scenario), ReaderUtils.getTargetWidth(scenario)) == 2) {
            CameraManager cm = (CameraManager) getApplicationContext().getSystemService("camera");
            count = 0;
            try {
                // Camera2 counts the ids in the id list; an access error leaves the count at 0,
                // which hides the swap button.
                count = cm.getCameraIdList().length;
            } catch (CameraAccessException ignored) {
            }
        } else {
            count = Camera.getNumberOfCameras();
        }
        cameraCount = count;
        cameraFragment.setTargetSize(ReaderUtils.getTargetHeight(scenario), ReaderUtils.getTargetWidth(scenario));
        cameraFragment.setZoom(ReaderUtils.getZoomFactor(requiredCameraType));
        cameraFragment.previewSizeType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 3 : 4;
        if (scenario.kind.equals("FullAuth")) {
            // FullAuth lets the fragment use all sizes.
            cameraFragment.useAllSizes = true;
        }
        cameraFragment.isEnabled = false;
        gestureDetector = new GestureDetector(this, gestureListener);
        scaleDetector = new ScaleGestureDetector(this, scaleListener);
        defaultHintRes = R.string.strPlaceDocumentInFrame;
        HintSettings settings = DocumentReaderImpl.getInstance().settings;
        Float scaleX = settings.scaleX;
        Float scaleY = settings.scaleY;
        // The QR hint replaces the default only for the "Barcode" scenario with both scale factors
        // exactly 1.
        if (scaleX != null && scaleX.floatValue() == 1.0F && scaleY != null && scaleY.floatValue() == 1.0F
                && DocumentReaderImpl.getInstance().scanSettings.scenario.equals("Barcode")) {
            defaultHintRes = R.string.strFitQRCodeInFrame;
        }
        long finishTime = System.currentTimeMillis();
        ImageLoader.initLoader(getApplicationContext(), true);
        if (hasOutputFile()) {
            DocumentReaderImpl.getInstance().startBackendSession(bsiParams);
        }
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("API version: 9.10.13734");
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("OnCreate finished, ms: " + (finishTime - startTime));
    }

    /**
     * Tears the session down: later results are dropped, lights switched off, the configuration
     * restored, and the recognizer, posted tasks and scheduler stopped. The reader's active
     * activity is cleared last.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (cameraActive) {
            ScanFragmentBase capture = this.cameraUi;
            if (capture != null) {
                capture.destroyed = true;
            }
        }
        cameraActive = false;
        destroyed = true;
        releaseBleDevice();
        // Puts the IR crop width back into the configuration before the activity goes away.
        updateCameraSettings();
        MeasurementFlagBuilder builder = recognizer;
        if (builder != null) {
            if (!builder.stopped) {
                builder.stopped = true;
                BackendConfig backend = (BackendConfig) builder.backend;
                if (backend != null) {
                    backend.stop();
                }
            }
            builder.backend = null;
            recognizer = null;
        }
        // Every task posted to mainHandler is cancelled, so none runs against the destroyed
        // activity.
        mainHandler.removeCallbacksAndMessages(null);
        gestureDetector = null;
        scaleDetector = null;
        orientationListener = null;
        ExecutorService executor = this.scheduler;
        if (executor != null) {
            executor.shutdown();
            this.scheduler = null;
        }
        // The encoder is released only on a configuration change; otherwise it is left as it is.
        if (isChangingConfigurations()) {
            VideoEncoder encoder = videoEncoder;
            if (encoder != null) {
                encoder.release();
                videoEncoder = null;
            }
        }
        DocumentReaderImpl.getInstance().activeActivity = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopSensors();
        resetFrameState(false);
        CaptureScreenFragment ui = cameraUi;
        if (ui != null) {
            ui.setLoading(false);
        }
        CameraFragment nf = cameraFragment;
        if (nf != null) {
            nf.setCapturing(false);
        }
        MeasurementFlagBuilder builder = recognizer;
        if (builder != null) {
            builder.stopped = true;
            BackendConfig backend = (BackendConfig) builder.backend;
            if (backend != null) {
                backend.stop();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View previewHolder = this.previewHolder;
        int color = newUi ? getResources().getColor(R.color.regMaskBackground) : -16777216;
        previewHolder.setBackgroundColor(color);
        // When the orientation lock is ignored, landscape gives 0, display rotation 1 gives 2, and
        // everything else gives 1.
        if (GeneralUtils.isOrientationLockIgnored(this)) {
            int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
            int rotationFinal;
            if (DeviceUtils.isLandscape(this)) {
                rotationFinal = 0;
            } else if (displayRotation == 1) {
                rotationFinal = 2;
            } else {
                rotationFinal = 1;
            }
            rotation = rotationFinal;
            orientationState = rotationFinal;
        } else {
            // Lock types 1, 3 and 4 give fixed rotations 0, 1 and 2. Type 2 starts at 2 with a
            // forced refocus, and any type falls back to 0 when auto rotation cannot be enabled.
            int lockedRotationType = RegulaUtils.resolveAuthLevel((AuthRequest) scenario);
            if (lockedRotationType != 1) {
                if (lockedRotationType != 3) {
                    if (lockedRotationType != 4) {
                        if (lockedRotationType == 2) {
                            rotation = 2;
                            orientationState = 2;
                            forceRefocus = true;
                        }
                        if (!tryEnableAutoRotation()) {
                            rotation = 0;
                            orientationState = 0;
                        }
                    } else {
                        rotation = 2;
                        orientationState = 2;
                    }
                } else {
                    rotation = 1;
                    orientationState = 1;
                }
            } else {
                rotation = 0;
                orientationState = 0;
            }
        }
        // With auto rotation on, the accelerometer gives one reading. Otherwise display changes
        // are watched, the camera is marked inactive, and task 19 is posted on the overlay.
        if (tryEnableAutoRotation()) {
            sensorManager.registerListener(this, accelerometer, 2);
        } else {
            DisplayManager manager = this.displayManager;
            if (manager != null) {
                DisplayRotationListener listener = this.displayListener;
                if (listener != null) {
                    manager.registerDisplayListener(listener, null);
                }
            }
            cameraActive = false;
            overlayLayout.post(new CaptureActivityTask(this, 19));
        }
        ScanFragmentBase dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            resetFrameState(true);
        }
        uvMode = false;
    }

    /**
     * Handles two sensors; all other types, including the registered light sensor, return at once.
     */
    public final void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        int angle = 0;
        if (type != 1) {
            if (type != 10) {
                return;
            }
            float[] values = event.values;
            float xCoor = values[0];
            float yCoor = values[1];
            float zCoor = values[2];
            long sensorUpdateTime = System.currentTimeMillis();
            long lastSensorCaptureTime = this.lastSensorTime;
            // Movement is sampled at most every 30 ms. The change of the axis sum, divided by the
            // elapsed milliseconds and multiplied by 10000, must exceed 150. A change of 0.8 over
            // 40 ms gives 200 and counts as moving; 0.6 over 40 ms gives 150 and does not.
            if (sensorUpdateTime - lastSensorCaptureTime > 30L) {
                this.lastSensorTime = sensorUpdateTime;
                // movement speed derived from the change of linear acceleration
                if (Math.abs(xCoor + yCoor + zCoor - lastAccelX - lastAccelY - lastAccelZ)
                        / (sensorUpdateTime - lastSensorCaptureTime) * 10000.0F > 150.0F) {
                    synchronized (FRAME_LOCK) {
                        deviceMoving = true;
                    }
                    showHintMessage(1000, getString(R.string.strKeepDeviceStill), newUi);
                } else {
                    synchronized (FRAME_LOCK) {
                        deviceMoving = false;
                    }
                }
                lastAccelX = xCoor;
                lastAccelY = yCoor;
                lastAccelZ = zCoor;
                return;
            }
            // Events within 30 ms of the last sample clear the movement flag without updating the
            // stored sample.
            synchronized (FRAME_LOCK) {
                deviceMoving = false;
                return;
            }
        }
        float[] values = event.values;
        float xCoor = values[0];
        float yCoor = values[1];
        // Accelerometer: x below -5 with y between -5 and 5 gives 90, x above 5 gives -90,
        // anything else 0. The listener is then unregistered, so only the first reading after
        // onResume counts.
        if (xCoor < -5.0F && yCoor < 5.0F && yCoor > -5.0F) {
            angle = 90;
        } else if (xCoor > 5.0F && yCoor < 5.0F && yCoor > -5.0F) {
            angle = -90;
        }
        updateOrientation(angle);
        sensorManager.unregisterListener(this, accelerometer);
    }

    /**
     * Sends a set of frames for serial recognition on the core thread; the order of frameBuffers
     * is the order the core task receives. It returns without sending when recognition is disabled
     * or another recognition is in flight.
     */
    public final void recognizeSerialImages(FrameBuffer... frameBuffers) {
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("recognizeSerialImages: starting recognizing serial images");
        ScanSession scanSession = this.scanSession;
        if (!scanSession.recognitionEnabled) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Do not send frames to core");
            scanSession.canRecognize = true;
            return;
        }
        if (!scanSession.canRecognize) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("Skip recognize image frames");
            return;
        }
        // processingActive makes cancel ignored, and the exit button stays hidden until
        // onCompleted clears it.
        scanSession.processingActive = true;
        scanSession.canRecognize = false;
        CaptureScreenFragment ui = this.cameraUi;
        if (ui != null) {
            ui.setExitVisible(false);
        }
        CoreWorkerTask task = new CoreWorkerTask(0, this, frameBuffers);
        coreThread.post(task);
    }

    /**
     * Outside the IR FullAuth case on supported devices, FullAuth only updates the fragment
     * parameters. In that case, a cropWidth that differs from the scenario target is written back
     * into the configuration.
     */
    public final void updateCameraSettings() {
        if (scenario != null && cameraFragment != null) {
            if (!BuildFlags.isSpecialDevice() && !"WP68 Air".equals(BuildFlags.getDeviceModel()) && !BuildFlags.hasFrameOffset()
                    || cameraFragment.cameraId != cameraIdValue || !scenario.kind.equals("FullAuth")) {
                if (scenario.kind.equals("FullAuth")) {
                    cameraFragment.updateParameters();
                }
            } else {
                int frameWidth = this.cropWidth;
                if (frameWidth != 0 && frameWidth != ReaderUtils.getTargetHeight(scenario)) {
                    ScannerConfig settings = DocumentReaderImpl.getInstance().utils;
                    ScannerConfig config = ConfigEditor.createEditor(settings, settings);
                    Integer targetWidth = this.cropWidth;
                    Integer targetHeight = ReaderUtils.getTargetWidth(scenario);
                    config.targetWidth = targetWidth;
                    config.targetHeight = targetHeight;
                    SdkUtils.copyFields(settings, config);
                }
            }
        }
    }

    /**
     * Called before each camera start or switch: focus pause follows the auto-capture setting and
     * the fragment's preview flag follows the scanning setting.
     */
    public final void updateCameraMode() {
        if (cameraFragment == null) {
            return;
        }
        scanSession.focusPause = DocumentReaderImpl.getInstance().utils.autoCapture;
        cameraFragment.isPreviewActive = ReaderUtils.isScanningEnabled();
    }

    public final void showLookingHint() {
        boolean isNewUi = newUi;
        // The new UI shows its default hint, or the tilt hint once a document is detected; the old
        // UI shows the looking hint.
        int hintResId = isNewUi ? defaultHintRes : R.string.strLookingDocument;
        int resolved = isNewUi && scanSession.documentDetected ? R.string.strTiltDocument : hintResId;
        showHintMessage(0, getString(resolved), true);
    }

    public final void showHintMessage(int duration, String message, boolean isPrimary) {
        // Shown only while the camera is active and the chosen line is not hidden. A duration
        // above 0 restarts that line's single timer task, so the latest message sets the timeout;
        // 0 keeps the text until it is replaced.
        if (cameraActive && (!hideMainStatus || !isPrimary) && (!hideSecondaryStatus || isPrimary)) {
            CaptureScreenFragment ui = cameraUi;
            if (isPrimary) {
                ui.setMainStatus(message);
            } else {
                ui.setCurrentStatus(message);
            }
            int visibility = isPrimary ? statusOnVisibility : statusOffVisibility;
            this.cameraUi.setStatusVisibility(visibility, isPrimary);
            if (duration > 0) {
                Handler handler = mainHandler;
                if (isPrimary) {
                    CaptureActivityTask mainHintRun = hintTask;
                    handler.removeCallbacks(mainHintRun);
                    handler.postDelayed(mainHintRun, duration);
                    return;
                }
                CaptureRunnable hideRun = hideHintTask;
                handler.removeCallbacks(hideRun);
                handler.postDelayed(hideRun, duration);
            }
        }
    }

    /**
     * Posts task 15 after the given number of seconds: 5 becomes 5000 ms. Timed scenarios in
     * processing mode 0 post it only when timeoutEnabled is set, and nothing is posted when
     * autoTimeoutDisabled is set.
     */
    public final void scheduleFrameCheck(long delaySeconds) {
        if (!autoTimeoutDisabled && (scenario.timedCapture && DocumentReaderImpl.getInstance().utils.processingMode == 0
                ? DocumentReaderImpl.getInstance().utils.timeoutEnabled : true)) {
            CaptureActivityTask task = new CaptureActivityTask(this, 15);
            mainHandler.postDelayed(task, delaySeconds * 1000L);
        }
    }

    /**
     * Performs the flip to the next page once per pending result: it releases camera resources,
     * pauses frames for the animation, and advances the page index so recognition restarts in
     * status 1.
     */
    public final void startNextPage() {
        if (!resultPending) {
            return;
        }
        cameraFragment.releaseResources();
        documentDetectedTime = -1L;
        resultPending = false;
        Object lock = FRAME_LOCK;
        synchronized (lock) {
            boolean isNewUi = newUi;
            String text = getString(R.string.strPresentNextPage);
            // The hint lasts three half flips: a half-flip time of 400 ms gives 1200 ms, and task
            // 3 is posted with the same delay.
            showHintMessage(getResources().getInteger(R.integer.reg_card_flip_time_half) * 3, text, isNewUi);
            animationPause = true;
        }
        boolean isOverlayHidden = cameraUi.isOverlayHidden();
        CaptureScreenFragment capture = cameraUi;
        String type = frameType;
        if (isOverlayHidden) {
            capture.showMessage(DocReaderUtils.getFrameColor(this, newUi), type, false);
        } else {
            DocReaderUtils.getHighlightColor();
            capture.showMessage(-16711936, type, true);
            mainHandler.postDelayed(new CaptureActivityTask(this, 2), 500L);
        }
        int[] flipFrames = DocumentReaderImpl.getInstance().results != null ? DocumentReaderImpl.getInstance().results.flipFrames : null;
        cameraUi.playCardFlip(this, flipFrames);
        CaptureActivityTask task = new CaptureActivityTask(this, 3);
        mainHandler.postDelayed(task, getResources().getInteger(R.integer.reg_card_flip_time_half) * 3L);
        showSkipPageButtonFlag = true;
        cameraUi.showSkipPageButton();
        ScanSession session;
        // The status and page index change together under the lock, so no frame sees the new page
        // with an old status.
        synchronized (lock) {
            session = this.scanSession;
            session.processingStatus = 1;
            this.pageIndex++;
        }
        session.canRecognize = true;
    }

    /**
     * Enables the orientation listener only when the lock is not ignored, orientation can be
     * detected, an accelerometer exists, the lock type is 0 or 2, and system auto-rotate is on. It
     * returns whether it did.
     */
    public final boolean tryEnableAutoRotation() {
        if (!GeneralUtils.isOrientationLockIgnored(this)) {
            OrientationEventListener listener = orientationListener;
            if (listener != null && listener.canDetectOrientation() && accelerometer != null) {
                int lockType = RegulaUtils.resolveAuthLevel((AuthRequest) scenario);
                if ((lockType == 2 || lockType == 0)
                        && Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 1) {
                    orientationListener.enable();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Leaves hologram mode. It re-enables the buttons, restores the saved iso and exposure (0.02 s
     * becomes 20000000 ns), posts task 5 after 1.2 s, switches the light off and clears the
     * detected flag.
     */
    public final void resumeCaptureCore() {
        tryEnableAutoRotation();
        boolean autoCapture = DocumentReaderImpl.getInstance().utils.autoCapture;
        ScanSession session = this.scanSession;
        session.focusPause = autoCapture;
        session.focusStable = true;
        cameraUi.setCaptureEnabled(true);
        cameraUi.setLightEnabled(true);
        ((RegulaLogger) DocumentReaderImpl.getInstance().logger)
                .logInfo("applyCameraState iso = " + savedIso + " exposureTime = " + savedExposure);
        Integer iso = savedIso;
        if (iso != null) {
            cameraFragment.setFocusMode(iso);
        }
        Float exposure = savedExposure;
        if (exposure != null) {
            long exposureNs = (long) (exposure * 1E09F);
            cameraFragment.setExposureTime(exposureNs);
        }
        mainHandler.postDelayed(new CaptureActivityTask(this, 5), 1200L);
        controlWhiteLight(false);
        cameraUi.releaseHologram();
        session.documentDetected = false;
        if (newUi) {
            showHintMessage(0, getString(R.string.strProcessingDocument), true);
            return;
        }
        // The old UI runs both hint tasks at once instead of showing a new message.
        hideHintTask.run();
        hintTask.run();
    }

    /**
     * Asks the camera to focus on the overlay center, at half its size, or at 0.3 of it on the
     * special device's IR camera: a 600 by 400 overlay gives (300, 200) or (180, 120). Nothing
     * happens in UV mode or without a mapped point.
     */
    public final void tryFocusOnCenter() {
        if (!uvMode) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfo("tryFocusOnCenterFrame ");
            Rect rect = cameraUi.getOverlayRect();
            if (rect != null) {
                float factor;
                if (cameraFragment.cameraId == cameraIdValue && BuildFlags.isSpecialDevice()) {
                    factor = 0.3F;
                } else {
                    factor = 0.5F;
                }
                Point point = mapTouchToPoint((int) (rect.width() * factor), (int) (rect.height() * factor));
                if (point != null) {
                    // Resetting the detection time restarts the 1.5 s and 3 s waits that
                    // onCompleted uses before the next attempt.
                    documentDetectedTime = System.currentTimeMillis();
                    final CaptureCallbacks callbacks = new CaptureCallbacks(this, 1);
                    cameraFragment.focusAt(point, new FocusResultCallback() {
                        @Override
                        public void onFocusResult(boolean success) {
                            callbacks.onFocusChanged(success);
                        }
                    });
                }
            }
        }
    }

    /**
     * Stops rotation updates, the motion and light sensors, and display rotation callbacks.
     */
    public final void stopSensors() {
        OrientationEventListener listener = orientationListener;
        if (listener != null && listener.canDetectOrientation()) {
            orientationListener.disable();
        }
        Sensor sensor = linearAccelSensor;
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
        Sensor light = lightSensor;
        if (light != null) {
            sensorManager.unregisterListener(this, light);
        }
        DisplayManager manager = this.displayManager;
        if (manager != null) {
            manager.unregisterDisplayListener(displayListener);
        }
    }
}
