/*
 * Runs one of a set of small actions on a CaptureActivity3, picked by an integer code fixed when
 * the task is built, so callers can post each action to a thread as a Runnable. Most actions flip
 * shared flags on the activity or its scanSession, such as blockFrames, processingStarted or
 * cameraActive. Action 1 posts a second task whose code reaches the default branch, which swaps in
 * a fresh overlay fragment. Action 7 takes the session's pendingFrame through recognizeBuffer and
 * then into bitmap or raw-byte processing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

import java.nio.ByteBuffer;

public final class CaptureActivityTask implements Runnable {

    /**
     * Codes 0 to 18 have their own cases; every other value, such as the 19 posted by action 1,
     * runs the default branch that rebuilds the overlay fragment.
     */
    public final int action;
    public final CaptureActivity3 activity;

    public CaptureActivityTask(CaptureActivity3 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ScanSession session = activity.scanSession;
                // A new frame is requested only while no current frame is held, and the counters
                // go back to zero so the next frames are counted from a fresh start. With a frame
                // present, the session is left untouched.
                if (session.currentFrame == null) {
                    session.frameRequested = true;
                    session.frameCount = 0;
                    session.startTime = 0L;
                }
                break;
            }
            case 1:
                activity.cameraActive = false;
                // The rebuild is posted to the overlay's queue instead of running inline, so it happens
                // after the current work on that thread.
                activity.overlayLayout.post(new CaptureActivityTask(activity, 19));
                break;
            case 2:
                activity.cameraUi.showMessage(DocReaderUtils.getFrameColor(activity, activity.newUi),
                        activity.frameType, false);
                break;
            case 3:
                // Does nothing when the camera fragment has not been set.
                if (activity.cameraFragment != null)
                    activity.cameraFragment.takePicture();
                break;
            case 4:
                activity.setUvMode(false);
                break;
            case 5:
                activity.cameraFragment.updateParameters();
                break;
            case 6:
                activity.resetFrameState(true);
                // captureMode is written after the reset, so it ends up 1 whatever resetFrameState
                // leaves there; action 7 checks this value to turn autofocus off.
                activity.scanSession.captureMode = 1;
                break;
            case 7: {
                ScanSession session = activity.scanSession;
                // pendingFrame must be set and must carry ImageParams, or this line throws.
                // uvCapture is stored on these params before either processing path reads them.
                ImageParams currentParams = (ImageParams) session.pendingFrame.params;
                currentParams.uvCapture = activity.isUvCaptureAvailable();
                ReaderConfig2 scanSettings = ReaderFacade.instance().processParams;
                FrameBuffer frameCopy = session.pendingFrame;
                // The recognizeBuffer result is kept as pageRules on processParams, the same field
                // the bitmap path later reads its settings from, so that processing sees the new
                // rules.
                scanSettings.pageRules = activity.recognizeBuffer((ByteBuffer) frameCopy.buffer,
                        frameCopy.orientation,
                        currentParams.width,
                        currentParams.height,
                        currentParams.rowStride);
                int imageType = currentParams.type;
                // pendingFrame is read again after recognizeBuffer, so the decoder gets whatever buffer the
                // session holds at this point.
                frameCopy = session.pendingFrame;
                // Type 1 frames are decoded as NV21 into a Bitmap using the camera's orientation
                // and preview format, and every other type goes on as the raw byte array. A null
                // bitmap ends the action with nothing submitted.
                if (imageType == 1) {
                    Bitmap bitmap = BuildFlags.decodeNv21(((ByteBuffer) frameCopy.buffer).array(),
                            activity.cameraFragment.getCameraOrientation(),
                            activity.cameraFragment.getPreviewFormat());
                    if (bitmap != null) {
                        ReaderFacade reader = ReaderFacade.instance();
                        ReaderConfig2 settings = ReaderFacade.instance().processParams;
                        CaptureCallbacks callbacks = new CaptureCallbacks(activity, 2);
                        // canProcess gates the submission: when it returns false, no work is
                        // queued and autofocus is left as it was.
                        if (CoroutineConfig.canProcess(callbacks, false, bitmap, currentParams)) {
                            ImageParamsTask paramsTask = new ImageParamsTask(currentParams, settings, 0);
                            reader.engine.g(12101, bitmap, paramsTask, callbacks);
                            // Autofocus is switched off only in capture mode 1, the mode set by
                            // action 6, and only after the bitmap work was submitted.
                            if (session.captureMode == 1) {
                                activity.cameraFragment.setAutoFocusEnabled(false);
                            }
                        }
                    }
                } else {
                    byte[] frameData = ((ByteBuffer) frameCopy.buffer).array();
                    // The params JSON is built only when debug logging is on, so toJson costs
                    // nothing otherwise.
                    if (((SdkLogger) ReaderFacade.instance().sdkLogger).debugEnabled) {
                        ((SdkLogger) ReaderFacade.instance().sdkLogger).logInfo("{\"currentImageParams\":" + currentParams.toJson() + "}");
                    }
                    ReaderFacade reader = ReaderFacade.instance();
                    // The raw path builds its callbacks with code 3, while the bitmap path uses 2.
                    CaptureCallbacks callbacks = new CaptureCallbacks(activity, 3);
                    if (CoroutineConfig.canProcess(callbacks, false, frameData, currentParams)) {
                        reader.v(new FrameRecognitionTask(reader, frameData, currentParams, callbacks, 0), callbacks, false);
                    }
                }
                break;
            }
            case 8:
                // Actions 8, 10, 13 and 16 all just unblock frames.
                activity.scanSession.blockFrames = false;
                break;
            case 9:
                // Pins the overlay's layout height to its current height. Setting the params again is what
                // makes the fixed height apply.
                activity.overlayLayout.getLayoutParams().height = activity.overlayLayout.getHeight();
                activity.overlayLayout.setLayoutParams(activity.overlayLayout.getLayoutParams());
                break;
            case 10:
                activity.scanSession.blockFrames = false;
                break;
            case 11:
                activity.cameraLayout.setVisibility(View.VISIBLE);
                activity.previewHolder.setForeground(null);
                break;
            case 12:
                // Actions 12 and 17 both only clear processingStarted, and actions 14 and 18 both
                // only show the looking hint.
                activity.processingStarted = false;
                break;
            case 13:
                activity.scanSession.blockFrames = false;
                break;
            case 14:
                activity.showLookingHint();
                break;
            case 15:
                // Nothing happens until the overlay fragment exists, and autoTimeoutDisabled is only set together
                // with making capture visible.
                if (activity.cameraUi != null) {
                    activity.cameraUi.setCaptureVisible(true);
                    activity.autoTimeoutDisabled = true;
                }
                break;
            case 16:
                activity.scanSession.blockFrames = false;
                break;
            case 17:
                activity.processingStarted = false;
                break;
            case 18:
                activity.showLookingHint();
                break;
            default: {
                // The fragment class is chosen by newUi under FRAME_LOCK.
                synchronized (CaptureActivity3.FRAME_LOCK) {
                    if (activity.newUi) {
                        activity.cameraUi = new ReaderUiFragment();
                    } else {
                        activity.cameraUi = new CaptureScreenFragment();
                    }
                }
                // The arguments carry both orientations and the overlay's current size and bounds. They are
                // set before the transaction, so the new fragment sees them from creation.
                Bundle bundle = new Bundle();
                bundle.putInt("Orientation", activity.rotation);
                bundle.putInt("LastOrientation", activity.lastRotation);
                // All six size and position values read 0 if the overlay has not been measured and
                // laid out yet.
                bundle.putInt("Width", activity.overlayLayout.getMeasuredWidth());
                bundle.putInt("Height", activity.overlayLayout.getMeasuredHeight());
                bundle.putInt("Top", activity.overlayLayout.getTop());
                bundle.putInt("Bottom", activity.overlayLayout.getBottom());
                bundle.putInt("Left", activity.overlayLayout.getLeft());
                bundle.putInt("Right", activity.overlayLayout.getRight());
                activity.cameraUi.setArguments(bundle);
                // Place the new fragment in the activity layout
                UiFragmentManager fragmentManager = activity.p();
                UiFragmentTransaction fragmentTransaction = new UiFragmentTransaction(fragmentManager);
                // The new fragment replaces whatever occupies the overlayUi container, and it gets
                // no tag.
                fragmentTransaction.replace(R.id.overlayUi, activity.cameraUi, null);
                fragmentTransaction.commit(true, true);
                break;
            }
        }
    }
}
