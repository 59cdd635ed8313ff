/*
 * Camera screen base: subclasses supply the device-specific operations, and this class handles
 * lifecycle, zoom, focus timing, preview layout and capture-size selection. onResume records this
 * instance in a static weak reference under cameraLock, releases the camera of any other recorded
 * instance and starts the preview; onPause releases it again and clears the reference if it still
 * points here. A focus request posts a 2-second timeout on timeoutHandler, stopFocus reports the
 * result and posts a follow-up auto-focus task 2 seconds later, and cancelPendingFocus removes
 * both. All three handlers run on the main looper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.documentreader.api.CaptureActivity3;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CameraFragment extends BaseFragment {
    /**
     * Static, so tasks submitted by any instance run one at a time on one shared thread.
     */
    public static final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor(new CameraThreadFactory(2));
    public static final Object cameraLock = new Object();
    /**
     * Points to the most recently resumed instance; it is read and replaced only while holding
     * cameraLock, and being weak it does not keep a destroyed fragment alive.
     */
    public static WeakReference activeFragment;
    public FrameCallback host;
    /**
     * Stays -1 when there are no arguments; with arguments but no "cameraID" key, onCreate sets it
     * to 0 because getInt defaults to 0.
     */
    public int cameraId = -1;
    public int flashMode = 0;
    public FocusResultCallback resultCallback;
    /**
     * Posted on autoFocusHandler by stopFocus; removed by cancelPendingFocus.
     */
    public FocusTask pendingAutoFocusTask;
    /**
     * Posted on timeoutHandler by focusAt, so it fires if stopFocus does not cancel it within 2000
     * ms.
     */
    public FocusTask timeoutTask;
    public final Handler autoFocusHandler;
    public final Handler mainHandler;
    public final Handler timeoutHandler;
    public CaptureCallbacks pendingCallback;
    public final Object contextLock;
    public boolean isPreviewActive;
    public boolean isAspectPending;
    public volatile boolean isCameraOpen;
    public volatile boolean isAutoFocusRunning;
    public boolean isAspectMatched;
    public volatile boolean isRunning;
    public volatile boolean isStarting;
    public boolean isReleasing;
    public boolean isCameraOpening;
    public boolean isFocusLocked;
    public View cameraView;
    public int previewSizeType;
    public boolean useAllSizes;
    public int previewHeight;
    public int previewWidth;
    public int defaultSize;
    public int targetHeight;
    public int targetWidth;
    public float previewScaleY;
    public float previewScaleX;
    public CameraSettings cameraInfo;
    public boolean isZoomSupported;
    public int minZoom;
    public int maxZoom;
    /**
     * Kept in the range 1 to 10 by setZoom.
     */
    public float zoomRatio;
    public List zoomRatios;
    public int sensorOrientation;
    public int displayRotation;
    public boolean isEnabled;
    public int maxFrameCount;

    /**
     * Defaults give a 1920x1080 target, whose 16:9 ratio chooseBestSize filters on, and
     * previewSizeType 1, which picks the largest matching size.
     */
    public CameraFragment() {
        super();
        this.targetWidth = 1920;
        this.targetHeight = 1080;
        this.minZoom = 0;
        this.maxZoom = 0;
        this.zoomRatio = 1.0f;
        this.zoomRatios = new ArrayList();
        this.isEnabled = true;
        this.contextLock = new Object();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.previewSizeType = 1;
        this.autoFocusHandler = new Handler(Looper.getMainLooper());
        this.timeoutHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initCreate();
        CameraSettings settings = new CameraSettings();
        settings.selectedMode = -1;
        settings.exposureTime = -1L;
        settings.rangeMin = -1;
        settings.rangeMax = -1;
        this.cameraInfo = settings;
        Logger2.log("Common version: 9.10.4167");
        Bundle args = this.arguments;
        if (args != null) {
            this.cameraId = args.getInt("cameraID");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // Drops the host activity taken in onAttach once the view is gone.
        this.host = null;
    }

    public abstract boolean isAutoFocusSupported();

    public abstract boolean isCameraReady();

    public abstract boolean isTorchEnabled();

    public abstract boolean isPreviewRunning();

    public abstract boolean isFlashAvailable();

    public abstract boolean isFlashSupported();

    public abstract Float getExposureCompensation();

    public abstract Integer getFlashModeValue();

    public abstract Float getFocusDistance();

    public abstract Integer getFrameRate();

    public abstract int getCameraOrientation();

    public abstract Float getMaxFocusDistance();

    public abstract int getPreviewFormat();

    public abstract int getDisplayOrientation(CaptureActivity3 mainActivity, int i);

    public abstract int getLayoutId();

    public abstract void releaseResources();

    public abstract void setAutoFocusEnabled(boolean z);

    public abstract void setAutoFocusLock(boolean z);

    public abstract void setCaptureSizes(ArrayList arrayList);

    public abstract void setCapturing(boolean z);

    public abstract void setExposureTime(long j);

    public abstract void setFocusArea(RectF rectF, int i);

    public abstract void setFocusAreas(ArrayList arrayList);

    public abstract void setFocusMode(int i);

    public abstract void setPreviewEnabled(boolean z);

    public abstract void setTorchEnabled(boolean z);

    public abstract void setZoomLevel(int i);

    public abstract void stopPreview();

    public abstract void takePicture();

    public abstract void updateParameters();

    public abstract void openCamera(CaptureCallbacks bVar);

    public abstract void closeCamera();

    public abstract int getMaxZoom();

    public abstract int getMinZoom();

    public abstract void startPreview();

    public abstract void setFlashMode(int i);

    /**
     * The old camera is released before the id changes, so capture, preview and focus tasks stop
     * on the previous device before startPreview runs with the new id.
     */
    public final void setCameraId(int newCameraId) {
        this.releaseCamera();
        this.cameraId = newCameraId;
        this.startPreview();
        this.isReleasing = false;
        this.isAutoFocusRunning = false;
    }

    /**
     * Examples: 0.5 becomes 1.0, 15 becomes 10, 3 stays 3. The step is pushed to the camera only
     * while it is open; otherwise the ratio is just stored.
     */
    public final void setZoom(float zoomFactor) {
        if (zoomFactor >= 1.0f) {
            this.zoomRatio = Math.min(zoomFactor, 10.0f);
        } else {
            this.zoomRatio = 1.0f;
        }
        if (this.isCameraOpen) {
            this.setZoomLevel(this.getZoomStep());
        }
    }

    /**
     * In portrait (orientation 1) the view's sides are swapped so both ratios compare long side to
     * short side; if they differ by more than 0.1 one side is shrunk to the preview's ratio,
     * otherwise isAspectMatched is set (it is never cleared here). Example: portrait view
     * 1080x2340, preview 1920x1080 gives ratios 1.778 and 2.167, scaledWidth 1080 x 1.778 = 1920
     * fits within 2340, so the layout becomes 1080 wide and 1920 high.
     */
    public final void setupPreviewLayoutParams(View cameraView, int cameraViewWidth, int cameraViewHeight, int previewWidth, int previewHeight) {
        if (this.getContext() != null) {
            Activity context = this.getActivity();
            int displayRotation = 0;
            if (context != null) {
                // Maps the display rotation constants 0 to 3 to degrees; with no activity the
                // rotation stays 0.
                switch (context.getWindowManager().getDefaultDisplay().getRotation()) {
                    default:
                        displayRotation = 0;
                        break;
                    case 1:
                        displayRotation = 90;
                        break;
                    case 2:
                        displayRotation = 180;
                        break;
                    case 3:
                        displayRotation = 270;
                        break;
                }
            }
            this.displayRotation = displayRotation;
            Configuration configuration = this.getResources().getConfiguration();
            int realWidth = cameraViewWidth;
            int realHeight = cameraViewHeight;
            double previewRatio = (double) previewWidth / previewHeight;
            double viewRatio = configuration.orientation == 1
                    ? (double) realHeight / realWidth
                    : (double) realWidth / realHeight;

            int parentWidth = (configuration.orientation == 1) ? realHeight : realWidth;
            int parentHeight = (configuration.orientation == 1) ? realWidth : realHeight;

            if (configuration.orientation == 1) {
                if (Math.abs(previewRatio - viewRatio) > 0.1) {
                    double scaledWidth = realWidth * previewRatio;
                    if (parentWidth >= scaledWidth) {
                        parentWidth = (int) scaledWidth;
                    } else {
                        parentHeight = (int) (realHeight / previewRatio);
                    }
                } else {
                    this.isAspectMatched = true;
                }
            } else if (!(Math.abs(previewRatio - viewRatio) > 0.1)) {
                this.isAspectMatched = true;
            } else {
                double scaledHeight = realHeight * previewRatio;
                if (parentWidth >= scaledHeight) {
                    parentWidth = (int) scaledHeight;
                } else {
                    parentHeight = (int) (realWidth / previewRatio);
                }
            }

            ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
            // Swapping back in portrait puts the layout size in screen axes, and previewWidth and
            // previewHeight store that screen-axis size.
            layoutParams.width = (configuration.orientation == 1) ? parentHeight : parentWidth;
            this.previewWidth = layoutParams.width;
            layoutParams.height = (configuration.orientation == 1) ? parentWidth : parentHeight;
            this.previewHeight = layoutParams.height;
            try {
                String logMessage = new JSONObject().put("setupPreviewLayoutParams", new JSONObject().put("cameraViewWidth", cameraViewWidth).put("cameraViewHeight", cameraViewHeight).put("previewWidth", previewWidth).put("previewHeight", previewHeight).put("calculatedWidth", parentHeight).put("calculatedHeight", parentWidth).put("previewParentWidth", this.previewWidth).put("previewParentHeight", this.previewHeight)).toString();
                Logger2.log(logMessage);
            } catch (JSONException e) {
                JSONException cause = e;
                Logger2.logError(cause);
            }
            // The layout params are applied even when building the log message fails, since the
            // JSONException is caught above.
            cameraView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Removing every main-handler callback first means no queued main-thread work runs after
     * release; then capture and preview stop and the focus tasks are cancelled.
     */
    public final void releaseCamera() {
        this.mainHandler.removeCallbacksAndMessages(null);
        this.isRunning = false;
        this.setCapturing(false);
        this.stopPreview();
        this.cancelPendingFocus();
    }

    public final void cancelPendingFocus() {
        this.timeoutHandler.removeCallbacksAndMessages(null);
        FocusTask task = this.pendingAutoFocusTask;
        // The timeout is always cleared, but there is only an auto-focus task to remove after
        // stopFocus has posted one.
        if (task == null) return;
        this.autoFocusHandler.removeCallbacks(task);
        this.pendingAutoFocusTask = null;
    }

    @Override
    public final void onResume() {
        called = true;
        CameraFragment previous = null;
        synchronized (cameraLock) {
            Reference currentReference = activeFragment;
            if (currentReference != null) {
                previous = (CameraFragment) currentReference.get();
            }
            activeFragment = new WeakReference(this);
        }
        // The identity check keeps a re-resumed instance from releasing its own camera; the
        // release runs outside the lock.
        if (previous != null && previous != this) {
            Logger2.log("Releasing camera held by previous fragment instance");
            previous.releaseCamera();
        }
        startPreview();
    }

    @Override
    public final void onPause() {
        called = true;
        releaseCamera();
        synchronized (cameraLock) {
            Reference currentReference = activeFragment;
            // Cleared only if the reference still points here, so a late pause of an older
            // instance does not erase a newer instance's registration.
            if (currentReference != null && currentReference.get() == this) {
                activeFragment = null;
            }
        }
    }

    /**
     * Non-positive values are ignored: setTargetSize(0, 720) keeps width 1920 and sets height 720.
     */
    public final void setTargetSize(int width, int height) {
        if (width > 0) {
            this.targetWidth = width;
        }
        if (height > 0) {
            this.targetHeight = height;
        }
    }

    /**
     * Returns the stored height, and getPreviewHeight the stored width: after a portrait layout of
     * 1080x1920 these return 1920 and 1080. Both return 0 until cameraView is set.
     */
    public final int getPreviewWidth() {
        View view = this.cameraView;
        return view == null ? 0 : this.previewHeight;
    }

    public final int getPreviewHeight() {
        View view = this.cameraView;
        return view == null ? 0 : this.previewWidth;
    }

    /** The camera view's laid-out size in screen axes (the preview getters give it in the sensor's). */
    public final int getScreenWidth() {
        return this.cameraView == null ? 0 : this.previewWidth;
    }

    public final int getScreenHeight() {
        return this.cameraView == null ? 0 : this.previewHeight;
    }

    /**
     * Returns 0 (no zoom) when the ratio is at most 1, when the looked-up index is 0 or 1, or when
     * no zoom ratios are known; otherwise the index is capped at maxZoom.
     */
    public final int getZoomStep() {
        if (this.zoomRatio <= 1.0f) {
            return 0;
        } else {
            int lastZoomLevel = ZoomUtils.zoomIndexFor(this, this.zoomRatio, 0);
            if ((float) lastZoomLevel <= 1) {
                return 0;
            } else {
                List list = this.zoomRatios;
                if (list == null) {
                    return 0;
                } else if (list.size() == 0) {
                    return 0;
                } else {
                    return Math.min(lastZoomLevel, this.maxZoom);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        synchronized (this.contextLock) {
            // An activity that does not implement FrameCallback makes this cast throw
            // ClassCastException; resetting isStarting lets startCapture run again after
            // reattaching.
            this.host = (FrameCallback) this.getActivity();
            this.isStarting = false;
        }
    }

    /**
     * isStarting makes repeated calls do nothing until onAttach clears it. While isAspectPending
     * is set, the camera is first focused at the preview centre, for example (960, 540) for
     * 1920x1080, and the callbacks go into a DeferredAction.
     */
    public final void startCapture(CaptureCallbacks callbacks) {
        if (this.isStarting) {
            return;
        }
        this.isStarting = true;
        if (this.isAspectPending) {
            this.focusAt(new Point(this.getPreviewWidth() / 2, this.getPreviewHeight() / 2), new DeferredAction(13, this, callbacks));
        } else {
            this.openCamera(callbacks);
        }
    }

    /**
     * resetCallback drops any earlier callback without notifying it. The focus areas take into
     * account whether this is camera 1, whether it is a Camera2Fragment, and the display and
     * sensor rotations.
     */
    public final void focusAt(Point point, FocusResultCallback callback) {
        this.resetCallback();
        this.resultCallback = callback;
        int width = this.getPreviewWidth();
        boolean hasFront = this.cameraId == 1;
        this.timeoutTask = new FocusTask(this, 0);
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.timeoutHandler.postDelayed(this.timeoutTask, 2000L);
        ArrayList area = BuildFlags.computeFocusAreas(point.x, point.y, 50, width, this.getPreviewHeight(), hasFront, this instanceof Camera2Fragment, this.displayRotation, this.sensorOrientation);
        this.setFocusAreas(area);
    }

    /**
     * The callback is told the result once and then cleared, so a later timeout or stop cannot
     * notify it again; a new auto-focus task then runs 2000 ms later.
     */
    public final void stopFocus(boolean success) {
        this.isAutoFocusRunning = false;
        this.timeoutHandler.removeCallbacksAndMessages(null);
        FocusResultCallback callback = this.resultCallback;
        if (callback != null) {
            callback.onFocusResult(success);
        }
        this.resultCallback = null;
        this.pendingAutoFocusTask = new FocusTask(this, 1);
        this.autoFocusHandler.postDelayed(this.pendingAutoFocusTask, 2000L);
    }

    public void resetCallback() {
        this.cancelPendingFocus();
        this.resultCallback = null;
    }

    /**
     * Unless useAllSizes is set, keeps only sizes whose aspect ratio equals the target's, and when
     * preview is false returns an exact target-size match at once. The kept sizes are then sorted
     * and picked by previewSizeType: 1 takes the largest, 2 the smallest, 3 the one that exceeds
     * the target by the least, 4 the one that falls short of it by the least. Example: target
     * 1920x1080, type 3, sizes 3840x2160, 1280x720, 1920x1080 and 640x480 leave three 16:9 sizes
     * with excess 3000 and 0 for the two at least as large, so 1920x1080 wins.
     */
    public final Size chooseBestSize(Size[] availableSizes, boolean preview) {
        Logger2.log("Getting best suitable size for video frames");
        Logger2.log("Looking for: " + this.targetWidth + "x" + this.targetHeight + " previewSizeType=" + this.previewSizeType + " isMax=" + preview);
        float targetRatio = (float) this.targetWidth / (float) this.targetHeight;
        ArrayList matching = new ArrayList();
        Size bestMatch = null;
        Logger2.log("List of available sizes: ");
        if (this.useAllSizes) {
            matching.addAll(Arrays.asList(availableSizes));
        } else {
            int availableSizesLen = availableSizes.length;
            for (int i = 0; i < availableSizesLen; ++i) {
                Size size = availableSizes[i];
                Logger2.log(size.getWidth() + "*" + size.getHeight());
                // An exact float comparison: 1280x720 and 1920x1080 both divide to the same
                // rounded 16/9, while 640x480 is dropped.
                if (targetRatio == (float) size.getWidth() / (float) size.getHeight()) {
                    matching.add(size);
                    if (!preview && size.getWidth() == this.targetWidth && size.getHeight() == this.targetHeight) {
                        return size;
                    }
                }
            }
        }
        Collections.sort(matching, new ComparatorHelper(3));
        int count = matching.size();
        int bestDiff = -1;
        for (int index = 0; index < count; ++index) {
            Size current = (Size) matching.get(index);
            // Seeding with the first sorted size means types 3 and 4 return that size when no
            // candidate meets the target bounds.
            if (bestMatch == null) {
                bestMatch = current;
            }
            switch (this.previewSizeType) {
                case 1:
                    if (current.getHeight() >= bestMatch.getHeight() && current.getWidth() >= bestMatch.getWidth()) {
                        bestMatch = current;
                    }
                    break;
                case 2:
                    if (current.getHeight() <= bestMatch.getHeight() && current.getWidth() <= bestMatch.getWidth()) {
                        bestMatch = current;
                    }
                    break;
                case 3:
                    if (current.getWidth() >= this.targetWidth && current.getHeight() >= this.targetHeight) {
                        int target = current.getWidth() - this.targetWidth + (current.getHeight() - this.targetHeight);
                        if (bestDiff == -1) {
                            bestDiff = target;
                            bestMatch = current;
                        } else if (target < bestDiff) {
                            bestDiff = target;
                            bestMatch = current;
                        }
                    }
                    break;
                case 4:
                    if (current.getWidth() <= this.targetWidth && current.getHeight() <= this.targetHeight) {
                        int target = this.targetWidth - current.getWidth() + (this.targetHeight - current.getHeight());
                        if (bestDiff == -1) {
                            bestDiff = target;
                            bestMatch = current;
                        } else if (target < bestDiff) {
                            bestDiff = target;
                            bestMatch = current;
                        }
                    }
            }
        }
        // availableSizes[0] is used only when no size survived the filter; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        return bestMatch == null ? availableSizes[0] : bestMatch;
    }

    public final int getSensorInfo() {
        // Asks the subclass for the orientation of the current camera, with no activity given.
        return this.getDisplayOrientation((CaptureActivity3) null, this.cameraId);
    }
}
