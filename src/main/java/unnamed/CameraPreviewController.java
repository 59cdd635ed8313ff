/*
 * Runs the legacy android.hardware.Camera behind a TextureView preview, feeding NV21 frames to
 * host and handling focus, exposure, torch, zoom and still capture. startPreview posts an
 * OpenCameraTask to cameraExecutor. When the view's surface texture becomes available or changes
 * size, setupCamera configures parameters, queues four callback buffers and starts the preview;
 * onPreviewFrame then forwards each frame and recycles its buffer. Settings changes read a
 * Camera.Parameters from getCameraParameters, edit it and write it back through applyParameters,
 * and both of those log failures instead of throwing. stopPreview detaches the camera and resets
 * the shared flags under contextLock, then hands the camera to cameraExecutor.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.dr.fullauthrfid.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"deprecation", "MissingPermission"})
public class CameraPreviewController extends CameraFragment implements TextureView.SurfaceTextureListener, Camera.PreviewCallback, Camera.AutoFocusMoveCallback {
    public static final int DEFAULT_VALUE = 0;

    /** Set once the preview view is ready for the opened camera; a picture is taken only then. */
    public boolean previewPrepared = false;

    public boolean pictureMode = false;
    // Set by startPreview before it queues the open task and cleared by stopPreview; while it
    // stays true, further startPreview calls are ignored.
    public volatile boolean processing;
    // startPreview and stopPreview both increment it, so after a stop or a newer start the id
    // given to an earlier OpenCameraTask no longer matches the current value.
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    // Set after setupCamera, setCapturing or setAutoFocusEnabled write parameters, and cleared
    // while setAutoFocusEnabled reconfigures and by stopPreview; isPreviewRunning reports it.
    public boolean parametersDirty = false;
    // Reported by isFlashAvailable; setupCamera, setCapturing and setPreviewEnabled set it after
    // writing parameters, and setupCamera and setPreviewEnabled also set it when they fail;
    // stopPreview clears it.
    public boolean exposureLocked = false;
    // Preview callback buffers mapped to the ByteBuffer that wraps them
    public final HashMap callbackBuffers = new HashMap<>();

    // Volatile so that writes from one thread, such as the null stored by stopPreview, are seen by
    // others; onPreviewFrame drops frames whose camera is not this instance.
    public volatile Camera camera;
    // setupCamera uses both sizes once previewSize is set, and getPreviewFormat and
    // getCameraOrientation read pictureSize without a null check.
    public Camera.Size previewSize;
    public Camera.Size pictureSize;
    /** What the opened camera offers, read from its parameters when it opens. */
    public boolean autoFocusSupported;
    public boolean torchSupported;
    public float horizontalViewAngle;
    public float focalLength;

    // Logs every supported preview range, then applies the first one whose minimum is at least
    // 30000 and whose maximum is at most 30000. Example: [[15000,30000],[30000,30000]] picks the
    // second. params stays unchanged when no range qualifies or the chosen one equals the current
    // range; a null or empty list is only logged as "[]". The caller must still apply params.
    public static void applyFpsRange(Camera.Parameters params) {

        List ranges = params.getSupportedPreviewFpsRange();
        StringBuilder info = new StringBuilder("Supported FPS ranges: ");
        String rangesText;
        if (ranges != null && !ranges.isEmpty()) {
            StringBuilder joined = new StringBuilder("[");
            Iterator iterator = ranges.iterator();
            while (iterator.hasNext()) {
                joined.append(Arrays.toString((int[]) iterator.next()));
                if (iterator.hasNext()) {
                    joined.append(", ");
                }
            }
            rangesText = joined.append(']').toString();
        } else {
            rangesText = "[]";
        }
        Logger2.info(info.append(rangesText).toString());
        if (ranges != null && !ranges.isEmpty()) {
            // First range that stays locked at 30 fps
            int[] rangeToApply = null;
            Iterator iterator = ranges.iterator();
            while (iterator.hasNext()) {
                int[] range = (int[]) iterator.next();
                if (range[0] >= 30000 && range[1] <= 30000) {
                    rangeToApply = range;
                    break;
                }
            }
            if (rangeToApply == null) {
                Logger2.info("No suitable FPS range?");
                return;
            }
            int[] currentFpsRange = new int[2];
            params.getPreviewFpsRange(currentFpsRange);
            if (Arrays.equals(currentFpsRange, rangeToApply)) {
                Logger2.info("FPS range already set to " + Arrays.toString(rangeToApply));
                return;
            }
            Logger2.info("Setting FPS range to " + Arrays.toString(rangeToApply));
            params.setPreviewFpsRange(rangeToApply[0], rangeToApply[1]);
        }
    }

    // Prefers continuous-picture focus and falls back to continuous-video; with neither, or with
    // no list reported, the mode is left as it was. Only params is edited, so the caller must
    // apply it.
    public static void applyContinuousFocus(Camera.Parameters params) {
        if (params.getSupportedFocusModes() != null) {
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
        }
    }

    @Override
    public final boolean isAutoFocusSupported() {
        return true;
    }

    @Override
    public final boolean isTorchEnabled() {
        return pictureMode;
    }

    @Override
    public final boolean isCameraReady() {
        return false;
    }

    @Override
    public final boolean isPreviewRunning() {
        return parametersDirty;
    }

    // Switches to one-shot auto focus and clears isAutoFocusRunning; takePicture and closeCamera
    // switch back to continuous focus.
    @Override
    public final void releaseResources() {
        Logger2.info("lockFocus");
        Camera.Parameters params = getCameraParameters();
        if (params == null) return;
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        applyParameters(params);
        isAutoFocusRunning = false;
    }

    @Override
    public final void openCamera(CaptureCallbacks callbacks) {
        // previewPrepared is cleared even when takePicture throws, so a failed request is not
        // retried.
        if (previewPrepared && camera != null) {
            try {
                // Shutter events go to CaptureShutterCallback with callbacks, no raw-data callback
                // is registered, and the JPEG result goes to CapturePictureCallback.
                camera.takePicture(new CaptureShutterCallback(callbacks), null, new CapturePictureCallback(this));
            } catch (Exception e) {
                Logger2.logException(e);
            }
            previewPrepared = false;
        }
    }

    // Leaves the camera open and only restores continuous focus mode, and only when a camera
    // exists.
    @Override
    public final void closeCamera() {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = getCameraParameters();
        if(params != null){
            applyContinuousFocus(params);
            applyParameters(params);
        }
    }

    @Override
    public final void startPreview() {
        // Ignored without a host, when a camera is already open, or while an earlier open request
        // is still marked as processing.
        if (host == null || isCameraOpen || processing) {
            return;
        }
        processing = true;
        int pendingId = requestCounter.incrementAndGet();
        int id = cameraId;
        cameraExecutor.execute(new OpenCameraTask(this, pendingId, id));
    }

    @Override
    public final void stopPreview() {
        // Incrementing first leaves any open request already queued holding an id that no longer
        // matches requestCounter.
        requestCounter.incrementAndGet();
        processing = false;
        Camera camera;
        // The camera reference is swapped out and every state flag is reset inside one contextLock
        // block, so code holding the lock never sees a partly reset state.
        synchronized (contextLock) {
            camera = this.camera;
            this.camera = null;
            isCameraOpen = false;
            callbackBuffers.clear();
            isAutoFocusRunning = false;
            isStarting = false;
            previewPrepared = false;
            pictureMode = false;
            parametersDirty = false;
            exposureLocked = false;
        }
        if (camera != null) {
            // Only the local copy reaches the executor; this.camera is already null by the time
            // the task runs.
            cameraExecutor.execute(new RunnableTask2(6, camera));
        }
        View view = cameraView;
        if (view == null) {
            return;
        }
        ((TextureView)view).setSurfaceTextureListener(null);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cameraView.destroyDrawingCache();
        }
        cameraView.setVisibility(View.INVISIBLE);
        isRunning = false;
    }

    @Override
    public final void updateParameters() {
    }

    @Override
    public final void setFlashMode(int value) {
    }

    @Override
    public final Float getExposureCompensation() {
        return null;
    }

    @Override
    public final void setExposureTime(long value) {
    }

    @Override
    public final Float getFocusDistance() {
        return null;
    }

    @Override
    public final Float getMaxFocusDistance() {
        return null;
    }

    @Override
    public final void setFocusMode(int value) {
    }

    @Override
    public final int getDisplayOrientation(CaptureActivity3 activity, int cameraId) {
        return BuildFlags.orientationFor(cameraId);
    }

    @Override
    public final void onViewCreated(View v) {
        cameraView = v.findViewById(R.id.cameraSurfaceView);
    }

    @Override
    public final void setZoomLevel(int value) {
        if (isZoomSupported) {
            Camera.Parameters params = getCameraParameters();
            if (params != null) {
                applyZoomLevel(params, value);
                applyParameters(params);
            }
        }
    }

    @Override
    public final void setFocusArea(RectF rectF, int value) {
    }

    @Override
    public final Integer getFlashModeValue() {
        return null;
    }

    @Override
    public final void setCaptureSizes(ArrayList sizes) {
    }

    @Override
    public final Integer getFrameRate() {
        return null;
    }

    @Override
    public final void setFocusAreas(ArrayList areas) {
        // Touch focus runs only while isAspectPending is set and a camera is open. Otherwise any
        // pending resultCallback gets false once and is then cleared, so it is never notified
        // twice.
        if (isAspectPending && camera != null) {
            isAutoFocusRunning = true;
            Camera.Parameters params = getCameraParameters();
            if (params == null) return;
            ArrayList<Camera.Area> focusAreas = new ArrayList<>();
            Iterator iterator = areas.iterator();
            while(iterator.hasNext()) {
                MeteringArea area = (MeteringArea)iterator.next();
                // Each MeteringArea becomes a Camera.Area with weight 1000, the highest the API
                // accepts, and the same list serves focus and metering.
                focusAreas.add(new Camera.Area(area.rect, 1000));
            }
            try {
                String focusMode = params.getFocusMode();
                // Focus areas are used by auto, macro and continuous modes only, so they are set
                // only in those modes and when the device supports at least one; otherwise
                // metering areas alone are set if supported. In both cases the mode then becomes
                // FOCUS_MODE_AUTO for the one-shot autoFocus below.
                if (params.getMaxNumFocusAreas() != 0 && focusMode != null &&
                        (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) ||
                                focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO) ||
                                focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ||
                                focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {
                    params.setFocusAreas(focusAreas);
                    params.setMeteringAreas(focusAreas);
                } else if (params.getMaxNumMeteringAreas() != 0) {
                    params.setMeteringAreas(focusAreas);
                }
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } catch (RuntimeException e2) {
                Logger2.logException(e2);
            }
            // If starting autofocus throws, no focus run is under way, so isAutoFocusRunning is
            // cleared again.
            try {
                applyParameters(params);
                camera.autoFocus(new FocusResultCallback(this));
            } catch (Exception e2) {
                Logger2.info("AutoFocus exception");
                isAutoFocusRunning = false;
                Logger2.logException(e2);
            }
        } else {
            if (resultCallback != null) {
                resultCallback.onFocusResult(false);
            }
            resultCallback = null;
        }
    }

    // Ends the focus lock by returning to continuous focus; no picture is captured here.
    @Override
    public final void takePicture() {
        Logger2.info("unlockFocus");
        Camera.Parameters params = getCameraParameters();
        if (params == null) return;
        applyContinuousFocus(params);
        applyParameters(params);
    }

    @Override
    public final void setAutoFocusEnabled(boolean value) {
        // Does nothing when the mode is unchanged or no camera is open. parametersDirty stays
        // false while the picture size is re-chosen and written, and becomes true only after
        // pictureMode is updated.
        if (value == pictureMode || camera == null) {
            return;
        }
        parametersDirty = false;
        Camera.Parameters params = getCameraParameters();
        if(params == null) return;
        List<Camera.Size> suppotedPictureSizes = params.getSupportedPictureSizes();
        if (suppotedPictureSizes != null) {
            pictureSize = chooseBestPictureSize(suppotedPictureSizes, previewSize, value);
            Logger2.info("Current picture size: " + pictureSize.width + "*" + pictureSize.height);
            params.setPictureSize(pictureSize.width, pictureSize.height);
        }
        applyParameters(params);
        pictureMode = value;
        parametersDirty = true;
    }

    // Keeps the sizes whose float aspect ratio equals the preview's. With autoFocusEnabled false,
    // an exact preview-size match is returned at once; otherwise 1920x1080 among the kept sizes
    // wins, then the first kept size, then the first size overall. Example: preview 1280x720 with
    // sizes 4000x3000, 1920x1080 and 1280x720 returns 1280x720 for false and 1920x1080 for true.
    // It also stores autoFocusEnabled into pictureMode.
    public final Camera.Size chooseBestPictureSize(List sizes, Camera.Size previewSize, boolean autoFocusEnabled) {
        Logger2.info("Getting best suitable size for image capturing");
        pictureMode = autoFocusEnabled;
        float previewCameraRatio = (float)previewSize.width / (float)previewSize.height;
        ArrayList<Camera.Size> neededPictureSizes = new ArrayList<>();
        Logger2.info("List of available picture sizes: ");
        Iterator iterator = sizes.iterator();
        while(iterator.hasNext()) {
            Camera.Size pictureSize = (Camera.Size)iterator.next();
            Logger2.info(pictureSize.width + " * " + pictureSize.height);
            int w = pictureSize.width, h = pictureSize.height;
            // Ratios are compared exactly as floats: 1920/1080 and 1280/720 give the same float,
            // but 1366x768 differs from 16:9 and is not kept.
            if (previewCameraRatio == (float)w / (float)h) {
                if (!autoFocusEnabled && w == previewSize.width && h == previewSize.height) {
                    return pictureSize;
                }
                neededPictureSizes.add(pictureSize);
            }
        }
        iterator = neededPictureSizes.iterator();
        while(iterator.hasNext()) {
            Camera.Size pictureSize = (Camera.Size)iterator.next();
            if (pictureSize.width == 1920 && pictureSize.height == 1080) {
                return pictureSize;
            }
        }
        Camera.Size size;
        if (!neededPictureSizes.isEmpty()) {
            size = neededPictureSizes.get(0);
        } else {
            size = (Camera.Size)sizes.get(0);
        }
        return size;
    }

    @Override
    public final void setTorchEnabled(boolean v) {
    }

    // Locks or unlocks auto exposure according to value and always unlocks white balance.
    // exposureLocked is false while the write is in progress and true afterwards, including after
    // an exception.
    @Override
    public final void setPreviewEnabled(boolean value) {
        try {
            if (camera != null) {
                this.exposureLocked = false;
                Camera.Parameters params = getCameraParameters();
                if(params != null){
                    params.setAutoExposureLock(value);
                    params.setAutoWhiteBalanceLock(false);
                    applyParameters(params);
                    exposureLocked = true;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
            this.exposureLocked = true;
        }
    }

    @Override
    public final void setAutoFocusLock(boolean value) {

    }

    @Override
    public final void resetCallback() {
        super.resetCallback();
        // Cancels a one-shot focus only in the isAspectPending state that setFocusAreas requires
        // before starting one.
        if (camera != null && isAspectPending) {
            try {
                camera.cancelAutoFocus();
            } catch (Exception e) {
                Logger2.logException(e);
                return;
            }
        }
    }

    @Override
    public final boolean isFlashSupported() {
        // True only when the current flash mode is torch; false when no parameters can be read.
        Camera.Parameters params = getCameraParameters();
        if(params == null) return false;
        return Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode());
    }

    // Sizes one NV21 frame at 12 bits per pixel, multiplying before dividing by 8, so 1280x720
    // gives 1,382,400 bytes. callbackBuffers keys the array by identity, because Java arrays keep
    // Object's equals and hashCode, and onPreviewFrame relies on that to find the ByteBuffer
    // again. Returns null, after reporting, when the wrapper does not expose that same array.
    public final byte[] allocatePreviewBuffer(Camera.Size size) {
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
        ByteBuffer buffer = ByteBuffer.wrap(new byte[bufferSize]);
        byte[] array = buffer.array();
        if (buffer.hasArray() && buffer.array() == array) {
            callbackBuffers.put(array, buffer);
        } else {
            ErrorLog.report("Failed to create valid buffer for camera source.");
            return null;
        }
        return array;
    }

    @Override
    public final int getMaxZoom() {
        // Returns the preview height here and the preview width in getMinZoom, or 0 before a
        // preview size is chosen.
        if(previewSize == null) return 0;
        else
            return previewSize.height;
    }

    @Override
    public final int getMinZoom() {
        if(previewSize == null) return 0;
        return previewSize.width;
    }

    @Override
    public final int getPreviewFormat() {
        // Requires pictureSize to be set; returns its height here and its width in
        // getCameraOrientation.
        return pictureSize.height;
    }

    @Override
    public final int getCameraOrientation() {
        return pictureSize.width;
    }

    // Returns null when no camera is open or reading the parameters throws; every caller here
    // checks for null before editing.
    public final Camera.Parameters getCameraParameters() {
        try{
            return camera != null ? camera.getParameters() : null;
        }
        catch (Exception e){
            Logger2.logException(e);
            return null;
        }
    }

    // Combines the sensor orientation and the display rotation into the value for
    // setDisplayOrientation, and records sensorOrientation under contextLock. Front cameras
    // mirror, so the sum is negated: sensor 270 at rotation 0 gives 90. Back cameras subtract:
    // sensor 90 at rotation 90 gives 0. Without a WindowManager the rotation counts as 0.
    public final int computeDisplayOrientation(Camera.CameraInfo info) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : 0;
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int orientation;
        int result;
        synchronized (contextLock) {
            orientation = info.orientation;
            sensorOrientation = orientation;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (orientation + degrees) % 360;
            return (360 - result) % 360;
        } else {
            return (orientation - degrees + 360) % 360;
        }
    }

    @Override
    public final void setCapturing(boolean value) {
        // Turns the torch on for true and off for false, but only while focus is locked, a camera
        // exists and the preview runs. The write and the two flags change together under
        // contextLock.
        if (!isFocusLocked || this.camera == null || !isRunning) {
            return;
        }
        try {
            Camera.Parameters params = this.getCameraParameters();
            if(params == null) return;
            if (value) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            synchronized (contextLock) {
                applyParameters(params);
                parametersDirty = true;
                exposureLocked = true;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public final void setupCamera(SurfaceTexture surfaceTexture) {
        Logger2.info("setupCamera");
        // Returns early while the preview runs, so a size-change callback after start leaves the
        // camera alone; onSurfaceTextureDestroyed clears isRunning so the next surface can set it
        // up again.
        if (isRunning) {
            return;
        }
        try {
            Camera.Parameters params = getCameraParameters();
            if(params == null) return;
            applyContinuousFocus(params);
            params.setPreviewFormat(ImageFormat.NV21);
            // Zoom is set from getZoomStep even when applyZoomLevel skips it, and minZoom then
            // takes whatever zoom params holds.
            applyZoomLevel(params, getZoomStep());
            minZoom = params.getZoom();
            // The FPS range is changed only when isPreviewActive is set.
            if (isPreviewActive) {
                applyFpsRange(params);
            }
            int displayOrientation;
            if (previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
                params.setPictureSize(pictureSize.width, pictureSize.height);

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                View root = cameraView.getRootView();
                int actualScreenWidth = root.getWidth(), actualScreenHeight = root.getHeight();
                // Lays out cameraView against the root view's current size and the preview size,
                // then derives the display orientation from the camera's sensor info.
                setupPreviewLayoutParams(cameraView, actualScreenWidth, actualScreenHeight, previewSize.width, previewSize.height);
                displayOrientation = computeDisplayOrientation(info);
            } else {
                displayOrientation = 0;
            }
            // The preview is stopped before the parameters are written, because the camera API
            // requires that before changing the preview size.
            camera.stopPreview();
            applyParameters(params);
            parametersDirty = true;
            exposureLocked = true;
            camera.setDisplayOrientation(displayOrientation);
            camera.setAutoFocusMoveCallback(this);
            // With-buffer callbacks deliver frames only into queued arrays, so four NV21 buffers
            // are queued here and onPreviewFrame returns each one after use.
            camera.setPreviewCallbackWithBuffer(this);
            camera.addCallbackBuffer(allocatePreviewBuffer(previewSize));
            camera.addCallbackBuffer(allocatePreviewBuffer(previewSize));
            camera.addCallbackBuffer(allocatePreviewBuffer(previewSize));
            camera.addCallbackBuffer(allocatePreviewBuffer(previewSize));
            camera.enableShutterSound(true);
            camera.setPreviewTexture(surfaceTexture);
            // isRunning is set under contextLock before startPreview, so the first frames already
            // pass the isRunning check in onPreviewFrame.
            synchronized (contextLock){
                isRunning = true;
            }
            camera.startPreview();
            host.onStatus(isCameraOpen);
        } catch (Exception e) {
            Logger2.logException(e);
            this.exposureLocked = true;
        }

    }

    @Override
    public final void onAutoFocusMoving(boolean start, Camera camera) {
        isAutoFocusRunning = start;
    }

    @Override
    public final void onPreviewFrame(final byte[] data, final Camera camera) {
        // Frames from any camera other than the current one, including after stopPreview sets it
        // to null, are dropped without returning their buffer.
        if (camera != this.camera) {
            return;
        }
        // Frames reach host only outside picture mode, while running and not starting. In
        // pictureMode each frame instead starts a takePicture into FramePictureCallback, and any
        // exception from it is only logged.
        if (!pictureMode && host != null && isRunning) {
            if (!isStarting) {
                host.onData(data);
            }
        }
        if (pictureMode) {
            try {
                this.camera.takePicture(null, null, new FramePictureCallback(this));
            } catch (RuntimeException e) {
                Logger2.logException(e);
            }
        }
        // The buffer is queued again whether or not callbackBuffers knows it, since both paths
        // pass back the same array; skipping this would leave the camera without buffers and
        // frames would stop.
        try {
            ByteBuffer byteBuffer = (ByteBuffer) callbackBuffers.get(data);
            if (byteBuffer != null) {
                camera.addCallbackBuffer(byteBuffer.array());
            } else {
                camera.addCallbackBuffer(data);
            }
        } catch (RuntimeException e2) {
            Logger2.logException(e2);
        }

    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger2.info("onSurfaceTextureAvailable");
        setupCamera(surface);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger2.info("onSurfaceTextureDestroyed");
        synchronized (contextLock) {
            isRunning = false;
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        Logger2.info("onSurfaceTextureSizeChanged");
        setupCamera(surfaceTexture);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Logger2.info("onSurfaceTextureUpdated");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.reg_fragment_camera;
    }

    @Override
    public final boolean isFlashAvailable() {
        return exposureLocked;
    }

    // Logs any exception as a warning instead of throwing, including when camera is null, so
    // callers go on to set their flags even if the write failed.
    public final void applyParameters(Camera.Parameters parameters){
        try{
            camera.setParameters(parameters);
        }
        catch (Exception e) {
            Logger2.warn("Camera.setParameters Exception = " + e);
        }
    }

    // Does nothing when zoom is unsupported; otherwise it logs the previous minZoom, stores level
    // in minZoom and sets it on params, which the caller must still apply.
    public final void applyZoomLevel(Camera.Parameters params, int level) {
        if (!isZoomSupported){
            return;
        }
        String zoomInfo = "zoom was: " + this.minZoom;
        Logger2.info(zoomInfo);
        minZoom = level;
        params.setZoom(level);
    }
}
