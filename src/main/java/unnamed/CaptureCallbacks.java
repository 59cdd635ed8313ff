/*
 * Forwards camera and recognition events to a CaptureActivity3, with the mode value choosing the
 * behaviour where a callback has more than one. onVideoFinished saves a finished recording.
 * onPictureTaken either starts processing one captured still or hands the bitmap to recognition.
 * onFocusChanged draws the focus square or resets the detection time, and onCompleted moves
 * recognition results onto the main thread. Each instance is created for one role, so the same
 * callback behaves differently from one instance to another.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class CaptureCallbacks implements CaptureEventListener, ResultCallback3, EncodeListener {
    public final int mode;
    public final CaptureActivity3 activity;

    public CaptureCallbacks(CaptureActivity3 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onVideoFinished(int state, String path) {
        Object obj = CaptureActivity3.FRAME_LOCK;

        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Video finish with state = " + state);
        // State 2 saves nothing; any other state saves the file if it exists on disk.
        if (state != 2) {
            File file = new File(path);
            if (file.exists()) {
                CaptureActivity3 activity = this.activity;
                // When an output file is configured, the work runs on the activity's core thread;
                // otherwise the static helper saves the file directly on the calling thread.
                if (activity.hasOutputFile()) {
                    activity.coreThread.b(new DispatchRunnable(5, activity, file));
                } else {
                    CaptureActivity3.saveOutputFile(file);
                }
            }
        }
    }

    public void onPictureTaken(Bitmap bitmap) {
        int i = this.mode;
        final CaptureActivity3 activity = this.activity;
        switch (i) {
            case 8:
                Object obj = CaptureActivity3.FRAME_LOCK;
                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Picture has taken");
                // A null bitmap re-enables the capture control so the user can try again.
                if (bitmap == null) {
                    activity.cameraUi.setCaptureEnabled(true);
                } else {
                    ScanSession scanSession = activity.scanSession;
                    // awaitingPicture guards against a second picture callback for one shot. It is
                    // cleared before scheduling, so a repeat callback is only logged and skipped.
                    if (!scanSession.awaitingPicture) {
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Skip duplicated take picture");
                    } else {
                        scanSession.awaitingPicture = false;
                        // A new single-thread scheduler is stored on the activity. The runnable
                        // starts at once and runs again 100 ms after each run ends, for as long as
                        // the scheduler keeps it.
                        activity.scheduler = Executors.newScheduledThreadPool(1);
                        activity.scheduler.scheduleWithFixedDelay(new DispatchRunnable(7, activity, bitmap), 0L, 100L, TimeUnit.MILLISECONDS);
                    }
                }
                break;
            default:
                Object obj2 = CaptureActivity3.FRAME_LOCK;
                // Every mode except 8 sends the bitmap straight to recognition with the current
                // processing params.
                activity.recognizeBitmap(bitmap, com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e);
                break;
        }
    }

    @Override
    public void onFocusChanged(boolean isFocused) {
        int i = this.mode;
        final CaptureActivity3 activity = this.activity;
        switch (i) {
            case 0:
                CaptureScreenFragment captureScreenFragment = activity.cameraUi;
                // The square is the same size either way; only its colour shows whether focusing
                // succeeded.
                if (isFocused) {
                    captureScreenFragment.showFocusRect(true, activity.getResources().getColor(R.color.reg_green_ok), (int) activity.getResources().getDimension(R.dimen.reg_auto_focus_square_size));
                    return;
                } else {
                    captureScreenFragment.showFocusRect(true, activity.getResources().getColor(R.color.reg_red_fail), (int) activity.getResources().getDimension(R.dimen.reg_auto_focus_square_size));
                    return;
                }
            default:
                // In other modes, losing focus resets documentDetectedTime to 0 so detection
                // timing starts over; gaining focus changes nothing.
                if (!isFocused) {
                    activity.documentDetectedTime = 0L;
                    return;
                } else {
                    Object obj = CaptureActivity3.FRAME_LOCK;
                    return;
                }
        }
    }

    /**
     * Plays the flash animation on the camera UI.
     */
    public void resetPreview() {
        CaptureActivity3 captureActivity3 = this.activity;
        captureActivity3.cameraUi.playFlashAnimation();
    }

    @Override
    public void onCompleted(int i, DocumentData documentData, DocumentReaderException documentReaderException) {
        // Modes 2, 3 and 4 pick ResultErrorRunnable variants 0, 1 and 2, and any other mode picks
        // variant 3. The result code, data and error pass unchanged to the main thread.
        switch (this.mode) {
            case 2: {
                Object obj = CaptureActivity3.FRAME_LOCK;
                CaptureActivity3 activity = this.activity;
                activity.runOnMainThread(new ResultErrorRunnable(activity, i, documentData, documentReaderException, 0));
                return;
            }
            case 3: {
                Object obj = CaptureActivity3.FRAME_LOCK;
                CaptureActivity3 activity = this.activity;
                activity.runOnMainThread(new ResultErrorRunnable(activity, i, documentData, documentReaderException, 1));
                return;
            }
            case 4: {
                Object obj = CaptureActivity3.FRAME_LOCK;
                CaptureActivity3 activity = this.activity;
                activity.runOnMainThread(new ResultErrorRunnable(activity, i, documentData, documentReaderException, 2));
                return;
            }
            default: {
                Object obj = CaptureActivity3.FRAME_LOCK;
                CaptureActivity3 activity = this.activity;
                activity.runOnMainThread(new ResultErrorRunnable(activity, i, documentData, documentReaderException, 3));
                return;
            }
        }

    }
}
