/*
 * Handles a click on a liveness processing screen by looking up the owning fragment's uiListener
 * at click time. In mode 0 the restart resets the activity's attempt state and camera exposure
 * values, resets the face view and fragment state, and shows the preparing message. It then starts
 * a new session and shows progress and the camera preview while hiding the result view.
 */
package unnamed;

import android.view.View;

import com.ralnevio.dr.fullauthrfid.R;
import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * Mode 0 restarts the liveness session and any other mode cancels it (cancelByButton). Both cast the listener to
 * LivenessCaptureActivity and only log when it is null.
 */
public final class UiClickListener implements View.OnClickListener {
    public final int mode;
    public final LivenessProcessingFragment owner;

    public UiClickListener(final LivenessProcessingFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final int mode = this.mode;
        final BaseUiFragment owner = this.owner;

        switch (mode) {
            case 0: {
                // The listener is read on each click, so a listener attached after this object was
                // built is still used.
                final UiListener uiListener = owner.uiListener;

                if (uiListener != null) {
                    // The cast assumes the listener is a LivenessCaptureActivity; any other
                    // UiListener throws ClassCastException.
                    final LivenessCaptureActivity livenessCaptureActivity = (LivenessCaptureActivity) uiListener;
                    livenessCaptureActivity.stageChanged = false;
                    final CameraSettings cameraSettings = livenessCaptureActivity.cameraFragment.cameraInfo;
                    // Both camera values are set to -1 before startSession, so the new session
                    // begins from that reset state rather than from the last attempt's values.
                    cameraSettings.isoIndex = -1;
                    cameraSettings.exposureTimeNanos = -1L;
                    livenessCaptureActivity.lastSessionError = null;
                    livenessCaptureActivity.sectorMoved = false;
                    // attemptsCount grows by one on every restart, with no cap here.
                    ++livenessCaptureActivity.attemptsCount;
                    LivenessCaptureActivity.notifyClient(14);
                    ((SdkLogger) AppContext.getInstance().logger).logInfo("Restart liveness session");
                    livenessCaptureActivity.captureState = 0;
                    livenessCaptureActivity.views.faceView.reset();
                    livenessCaptureActivity.uiFragment.clearFragmentState();
                    final UiFragment uiFragment = livenessCaptureActivity.uiFragment;
                    uiFragment.showMessage(livenessCaptureActivity.getString(R.string.faceLivenessCameraLayoutPreparingService));
                    // startSession runs after the state resets and the preparing message, and
                    // before the views switch back to progress and preview.
                    livenessCaptureActivity.startSession();
                    livenessCaptureActivity.views.progressView.setVisibility(View.VISIBLE);
                    livenessCaptureActivity.views.cameraPreview.setVisibility(View.VISIBLE);
                    livenessCaptureActivity.views.resultView.setVisibility(View.INVISIBLE);
                    final ActivityViews views = livenessCaptureActivity.views;
                    if (views != null) {
                        views.faceView.invalidate();
                    }
                } else {
                    ((SdkLogger) AppContext.getInstance().logger).logSevere("BaseUiFragment#UiListener interface is not implemented in Activity");
                }
                break;
            }
            default: {
                final UiListener uiListener2 = owner.uiListener;

                if (uiListener2 != null) {
                    ((LivenessCaptureActivity) uiListener2).cancelByButton();
                } else {
                    ((SdkLogger) AppContext.getInstance().logger).logSevere("BaseUiFragment#UiListener interface is not implemented in Activity");
                }
                break;
            }
        }
    }
}
