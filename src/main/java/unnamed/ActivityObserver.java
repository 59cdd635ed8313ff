package unnamed;

import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Follows one state of the mDL reading model for its screen: 1 an engagement starts the retrieval,
 * 1 a result and 2 an error finish the reading, 3 shows the progress, 4 the timeout and 6 a cancel
 * close the screen as timed out or cancelled by the user, 7 the ready session (5 once the backend
 * session is asked for) starts a retrieval over BLE, and the other states refresh the reader status.
 */
public final class ActivityObserver implements ValueConsumer {
    public final MdlReadActivity activity;
    public final int kind;

    public ActivityObserver(MdlReadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1:
                // the holder's engagement goes on to the retrieval; the retrieved data finish the reading
                if (value instanceof DeviceEngagement) {
                    activity.onEngageFinished((DeviceEngagement) value, null);
                } else if (value != null) {
                    activity.onConnectionLost((DocumentData) value, null);
                }
                return;
            case 2:
                if (value != null) {
                    activity.onConnectionLost(null, (DocumentReaderException) value);
                }
                return;
            case 3:
                activity.progressLabel.setText(value != null ? value.toString() : null);
                return;
            case 4:
                // the session's timeout (downloadState) ends the reading as timed out
                activity.finishWithResult(6, null);
                return;
            case 5:
                // with backend processing, the backend session starts first (the screen's destroy
                // clears its callback, as on the RFID screen); the session is then ready as in 7
                com.ralnevio.documentreader.api.ReaderFacade.instance().M(new BsiParams(23, activity.viewModel));
            case 7:
                // the session is ready: a retrieval over BLE starts by asking for Bluetooth, an NFC
                // one waits for the holder's tap
                if (activity.viewModel.isBleRetrieval()) {
                    activity.refreshAfterPermission();
                } else {
                    activity.updateBleStatus();
                }
                return;
            case 6:
                if (Boolean.TRUE.equals(value)) {
                    activity.finishWithResult(3, null);
                }
                return;
            default:
                activity.updateBleStatus();
        }
    }
}
