/*
 * Runs a camera preview and frame capture on the camera2 API inside a fragment. startPreview
 * starts two background handler threads and then calls openCamera(int, int), either at once or
 * through the TextureView listener. That method picks a camera, reads its characteristics and
 * creates a YUV ImageReader, then hands the open to a task on the shared cameraExecutor.
 * createPreviewSession builds one shared preview request that targets both the TextureView surface
 * and the reader, and most setters edit that request and resubmit it through
 * updateRepeatingRequest. These setters do nothing until requestBuilder (and usually
 * captureSession) are set, and stopPreview clears those fields before it hands the device, session
 * and reader off for closing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most state lives in public fields. Setters run on the caller's thread, while frames and capture
 * results arrive on cameraHandler (or on cameraExecutor2 for physical-camera sessions), so
 * requestBuilder and captureSession are read into locals before use where a concurrent stopPreview
 * could null them.
 */
public class Camera2Fragment extends CameraFragment {
    public static final int DEFAULT_STATE;

    public TextureView textureView;
    public CameraCaptureSession captureSession; // Camera preview session
    public CaptureRequest.Builder requestBuilder; // CaptureRequest.Builder for camera preview.
    /**
     * Wraps the TextureView's SurfaceTexture. It is released and recreated on every
     * createPreviewSession and released again in stopPreview.
     */
    public Surface previewSurface;
    public CameraDevice cameraDevice; // Camera Device
    public Handler cameraHandler; // Handler for camera operations
    public final Handler backgroundHandler = new Handler(Looper.getMainLooper()); // Runs the close timeout; outlives the camera threads
    public HandlerThread cameraThread; // Thread for camera operations
    public Handler frameHandler; // Handler for frame operations
    public HandlerThread frameThread; // Thread for frame operations
    public CameraCharacteristics characteristics;
    /**
     * Output sizes that the stream configuration map reports for SurfaceTexture targets. They are
     * set in openCamera, searched by chooseBestSize and setTorchEnabled, and set back to null by
     * stopPreview.
     */
    public Size[] supportedSizes;
    /**
     * Chosen once per openCamera. It sets the TextureView buffer size and the default ImageReader
     * size, and the four size getters near the end of the class return its width or height.
     */
    public Size previewSize;
    /**
     * YUV frame source. Its surface is the second target of every preview request and of both
     * outputs of a physical-camera session, so replacing it always means creating a new session.
     */
    public ImageReader imageReader;
    public boolean isPreviewRunning;
    /** Whether the camera supports metering regions, so focus and exposure areas apply. */
    public boolean isRecording;
    public Integer minIso;
    public Integer maxIso;
    public Float minZoom2;
    public Float maxZoom2;
    public Float maxZoomRatio;
    /**
     * Loaded in readCharacteristics for the logical camera. openPhysicalCamera compares it with
     * each physical lens to tell apart lenses that share a focal length.
     */
    public Float minFocusDistance;
    public Float hyperfocalDistance;
    public int captureCount;
    public long lastFrameTime;
    public int afState;
    /**
     * 2 while a focus-area autofocus trigger is in progress (set in setFocusAreas), and 0 after
     * resetCallback cancels it.
     */
    public int focusPhase;
    public final ConcurrentHashMap pendingTasks = new ConcurrentHashMap();
    public CameraManager cameraManager; // Manager for interacting with camera devices.
    /**
     * At most one is registered at a time. restartCameraMonitoring unregisters the previous one
     * before registering a new one, and stopPreview unregisters it.
     */
    public CameraAvailabilityCallback availabilityCallback;
    /**
     * Read only by isAutoFocusSupported in this class.
     */
    public int hardwareLevel;
    public boolean shouldReopen;
    /**
     * Null unless a physical-camera session has been created since the last stopPreview.
     */
    public ExecutorService cameraExecutor2;
    /**
     * Holds the current AE regions, AF regions and zoom crop rectangle. Its owner points back to
     * this fragment so it can read characteristics.
     */
    public final JsScope meteringController;
    /**
     * The four listener objects are created once per fragment and reused for every camera open and
     * every session.
     */
    public final SurfaceTextureListenerAdapter surfaceListener;
    public final CameraStateCallback deviceCallback;
    public final FrameHandler imageListener;
    public final CaptureSessionCallback captureCallback;


    public int exposureState;
    public int focusMode;

    static {
        DEFAULT_STATE = 0;
    }

