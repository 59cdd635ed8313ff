package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.k;
import com.ralnevio.dr.fullauthrfid.R;

import java.nio.ByteBuffer;

/**
 * Runs one step of the capture activity, chosen by action. Action 19 and every unlisted value fall
 * to the default branch, which rebuilds the overlay fragment.
 */
public final class CaptureActivityTask implements Runnable {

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
                ScanSession session = activity.r0;
                // A new frame is requested only while none is held. The count and start time are
                // reset together with the request.
                if (session.currentFrame == null) {
                    session.frameRequested = true;
                    session.frameCount = 0;
                    session.startTime = 0L;
                }
                break;
            }
            case 1:
                activity.x0 = false;
                // The rebuild is posted to b0's queue instead of running inline, so it happens
                // after the current work on that thread.
                activity.b0.post(new CaptureActivityTask(activity, 19));
                break;
            case 2:
                activity.e0.showMessage(DocReaderUtils.getFrameColor(activity, activity.e1),
                        activity.H0, false);
                break;
            case 3:
                if (activity.cameraFragment != null)
                    activity.cameraFragment.takePicture();
                break;
            case 4:
                activity.W(false);
                break;
            case 5:
                activity.cameraFragment.updateParameters();
                break;
            case 6:
                activity.n0(true);
                // captureMode 1 makes action 7 turn autofocus off once a decoded frame is
                // submitted.
                activity.r0.captureMode = 1;
                break;
            case 7: {
                ScanSession session = activity.r0;
                // ByteBuffer.array() needs an accessible backing array, so the frame buffer must
                // not be direct or read-only.
                ImageParams currentParams = (ImageParams) session.frameBuffer.params;
                currentParams.uvCapture = activity.e0();
                ScanSettings scanSettings = k.t().G;
                FrameBuffer frameCopy = session.frameBuffer;
                scanSettings.pageRules = activity.Y((ByteBuffer) frameCopy.buffer,
                        currentParams.width,
                        currentParams.height,
                        currentParams.rowStride,
                        frameCopy.orientation);
                int imageType = currentParams.type;
                // frameBuffer is read again after Y, so the decoder gets whatever buffer the
                // session holds at this point.
                frameCopy = session.frameBuffer;
                if (imageType == 1) {
                    Bitmap bitmap = BuildFlags.decodeNv21(((ByteBuffer) frameCopy.buffer).array(),
                            activity.cameraFragment.getCameraOrientation(),
                            activity.cameraFragment.getPreviewFormat());
                    // A frame that fails to decode is dropped with no callback. Recognition is
                    // submitted only when canProcess agrees.
                    if (bitmap != null) {
                        k reader = k.t();
                        ScanSettings settings = k.t().G;
                        CaptureCallbacks callbacks = new CaptureCallbacks(activity, 2);
                        if (CoroutineConfig.canProcess(callbacks, false, bitmap, currentParams)) {
                            ImageParamsTask paramsTask = new ImageParamsTask(currentParams, settings, 0);
                            reader.x.g(12101, bitmap, paramsTask, callbacks);
                            if (session.captureMode == 1) {
                                activity.cameraFragment.setAutoFocusEnabled(false);
                            }
                        }
                    }
                } else {
                    byte[] frameData = ((ByteBuffer) frameCopy.buffer).array();
                    // The parameter JSON is built only when debug logging is on.
                    if (((DebugLogger) k.t().j).debugEnabled) {
                        ((DebugLogger) k.t().j).logInfo("{\"currentImageParams\":" + currentParams.toJson() + "}");
                    }
                    k reader = k.t();
                    CaptureCallbacks callbacks = new CaptureCallbacks(activity, 3);
                    if (CoroutineConfig.canProcess(callbacks, false, frameData, currentParams)) {
                        reader.v(new FrameRecognitionTask(reader, frameData, currentParams, callbacks, 0), callbacks, false);
                    }
                }
                break;
            }
            case 8:
                // Actions 8, 10, 13 and 16 all just clear the busy flag.
                activity.r0.busy = false;
                break;
            case 9:
                // Pins b0's layout height to its current height. Setting the params again is what
                // makes the fixed height apply.
                activity.b0.getLayoutParams().height = activity.b0.getHeight();
                activity.b0.setLayoutParams(activity.b0.getLayoutParams());
                break;
            case 10:
                activity.r0.busy = false;
                break;
            case 11:
                activity.c0.setVisibility(View.VISIBLE);
                activity.d0.setForeground(null);
                break;
            case 12:
                activity.d1 = false;
                break;
            case 13:
                activity.r0.busy = false;
                break;
            case 14:
                activity.s0();
                break;
            case 15:
                // Nothing happens until the overlay fragment exists, and B0 is only set together
                // with making capture visible.
                if (activity.e0 != null) {
                    activity.e0.setCaptureVisible(true);
                    activity.B0 = true;
                }
                break;
            case 16:
                activity.r0.busy = false;
                break;
            case 17:
                activity.d1 = false;
                break;
            case 18:
                activity.s0();
                break;
            default: {
                // The fragment class is chosen by e1 under the B1 lock.
                synchronized (CaptureActivity3.B1) {
                    if (activity.e1) {
                        activity.e0 = new ReaderUiFragment();
                    } else {
                        activity.e0 = new CaptureScreenFragment();
                    }
                }
                // The arguments carry both orientations and b0's current size and bounds. They are
                // set before the transaction, so the new fragment sees them from creation.
                Bundle bundle = new Bundle();
                bundle.putInt("Orientation", activity.g0);
                bundle.putInt("LastOrientation", activity.h0);
                bundle.putInt("Width", activity.b0.getMeasuredWidth());
                bundle.putInt("Height", activity.b0.getMeasuredHeight());
                bundle.putInt("Top", activity.b0.getTop());
                bundle.putInt("Bottom", activity.b0.getBottom());
                bundle.putInt("Left", activity.b0.getLeft());
                bundle.putInt("Right", activity.b0.getRight());
                activity.e0.setArguments(bundle);
                // Place the new fragment in the activity layout
                UiFragmentManager fragmentManager = activity.p();
                UiFragmentTransaction fragmentTransaction = new UiFragmentTransaction(fragmentManager);
                fragmentTransaction.replace(R.id.overlayUi, activity.e0, null);
                fragmentTransaction.commit(true, true);
                break;
            }
        }
    }
}
