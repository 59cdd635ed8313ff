package unnamed;

import android.view.View;

import com.ralnevio.documentreader.api.CaptureActivity3;

/**
 * Delayed tasks of the capture screen: 0 hides the secondary hint, 1 clears the found-document
 * status, 2 hides the status meta data, 3 ends the wait for IR focus.
 */
public class CaptureRunnable implements Runnable {
    public final CaptureActivity3 activity;
    public final int kind;

    public CaptureRunnable(CaptureActivity3 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        CaptureScreenFragment ui = activity.cameraUi;
        switch (kind) {
            case 0:
                if (ui != null) {
                    ui.setStatusVisibility(View.GONE, false);
                }
                break;
            case 1:
                if (ui != null) {
                    ui.showMessage(0, "", true);
                }
                break;
            case 2:
                if (ui != null) {
                    ui.setMetaDataVisible(false);
                }
                break;
            default:
                activity.irFocusPending = false;
                break;
        }
    }
}