    {
        // Runs before any constructor body, so the listeners and the metering holder already
        // exist, each with a reference to this fragment, by the time onCreate runs.
        this.shouldReopen = true;
        final JsScope scope = new JsScope();
        scope.owner = this;
        this.meteringController = scope;
        this.captureCount = 0;
        this.isPreviewRunning = false;
        this.surfaceListener = new SurfaceTextureListenerAdapter(this);
        this.deviceCallback = new CameraStateCallback(this);
        this.imageListener = new FrameHandler(this);
        this.captureCallback = new CaptureSessionCallback(this);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null until onCreate runs. getDisplayOrientation therefore falls back to a
        // CameraManager from the activity it is given.
        this.cameraManager = (CameraManager) this.getContext().getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public final boolean isAutoFocusSupported() {
        final int id = this.cameraId;
        final boolean supportedDevice = BuildFlags.isSupportedDevice();
        if (supportedDevice) {
            // Some device models need a particular hardware level on a specific camera
            final String deviceModel = BuildFlags.getDeviceModel();
            int pos;
            // First lookup: maps the model to the camera id that needs the check (2 or 3). Any
            // other model maps to -1, which no valid cameraId matches.
            switch (deviceModel) {
                case "Armor 27 Pro":
                case "WP68 Air":
                case "WP7": {
                    pos = 2;
                    break;
                }
                case "WP35":
                case "WP62":
                case "WP19 Pro": {
                    pos = 3;
                    break;
                }
                default: {
                    pos = -1;
                    break;
                }
            }
            if (id == pos) {
                final String deviceModel2 = BuildFlags.getDeviceModel();
                int pos2;
                // Second lookup: only some of the models matched above get the hardware-level
                // test. For the others, a matching camera id still falls through to true.
                switch (deviceModel2) {
                    case "WP35":
                    case "WP62":
                    case "WP68 Air": {
                        pos2 = 0;
                        break;
                    }
                    default: {
                        pos2 = -1;
                        break;
                    }
                }
                switch (pos2) {
                    case 0:
                    case 1:
                    case 2: {
                        // For example, a model in the inner list whose cameraId equals its mapped
                        // id returns true only when hardwareLevel is 2 or 4; at level 1 it returns
                        // false.
                        return this.hardwareLevel == 4 || this.hardwareLevel == 2;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final boolean isTorchEnabled() {
        return false;
    }

    @Override
    public final boolean isCameraReady() {
        // isRunning is cleared by setTorchEnabled before the session is rebuilt, so this reports
        // false during that window.
        return this.isRunning;
    }

    @Override
    public final boolean isPreviewRunning() {
        return true;
    }

    @Override
    public final boolean isFlashAvailable() {
        return true;
    }

    @Override
    public final void releaseResources() {
        Logger2.debug("lockFocus");
        if (this.requestBuilder != null && this.captureSession != null) {
            this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
            this.resetCallback();
        }
    }

    @Override
    public final void openCamera(final CaptureCallbacks captureCallback) {
        this.mainHandler.post(new InvalidationTask(7, captureCallback));
        final CameraCaptureSession captureSession = this.captureSession;
        if (this.cameraDevice == null || captureSession == null || this.imageReader == null) {
            return;
        }
        try {
            // Stops the repeating preview so the single still request runs alone. Template 2 is
            // TEMPLATE_STILL_CAPTURE, and the request targets only the reader.
            captureSession.stopRepeating();
            final CaptureRequest.Builder requestBuilder = this.cameraDevice.createCaptureRequest(2);
            requestBuilder.addTarget(this.imageReader.getSurface());
            requestBuilder.set(CaptureRequest.JPEG_ORIENTATION, this.sensorOrientation);
            // The result goes to CaptureResultCallback on cameraHandler. The preview is restarted
            // straight away by updateRepeatingRequest, without waiting for that result.
            final CaptureResultCallback captureResultCallback = new CaptureResultCallback(this, captureSession);
            captureSession.capture(requestBuilder.build(), captureResultCallback, this.cameraHandler);
            this.updateRepeatingRequest();
        }
        catch (CameraAccessException e) {
            Logger2.logError(e);
        }
    }

    @Override
    public final void startPreview() {
        this.cameraThread = new HandlerThread("camera_background_thread", Process.THREAD_PRIORITY_BACKGROUND);
        this.cameraThread.start();
        this.cameraHandler = new Handler(this.cameraThread.getLooper());
        this.frameThread = new HandlerThread("frame_background_thread", Process.THREAD_PRIORITY_BACKGROUND);
        this.frameThread.start();
        this.frameHandler = new Handler(this.frameThread.getLooper());
        // If the SurfaceTexture already exists, its current view size is used; otherwise
        // surfaceListener triggers the open once the texture becomes available.
        if (this.textureView.isAvailable()) {
            this.openCamera(this.textureView.getWidth(), this.textureView.getHeight());
        }
        else {
            this.textureView.setSurfaceTextureListener(this.surfaceListener);
        }
    }

    @Override
    public final void stopPreview() {
        final CameraAvailabilityCallback callback = this.availabilityCallback;
        this.availabilityCallback = null;
        if (callback != null && this.cameraManager != null) {
            this.cameraManager.unregisterAvailabilityCallback(callback);
        }
        final CameraCaptureSession session = this.captureSession;
        this.captureSession = null;
        if (this.requestBuilder != null) {
            // The targets are removed from the old builder before its surface is released. The
            // builder is then dropped, so a new session always gets a fresh one.
            this.requestBuilder.removeTarget(this.previewSurface);
            if (this.imageReader != null) {
                this.requestBuilder.removeTarget(this.imageReader.getSurface());
            }
            this.requestBuilder = null;
            if (this.previewSurface != null) {
                this.previewSurface.release();
            }
            this.previewSurface = null;
        }
        this.characteristics = null;
        final CameraDevice device = this.cameraDevice;
        this.cameraDevice = null;
        final ImageReader image = this.imageReader;
        this.imageReader = null;
        // A thread is handed to the cleanup task only if its handler was created, which means
        // startPreview reached that point.
        final HandlerThread cameraThread = (this.cameraHandler == null) ? null : this.cameraThread;
        final HandlerThread frameThread = (this.frameHandler == null) ? null : this.frameThread;
        final ExecutorService cameraExecutor2 = this.cameraExecutor2;
        this.cameraExecutor2 = null;
        this.cameraThread = null;
        this.cameraHandler = null;
        this.frameThread = null;
        this.frameHandler = null;
        // The threads and the physical-session executor are wrapped into a cleanup task, and the
        // device, session and reader go with it to a task on the shared cameraExecutor. Closing
        // therefore happens off the calling thread.
        final RunnableTask cleanupTask = new RunnableTask(cameraThread, frameThread, cameraExecutor2, 3);
        final DispatchRunnable resourceCleanup = new DispatchRunnable(3, new AtomicBoolean(), cleanupTask);
        CameraFragment.cameraExecutor.execute(new TaskRunnable(this, device, resourceCleanup, session, image, 2));
        this.cancelPendingFocus();
        this.textureView.setVisibility(View.INVISIBLE);
        this.isCameraOpen = false;
        this.isStarting = false;
        this.isPreviewRunning = false;
        // Resets the per-open state so the next startPreview starts from scratch: a new size list,
        // a new capture count and no autofocus state.
        this.shouldReopen = true;
        this.supportedSizes = null;
        this.captureCount = 0;
        this.afState = 0;
    }

    @Override
    public final void updateParameters() {
        Logger2.debug("set AE mode ON");
        if (this.requestBuilder == null) {
            return;
        }
        this.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
        this.updateRepeatingRequest();
    }

    @Override
    public final void setFlashMode(final int n) {
        if (this.requestBuilder == null) {
            return;
        }
        int maxFrameCount;
        if ((maxFrameCount = n) < this.maxFrameCount) {
            maxFrameCount = this.maxFrameCount;
        }
        else if (maxFrameCount > this.defaultSize) {
            maxFrameCount = this.defaultSize;
        }
        this.requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, maxFrameCount);
        this.updateRepeatingRequest();
    }

    @Override
    public final void setExposureTime(final long n) {
        if (this.requestBuilder == null) {
            return;
        }
        this.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);
        this.requestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, n);
        this.updateRepeatingRequest();
    }

    @Override
    public final void setFocusMode(final int n) {
        if (this.requestBuilder == null) {
            return;
        }
        this.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);
        this.requestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, n);
        this.updateRepeatingRequest();
    }

    @Override
    public final void onViewCreated(final View view) {
        this.textureView = view.findViewById(R.id.texture);
        this.cameraView = view.findViewById(R.id.previewParent);
        // Task 6 is posted to the TextureView, so it runs on the main thread after the view is
        // attached.
        this.textureView.post(new InvalidationTask(6, this));
    }

    @Override
    public final void setZoomLevel(final int n) {
        if (this.applyZoom(n)) {
            this.updateRepeatingRequest();
        }
    }

    @Override
    public final void setFocusArea(final RectF rectF, final int n) {
        Logger2.debug("FaceExposure = " + rectF + " orientation = " + n);
        if (this.requestBuilder == null || this.captureSession == null || this.characteristics == null || !this.isRecording) {
            return;
        }
        final Rect cropRegion = this.getCropRegion();
        int height = this.previewSize.getHeight();
        int width = this.previewSize.getWidth();
        // At 0 or 180 degrees the view x axis runs along the preview width, so the divisors swap.
        // For 90 or 270, x is divided by the preview height and y by the preview width.
        if (n == 0 || n == 180) {
            final int n3 = width;
            width = height;
            height = n3;
        }
        // Normalises to 0..1. Example at 90 degrees with a 1920x1080 preview: the rectangle (270,
        // 480, 810, 1440) becomes {0.25, 0.25, 0.75, 0.75}.
        final float[] array = {rectF.left / height, rectF.top / width, rectF.right / height, rectF.bottom / width};
        // Rotate the normalized rectangle into sensor orientation
        float[] array2;
        // At 90 degrees (x, y) becomes (y, 1 - x); at 180 both axes flip; at 270 it becomes (1 -
        // y, x). Any other n leaves the values unchanged. In the 90-degree example {0.25, 0.25,
        // 0.75, 0.75} maps to {0.25, 0.25, 0.75, 0.75}.
        if (n != 90) {
            if (n != 180) {
                if (n != 270) {
                    array2 = array;
                }
                else {
                    array2 = new float[]{1.0f - array[3], array[0], 1.0f - array[1], array[2]};
                }
            }
            else {
                array2 = new float[]{1.0f - array[2], 1.0f - array[3], 1.0f - array[0], 1.0f - array[1]};
            }
        }
        else {
            array2 = new float[]{array[1], 1.0f - array[2], array[3], 1.0f - array[0]};
        }
        // Scales to the size of the crop region, then clamps each edge to that region. With a
        // 4000x3000 crop the example gives (1000, 750, 3000, 2250).
        final Rect rect = new Rect((int)(array2[0] * cropRegion.width()), (int)(array2[1] * cropRegion.height()), (int)(array2[2] * cropRegion.width()), (int)(array2[3] * cropRegion.height()));
        rect.left = Math.max(0, Math.min(rect.left, cropRegion.width()));
        rect.top = Math.max(0, Math.min(rect.top, cropRegion.height()));
        rect.right = Math.max(0, Math.min(rect.right, cropRegion.width()));
        rect.bottom = Math.max(0, Math.min(rect.bottom, cropRegion.height()));
        // Shifts into active-array coordinates, since a zoom crop starts at a non-zero left and
        // top.
        rect.offset(cropRegion.left, cropRegion.top);
        Logger2.debug("Rect on sensor = " + rect);
        final CameraCharacteristics characteristics = this.characteristics;
        final JsScope meteringController = this.meteringController;
        final Integer n5 = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        // Weight 1000 is MeteringRectangle.METERING_WEIGHT_MAX. applyRegions writes the regions
        // into the builder before the request is resubmitted.
        if (n5 != null && n5 > 0) {
            final MeteringRectangle[] aeRegions = new MeteringRectangle[1];
            meteringController.aeRegions = aeRegions;
            aeRegions[0] = new MeteringRectangle(rect, 1000);
            JsScope.applyRegions(meteringController, this.requestBuilder);
            this.updateRepeatingRequest();
            return;
        }
        // The camera reports no AE regions: the stored regions are cleared and no request is sent.
        meteringController.aeRegions = null;
    }

    @Override
    public final void setCaptureSizes(final ArrayList list) {
        if (this.requestBuilder == null || this.captureSession == null || this.characteristics == null || !this.isRecording || list.isEmpty()) {
            return;
        }
        final Rect cropRegion = this.getCropRegion();
        final CameraCharacteristics characteristics = this.characteristics;
        final JsScope meteringController = this.meteringController;
        final Integer n = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        if (n != null && n > 0) {
            meteringController.aeRegions = new MeteringRectangle[list.size()];
            final Iterator iterator = list.iterator();
            int n3 = 0;
            while (iterator.hasNext()) {
                ((MeteringRectangle[])meteringController.aeRegions)[n3] = BuildFlags.toMeteringRectangle(cropRegion, (MeteringArea) iterator.next());
                ++n3;
            }
            JsScope.applyRegions(meteringController, this.requestBuilder);
            this.updateRepeatingRequest();
            return;
        }
        meteringController.aeRegions = null;
    }

    @Override
    public final void setFocusAreas(final ArrayList list) {
        final JsScope meteringController = this.meteringController;
        if (this.requestBuilder == null || this.captureSession == null || this.characteristics == null || !this.isAspectPending || list.size() == 0) {
            return;
        }
        // Marks the autofocus cycle as running. resetCallback clears both flags when it is
        // cancelled.
        this.focusPhase = 2;
        this.isAutoFocusRunning = true;
        final Rect cropRegion = this.getCropRegion();
        boolean b = false;
        final Integer n = this.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        boolean b4;
        if (n != null && n > 0) {
            meteringController.afRegions = new MeteringRectangle[list.size()];
            final Iterator iterator = list.iterator();
            int n3 = 0;
            while (iterator.hasNext()) {
                ((MeteringRectangle[])meteringController.afRegions)[n3] = BuildFlags.toMeteringRectangle(cropRegion, (MeteringArea) iterator.next());
                ++n3;
            }
            // AF regions go straight onto the builder here, while the AE regions below go through
            // JsScope.applyRegions.
            if ((MeteringRectangle[])meteringController.afRegions != null) {
                final CameraCharacteristics ownerCharacteristics = ((Camera2Fragment) meteringController.owner).characteristics;
                if (ownerCharacteristics != null) {
                    final Integer n4 = ownerCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    if (n4 != null && n4 > 0) {
                        this.requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, ((MeteringRectangle[])meteringController.afRegions));
                    }
                }
            }
            b4 = true;
        }
        else {
            meteringController.afRegions = null;
            b4 = false;
        }
        final boolean b5 = b4;
        final CameraCharacteristics characteristics = this.characteristics;
        final Integer n5 = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        if (n5 != null && n5 > 0) {
            meteringController.aeRegions = new MeteringRectangle[list.size()];
            final Iterator iterator2 = list.iterator();
            int n7 = 0;
            while (iterator2.hasNext()) {
                ((MeteringRectangle[])meteringController.aeRegions)[n7] = BuildFlags.toMeteringRectangle(cropRegion, (MeteringArea) iterator2.next());
                ++n7;
            }
            JsScope.applyRegions(meteringController, this.requestBuilder);
            b = true;
        }
        else {
            meteringController.aeRegions = null;
        }
        // Resubmits the regions first, so the trigger capture that follows meters on the new
        // areas.
        if (b5 || b) {
            this.updateRepeatingRequest();
        }
        // The trigger sequence: AUTO mode with an IDLE trigger in the repeating request, then one
        // capture carrying START, then IDLE is left on the builder. Without that last step, every
        // later repeating request would restart autofocus.
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        this.updateRepeatingRequest();
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        this.captureOnce();
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
    }

    @Override
    public final void takePicture() {
        Logger2.debug("unlockFocus");
        if (this.requestBuilder == null || this.captureSession == null) {
            return;
        }
        this.closeCamera();
    }

    @Override
    public final void setAutoFocusEnabled(final boolean enabled) {
        if (enabled) {
            final Size bestSize = this.chooseBestSize(this.supportedSizes, enabled);
            if (this.imageReader != null) {
                this.imageReader.close();
            }
            (this.imageReader = ImageReader.newInstance(bestSize.getWidth(), bestSize.getHeight(), 35, 3)).setOnImageAvailableListener(this.imageListener, this.cameraHandler);
            this.createPreviewSession(false);
        }
    }

    @Override
    public final void setTorchEnabled(final boolean pictureSizeUIValue) {
        if (!pictureSizeUIValue && this.cameraInfo.previewSize.equals(this.previewSize)) {
            return;
        }
        if (pictureSizeUIValue && this.previewSize.equals(this.cameraInfo.previewSize)) {
            final CameraSettings cameraInfo = this.cameraInfo;
            final Size[] outputSizes = this.supportedSizes;
            final Size previewSize = this.previewSize;
            Logger2.debug("Looking for: " + previewSize);
            // Example: a 1920x1080 preview (ratio 1.777…, width plus height 3000) with sizes
            // 1280x720 and 640x360 picks 640x360, the smallest sum. 1440x1080 is skipped because
            // its ratio differs. previewSize itself qualifies, so with no smaller match the size
            // stays the same.
            final int width = previewSize.getWidth();
            final int height = previewSize.getHeight();
            final float n = (float) width / height;
            // Smallest size with the same aspect ratio that does not exceed the preview size
            Size size = null;
            for (final Size size2 : outputSizes) {
                final int width2 = size2.getWidth();
                final int height2 = size2.getHeight();
                Logger2.debug(width2 + "*" + height2);
                if (n == (float) width2 / height2) {
                    final int n2 = width2 + height2;
                    if (n2 <= width + height) {
                        // Keeps the candidate with the smaller width plus height; on a tie the
                        // first one listed stays.
                        if (size != null && size.getWidth() + size.getHeight() <= n2) {
                            continue;
                        }
                        size = size2;
                    }
                }
            }
            cameraInfo.previewSize = size != null ? size : previewSize;
        }
        else {
            this.cameraInfo.previewSize = this.previewSize;
        }
        if (this.imageReader != null) {
            this.imageReader.close();
        }
        (this.imageReader = ImageReader.newInstance(this.cameraInfo.previewSize.getWidth(), this.cameraInfo.previewSize.getHeight(), 35, 3)).setOnImageAvailableListener(this.imageListener, this.cameraHandler);
        // Until isRunning is set again, isCameraReady reports false and setCapturing does nothing.
        this.isRunning = false;
        this.createPreviewSession(false);
    }

    /**
     * Sends the builder's current state once, without changing the repeating request. The
     * autofocus trigger sequences use it. A session that has already closed makes capture throw
     * IllegalStateException, which is only logged.
     */
    public final void captureOnce() {
        if (this.requestBuilder == null) {
            return;
        }
        final CameraCaptureSession captureSession = this.captureSession;
        if (captureSession != null) {
            try {
                captureSession.capture(this.requestBuilder.build(), this.captureCallback, this.cameraHandler);
            }
            catch (CameraAccessException | IllegalStateException ex) {
                Logger2.logError(ex);
            }
        }
    }

    /**
     * b is passed both to the session callback and to openPhysicalCamera, where true moves to the
     * next longer lens. It returns quietly when no device or reader exists. textureView must
     * already have a SurfaceTexture.
     */
    public final void createPreviewSession(final boolean b) {
        if (this.cameraDevice == null || this.imageReader == null) {
            return;
        }
        boolean b2 = false;
        try {
            final SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
            // Sets the texture's buffer size to previewSize so the preview stream uses a size the
            // camera reported for SurfaceTexture.
            surfaceTexture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
            if (this.previewSurface != null) {
                this.previewSurface.release();
            }
            this.previewSurface = new Surface(surfaceTexture);
            (this.requestBuilder = this.cameraDevice.createCaptureRequest(1)).addTarget(this.previewSurface);
            this.requestBuilder.addTarget(this.imageReader.getSurface());
            final int cameraId = this.cameraId;
            if (BuildFlags.isSupportedDevice()) {
                final String deviceModel = BuildFlags.getDeviceModel();
                int pos = -1;
                switch (deviceModel) {
                    case "Armor 27 Pro":
                    case "WP68 Air":
                    case "WP7": {
                        pos = 2;
                        break;
                    }
                    case "WP35":
                    case "WP62":
                    case "WP19 Pro": {
                        pos = 3;
                        break;
                    }
                    default: {
                        pos = -1;
                        break;
                    }
                }
                // On the listed models using their mapped camera id, the autofocus mode stays at
                // the template default. Every other camera gets continuous-picture autofocus with
                // an IDLE trigger.
                if (cameraId == pos) {
                    b2 = true;
                }
            }
            if (!b2 || !BuildFlags.isSupportedDevice()) {
                this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            }
            // When isEnabled is set, noise reduction is turned off if the device supports that.
            // Failing to read the characteristics skips this without an error.
            if (this.isEnabled) {
                try {
                    this.setNoiseReduction(this.cameraManager.getCameraCharacteristics(String.valueOf(this.cameraId)));
                }
                catch (CameraAccessException ex) {}
            }
            final CameraSessionCallback cameraSessionCallback = new CameraSessionCallback(this, b);
            // The physical-camera path is tried first. When it returns false, a plain session with
            // the same two surfaces is created, and its callbacks run on cameraHandler.
            if (!this.openPhysicalCamera(cameraSessionCallback, b)) {
                this.cameraDevice.createCaptureSession(Arrays.asList(this.previewSurface, this.imageReader.getSurface()), cameraSessionCallback, this.cameraHandler);
            }
        }
        catch (CameraAccessException ex2) {
            Logger2.warn("CameraAccessException " + ex2);
        }
    }

    /**
     * Returns the builder's crop region when applyZoom has set one. Otherwise it returns the full
     * active array moved to the origin: an array of (8, 8, 4008, 3008) becomes (0, 0, 4000, 3000).
     * Without a crop region, characteristics must be non-null.
     */
    public final Rect getCropRegion() {
        final CaptureRequest.Builder requestBuilder = this.requestBuilder;
        Rect rect = null;
        if (requestBuilder != null) {
            rect = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        }
        if (rect == null) {
            rect = this.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            rect.right -= rect.left;
            rect.left = 0;
            rect.bottom -= rect.top;
            rect.top = 0;
        }
        return rect;
    }

    @Override
    public final void setAutoFocusLock(final boolean b) {
        if (this.cameraManager == null) {
            return;
        }
        try {
            final Boolean b2 = this.cameraManager.getCameraCharacteristics(String.valueOf(this.cameraId)).get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE);
            if (b2 == null) {
                return;
            }
            if (b2) {
                if (this.requestBuilder == null) {
                    return;
                }
                this.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, b);
                this.updateRepeatingRequest();
            }
        }
        catch (Exception ex) {
            Logger2.warn("CameraAeLocker " + ex);
        }
    }

    /**
     * Copies the device capabilities into the flags and ranges the setters check. isFocusLocked
     * holds whether a flash exists, isAspectPending whether AF regions are supported, and
     * isRecording whether AE regions are supported.
     */
    public final void readCharacteristics(final CameraCharacteristics characteristics) {
        final Boolean b = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        this.isFocusLocked = (b != null && b);
        final Integer n = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        boolean isAspectPending3 = true;
        this.isAspectPending = (n != null && n >= 1);
        final Integer n2 = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        if (n2 == null || n2 < 1) {
            isAspectPending3 = false;
        }
        this.isRecording = isAspectPending3;
        final float floatValue = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        this.isZoomSupported = (floatValue > 1.0f);
        if (this.isZoomSupported) {
            // Geometric zoom steps from 1x up to the maximum digital zoom, in percent
            final int n3 = (int)(20.0 * Math.log(1.0E-11 + floatValue) / Math.log(2.0));
            double pow = 1.0;
            final double pow2 = Math.pow(floatValue, 1.0 / n3);
            Logger2.debug("n_steps: " + n3);
            Logger2.debug("scale_factor: " + pow2);
            final ArrayList<Integer> zoomRatios = new ArrayList<Integer>();
            this.zoomRatios = zoomRatios;
            zoomRatios.add(100);
            int i = 0;
            // Adds steps minus 1 intermediate ratios, truncated to whole percent, and then the
            // exact maximum. If max is just above 1 (say 1.02), steps is 0, the loop is skipped
            // and the list is [100, 102].
            while (i < n3 - 1) {
                final List<Integer> zoomRatios2 = this.zoomRatios;
                pow *= pow2;
                zoomRatios2.add((int)(pow * 100.0));
                ++i;
            }
            this.zoomRatios.add((int)(floatValue * 100.0f));
            // maxZoom is the highest valid index for applyZoom, not a ratio.
            this.maxZoom = this.zoomRatios.size() - 1;
        }
        final Range range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        if (range != null) {
            // The lower and upper AE compensation bounds, in compensation steps, that setFlashMode
            // clamps to. They are mirrored into cameraInfo.
            this.maxFrameCount = (Integer) range.getLower();
            this.defaultSize = (Integer) range.getUpper();
            final Rational rational = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
            if (rational != null) {
                rational.floatValue();
            }
            this.cameraInfo.maxCompensation = this.defaultSize;
            this.cameraInfo.minCompensation = this.maxFrameCount;
        }
        this.hyperfocalDistance = characteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        this.minFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        final float[] array = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        if (array != null && array.length > 0) {
            final SizeF sizeF = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
            if (sizeF != null) {
                final float width = sizeF.getWidth();
                final float height = sizeF.getHeight();
                // Horizontal field of view = 2 × atan(sensor width / (2 × focal length)). A 6.4 mm
                // sensor with a 4.0 mm lens gives 2 × atan(0.8) ≈ 77.3 degrees, stored in
                // previewScaleX.
                final float n4 = width / (2.0f * array[0]);
                final float n5 = height / (2.0f * array[0]);
                final float n6 = (float) (Math.atan(n4) * 2.0);
                final float n7 = (float) (Math.atan(n5) * 2.0);
                this.previewScaleX = (float)Math.toDegrees(n6);
                Math.toDegrees(n7);
            }
            // The first focal length, which openPhysicalCamera uses to find the physical lens that
            // matches this logical camera.
            this.previewScaleY = array[0];
        }
        final Range range2 = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        if (range2 != null) {
            this.cameraInfo.maxSensitivity = (Integer) range2.getUpper();
            this.cameraInfo.minSensitivity = (Integer) range2.getLower();
        }
        final Range range3 = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        if (range3 != null) {
            this.cameraInfo.maxExposureTime = (Long) range3.getUpper();
            this.cameraInfo.minExposureTime = (Long) range3.getLower();
        }
    }

    @Override
    public final void setPreviewEnabled(final boolean b) {
        if (this.requestBuilder == null) {
            return;
        }
        this.requestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
        this.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, b);
        this.updateRepeatingRequest();
    }

    /**
     * Turns index n of zoomRatios into a sensor crop region centred on the active array. It
     * returns false, with nothing changed, when zoom is unsupported, no builder exists, n is too
     * large, or the characteristics or active array cannot be read.
     */
    public final boolean applyZoom(final int n) {
        if (this.zoomRatios.size() == 0) {
            Logger2.debug("Zoom not supported");
            return false;
        }
        if (this.requestBuilder == null) {
            return false;
        }
        if (n >= this.zoomRatios.size()) {
            Logger2.warn("invalid zoom value" + n);
            return false;
        }
        try {
            this.characteristics = this.cameraManager.getCameraCharacteristics(String.valueOf(this.cameraId));
        }
        catch (CameraAccessException ex) {
            Logger2.warn("Could not get camera characteristics: " + ex.getMessage());
            return false;
        }
        final float n2 = ((Integer) this.zoomRatios.get(n)) / 100.0f;
        final Rect rect = this.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (rect == null) {
            return false;
        }
        // Crop region centred on the sensor, scaled by the zoom factor
        final int n3 = rect.width() / 2;
        final int n4 = rect.height() / 2;
        // Half-width = array width / (2 × zoom). With a 4000x3000 array and ratio 200 (zoom 2.0),
        // the half sizes are 1000 and 750 around centre (2000, 1500), giving the crop (1000, 750,
        // 3000, 2250).
        final double n5 = n2 * 2.0;
        final int n6 = (int)(rect.width() / n5);
        final int n7 = (int)(rect.height() / n5);
        final int n8 = n3 - n6;
        final int n9 = n3 + n6;
        final int n10 = n4 - n7;
        final int n11 = n4 + n7;
        Logger2.debug("Zoom: " + n2 + " hwidth: " + n6 + " hheight: " + n7 + " sensor_rect left: " + rect.left + " sensor_rect top: " + rect.top + " sensor_rect right: " + rect.right + " sensor_rect bottom: " + rect.bottom + " left: " + n8 + " top: " + n10 + " right: " + n9 + " bottom: " + n11);
        this.meteringController.cropRect = new Rect(n8, n10, n9, n11);
        final Rect cropRect = (Rect) this.meteringController.cropRect;
        if (cropRect != null) {
            this.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRect);
        }
        // minZoom records the index that was applied.
        this.minZoom = n;
        return true;
    }

    @Override
    public final void resetCallback() {
        if (this.requestBuilder == null) {
            return;
        }
        super.resetCallback();
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
        this.captureOnce();
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        this.focusPhase = 0;
        this.updateRepeatingRequest();
        this.isAutoFocusRunning = false;
    }

    /**
     * Returns at once if a device is already open, the fragment has no context, or the CAMERA
     * permission is not granted (0 means granted). w and h are the TextureView size used for the
     * transform.
     */
    public final void openCamera(final int n, final int n2) {
        if (this.cameraDevice != null || this.getContext() == null || RequestCacheKey.checkSelfPermission(this.getContext(), "android.permission.CAMERA") != 0) {
            return;
        }
        try {
            CameraCharacteristics characteristics;
            // cameraId -1 means choose automatically. Each id in the list is parsed as an integer,
            // so an id that is not a number throws and ends in the generic catch.
            if (this.cameraId == -1) {
                // Pick the first back-facing camera, else the last one listed
                final CameraManager cameraManager = this.cameraManager;
                characteristics = null;
                for (final String s : cameraManager.getCameraIdList()) {
                    characteristics = this.cameraManager.getCameraCharacteristics(s);
                    this.cameraId = Integer.parseInt(s);
                    final Integer n3 = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (n3 != null && n3 == 1) {
                        break;
                    }
                }
            }
            else {
                characteristics = this.cameraManager.getCameraCharacteristics(String.valueOf(this.cameraId));
            }
            this.sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            Logger2.debug("Hardware level (full == 1, legacy == 2, limited == 0): " + characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue());
            this.supportedSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class);
            // No SurfaceTexture sizes means the camera cannot be used. The id steps down by one
            // and wraps to the last id below 0: with three cameras, a failing id 0 becomes 2 and
            // setCameraId switches to it. With a single camera the id comes back the same, and
            // opening continues with those null sizes.
            if (this.supportedSizes == null) {
                final int cameraId = this.cameraId;
                Logger2.warn("The camera " + cameraId + " is unavailable for use");
                --this.cameraId;
                final CameraManager cameraManager2 = (CameraManager)this.getContext().getApplicationContext().getSystemService("camera");
                int length = 0;
                try {
                    length = cameraManager2.getCameraIdList().length;
                }
                catch (CameraAccessException ex2) {}
                if (this.cameraId < 0) {
                    this.cameraId = length - 1;
                }
                if (cameraId != this.cameraId) {
                    Logger2.debug("switch to camera " + this.cameraId);
                    this.setCameraId(this.cameraId);
                    return;
                }
            }
            final Size bestSize = this.chooseBestSize(this.supportedSizes, false);
            final Size previewSize = bestSize;
            this.previewSize = bestSize;
            this.cameraInfo.previewSize = previewSize;
            Logger2.debug("Chosen size: " + this.previewSize.getWidth() + "*" + this.previewSize.getHeight());
            (this.imageReader = ImageReader.newInstance(this.previewSize.getWidth(), this.previewSize.getHeight(), 35, 3)).setOnImageAvailableListener(this.imageListener, this.cameraHandler);
            this.readCharacteristics(characteristics);
            Logger2.debug("Chosen size: " + this.textureView.getWidth() + "*" + this.textureView.getHeight());
            this.configureTransform(n, n2);
            // The id and cameraHandler are handed to a task on the shared cameraExecutor, after
            // the sizes, reader, characteristics and transform are set up.
            CameraFragment.cameraExecutor.execute(new RunnableTask(this, this.cameraHandler, String.valueOf(this.cameraId), 5));
            final View fragmentView = this.rootView;
            if (fragmentView != null) {
                final View viewById = fragmentView.findViewById(R.id.backgroundMaskView);
                if (viewById != null) {
                    viewById.setVisibility(View.INVISIBLE);
                }
            }
        }
        catch (CameraAccessException ex) {
            Logger2.logError(ex);
            final int reason = ex.getReason();
            // Reasons 4 and 5 are CAMERA_IN_USE and MAX_CAMERAS_IN_USE. In those cases the
            // fragment waits for the camera to become available instead of giving up.
            if (reason == 4 || reason == 5) {
                this.restartCameraMonitoring();
            }
        }
        catch (Exception ex4) {
            Logger2.logError(ex4);
        }
    }

    public final boolean openPhysicalCamera(final CameraSessionCallback cameraSessionCallback, final boolean b) {
        // Binding outputs to a physical camera needs OutputConfiguration.setPhysicalCameraId and
        // SessionConfiguration, both added in API 28. It returns true only when such a session was
        // requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !BuildFlags.supportsPhysicalCameras()) {
            return false;
        }
        try {
            final CameraCharacteristics cameraCharacteristics = this.cameraManager.getCameraCharacteristics(String.valueOf(this.cameraId));
            final int[] array = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            Logger2.debug("capabilities " + Arrays.toString(array));
            if (array == null) {
                return false;
            }
            for (final int capability : array) {
                // Only logical multi-camera devices expose physical cameras
                if (capability != 11) {
                    continue;
                }
                final Set<String> physicalCameraIds = cameraCharacteristics.getPhysicalCameraIds();
                Logger2.debug("physicalCameraIds " + physicalCameraIds);
                // Physical camera whose lens matches the current focal length
                String s = null;
                float previewScaleY = 0.0f;
                for (final String s2 : physicalCameraIds) {
                    final CameraCharacteristics cameraCharacteristics2 = this.cameraManager.getCameraCharacteristics(s2);
                    final float[] array2 = cameraCharacteristics2.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    Logger2.debug("focalLengths " + Arrays.toString(array2));
                    if (array2 != null) {
                        final float n3 = array2[0];
                        // The first physical lens with the same first focal length is taken. A
                        // later match replaces it only when its hyperfocal and minimum focus
                        // distances equal the logical camera's, so the last fully matching lens
                        // wins.
                        if (n3 == this.previewScaleY) {
                            if (s != null) {
                                final Float n4 = cameraCharacteristics2.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
                                final Float n5 = cameraCharacteristics2.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
                                if (n4 == null || n5 == null || !n4.equals(this.hyperfocalDistance) || !n5.equals(this.minFocusDistance)) {
                                    continue;
                                }
                            }
                            s = s2;
                            previewScaleY = n3;
                        }
                    }
                }
                if (s == null) {
                    return false;
                }
                if (b) {
                    // Next longer focal length; on a tie prefer the shorter hyperfocal distance
                    Logger2.debug("select Camera with zoom ");
                    float max = Float.MAX_VALUE;
                    String s4 = null;
                    for (final String s5 : physicalCameraIds) {
                        if (s.equals(s5)) {
                            continue;
                        }
                        final float[] array3 = this.cameraManager.getCameraCharacteristics(s5).get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                        if (array3 == null || array3.length <= 0) {
                            continue;
                        }
                        final float n6 = array3[0];
                        // Example: with the matched lens at 4.2 mm and others at 2.2, 6.0 and 9.0
                        // mm, 6.0 is chosen. Another lens at exactly 4.2 also counts, because the
                        // test is greater than or equal.
                        if (n6 >= previewScaleY) {
                            if (n6 < max) {
                                max = n6;
                                s4 = s5;
                            }
                            else if (n6 == max) {
                                // A tie replaces the current choice only when the new lens reports
                                // a hyperfocal distance that is smaller, or the current choice
                                // reports none. Lookup errors skip the candidate.
                                try {
                                    if (this.cameraManager == null) {
                                        continue;
                                    }
                                    final Float n7 = this.cameraManager.getCameraCharacteristics(s5).get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
                                    final Float n8 = this.cameraManager.getCameraCharacteristics(s4).get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
                                    if (n7 == null) {
                                        continue;
                                    }
                                    if (n8 != null && !(n7 < n8)) {
                                        continue;
                                    }
                                    max = n6;
                                    s4 = s5;
                                }
                                catch (Exception ex) {}
                            }
                        }
                    }
                    // With no longer lens found, the matched lens is kept.
                    if (s4 != null) {
                        s = s4;
                    }
                }
                Logger2.debug("selectedCameraId " + s);
                // This session's callbacks run on cameraExecutor2, one single thread kept until
                // stopPreview, not on cameraHandler. stopPreview passes it to the cleanup task.
                if (this.cameraExecutor2 == null) {
                    this.cameraExecutor2 = Executors.newSingleThreadExecutor();
                }
                // Both outputs are bound to the same physical id, so the preview and the reader
                // frames come from one lens.
                OutputConfigurationHelper.ensureLoaded();
                final OutputConfiguration outputConfiguration = OutputConfigurationHelper.createConfiguration(this.previewSurface);
                outputConfiguration.setPhysicalCameraId(s);
                OutputConfigurationHelper.ensureLoaded();
                final OutputConfiguration outputConfiguration2 = OutputConfigurationHelper.createConfiguration(this.imageReader.getSurface());
                outputConfiguration2.setPhysicalCameraId(s);
                SessionConfigurationHelper.ensureLoaded();
                final SessionConfiguration sessionConfiguration = SessionConfigurationHelper.createSessionConfiguration(Arrays.asList(outputConfiguration, outputConfiguration2), this.cameraExecutor2, cameraSessionCallback);
                this.cameraDevice.createCaptureSession(sessionConfiguration);
                return true;
            }
            return false;
        }
        catch (CameraAccessException ex2) {
            Logger2.warn("openPhysicalCamera - CameraAccessException = " + ex2);
        }
        return false;
    }

    @Override
    public final void closeCamera() {
        if (this.requestBuilder == null) {
            return;
        }
        this.resetCallback();
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        this.updateRepeatingRequest();
    }

    /**
     * Used when the camera is busy. It closes the reader, which openCamera recreates, and swaps in
     * a fresh availability callback for the current id, whose calls arrive on mainHandler. It
     * needs cameraHandler, so nothing happens after stopPreview.
     */
    public final void restartCameraMonitoring() {
        if (this.cameraManager == null || this.cameraHandler == null) {
            return;
        }
        if (this.imageReader != null) {
            this.imageReader.close();
            this.imageReader = null;
        }
        final CameraAvailabilityCallback callback = this.availabilityCallback;
        this.availabilityCallback = null;
        if (callback != null && this.cameraManager != null) {
            this.cameraManager.unregisterAvailabilityCallback(callback);
        }
        this.availabilityCallback = new CameraAvailabilityCallback(this, String.valueOf(this.cameraId));
        this.cameraManager.registerAvailabilityCallback(this.availabilityCallback, this.mainHandler);
    }

    @Override
    public final void setCapturing(final boolean b) {
        if (!this.isFocusLocked || !this.isRunning || this.requestBuilder == null || this.captureSession == null) {
            return;
        }
        this.requestBuilder.set(CaptureRequest.FLASH_MODE, b ? 2 : 0);
        this.updateRepeatingRequest();
    }

    /**
     * Sets noise reduction mode 0 (OFF) only if the device lists it. Otherwise the template
     * default stays. requestBuilder must already exist.
     */
    public final void setNoiseReduction(final CameraCharacteristics cameraCharacteristics) {
        final CameraCharacteristics.Key<int[]> key = CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES;
        final CaptureRequest.Key<Integer> key2 = CaptureRequest.NOISE_REDUCTION_MODE;
        final int[] array = cameraCharacteristics.get(key);
        if (array != null) {
            final int length = array.length;
            int i = 0;
            while (i < length) {
                if (array[i] == 0) {
                    Logger2.debug(key2 + " set 0");
                    this.requestBuilder.set(key2, 0);
                    return;
                }
                ++i;
            }
        }
    }

    @Override
    public final Float getExposureCompensation() {
        return this.maxZoom2;
    }

    /**
     * The single place where builder changes reach the camera. Each call builds a fresh request
     * from the builder's current state. Before a session exists it does nothing, and the changes
     * remain only on the builder.
     */
    public final void updateRepeatingRequest() {
        final CameraCaptureSession captureSession = this.captureSession;
        if (captureSession == null || this.requestBuilder == null) {
            return;
        }
        try {
            captureSession.setRepeatingRequest(this.requestBuilder.build(), this.captureCallback, this.cameraHandler);
        }
        catch (CameraAccessException | IllegalStateException ex) {
            Logger2.logError(ex);
        }
    }

    /**
     * Fits the preview buffer into a TextureView of size n x n2 for the display rotation.
     * Rotations 1 and 3 (90 and 270 degrees) map, scale to fill and rotate by (rotation - 2) × 90,
     * that is -90 or +90 degrees. Rotation 2 only turns it 180 degrees, and 0 leaves the identity.
     */
    public final void configureTransform(final int n, final int n2) {
        final Activity activity = this.getActivity();
        if (this.textureView == null || this.previewSize == null || activity == null) {
            return;
        }
        Logger2.debug("transformImage mTextureView W*H: " + this.textureView.getWidth() + "*" + this.textureView.getHeight());
        Logger2.debug("transformImage mPreviewSize W*H: " + this.previewSize.getWidth() + "*" + this.previewSize.getHeight());
        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        final Matrix transform = new Matrix();
        final RectF rectF = new RectF(0.0f, 0.0f, (float)n, (float)n2);
        final RectF rectF2 = new RectF(0.0f, 0.0f, (float)this.previewSize.getHeight(), (float)this.previewSize.getWidth());
        final float centerX = rectF.centerX();
        final float centerY = rectF.centerY();
        if (1 == rotation || 3 == rotation) {
            rectF2.offset(centerX - rectF2.centerX(), centerY - rectF2.centerY());
            transform.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.FILL);
            // Scale that covers the view. For a 1920x1080 view and a 1920x1080 preview both ratios
            // are 1, so only the rotation changes the picture.
            final float max = Math.max(n2 / (float)this.previewSize.getHeight(), n / (float)this.previewSize.getWidth());
            transform.postScale(max, max, centerX, centerY);
            transform.postRotate((rotation - 2) * 90, centerX, centerY);
        }
        else if (2 == rotation) {
            transform.postRotate(180.0f, centerX, centerY);
        }
        this.textureView.setTransform(transform);
    }

    @Override
    public final int getDisplayOrientation(final CaptureActivity3 captureActivity3, final int n) {
        CameraManager cameraManager;
        if ((cameraManager = this.cameraManager) == null && captureActivity3 != null) {
            cameraManager = (CameraManager)captureActivity3.getApplicationContext().getSystemService("camera");
        }
        // Falls back to a CameraManager from the given activity when onCreate has not yet run.
        return BuildFlags.computeDisplayOrientation(cameraManager, n);
    }

    @Override
    public final Integer getFlashModeValue() {
        return this.maxIso;
    }

    @Override
    public final int getMaxZoom() {
        // This and the next three getters return previewSize dimensions, so they need openCamera
        // to have chosen a size first.
        return this.previewSize.getHeight();
    }

    @Override
    public final int getMinZoom() {
        return this.previewSize.getWidth();
    }

    @Override
    public final int getPreviewFormat() {
        return this.previewSize.getHeight();
    }

    @Override
    public final int getCameraOrientation() {
        return this.previewSize.getWidth();
    }

    @Override
    public final Float getFocusDistance() {
        return this.minZoom2;
    }

    @Override
    public final Float getMaxFocusDistance() {
        return this.maxZoomRatio;
    }

    @Override
    public final Integer getFrameRate() {
        return this.minIso;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.reg_fragment_camera2;
    }

    @Override
    public final boolean isFlashSupported() {
        final CaptureRequest.Builder requestBuilder = this.requestBuilder;
        if (requestBuilder == null) {
            return false;
        }
        final Integer n = requestBuilder.get(CaptureRequest.FLASH_MODE);
        return n != null && n.equals(2);
    }

}
