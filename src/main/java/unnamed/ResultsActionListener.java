package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.demo.FingerPrintActivity;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/**
 * The result screen's status icons and action buttons by kind: 0 liveness, 1 face and 3 document
 * status open the checks tab, 2 the overall status the overall tab; 4 reads the RFID chip, 5 runs
 * the face match again, 6 takes a fingerprint (request 1).
 */
public final class ResultsActionListener implements View.OnClickListener {
    public final ResultsActivityTabbed activity;
    public final int kind;

    public ResultsActionListener(ResultsActivityTabbed activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                activity.scrollToPage(10);
                return;
            case 4: {
                // The feedback button waits for the read; RfidReadCallback turns it on again.
                activity.feedbackButton.setEnabled(false);
                ReaderInfo info = ReaderInfo.fromResult(ResultsHolder.getCurrentDocument(), "Manual - results page");
                DocumentReaderImpl.getInstance().startRfidActivity(activity, new RfidReadCallback(activity, info, System.currentTimeMillis()));
                return;
            }
            case 5:
                activity.faceButton.setEnabled(false);
                activity.startFaceMatching(ResultsHolder.currentResult);
                return;
            case 6:
                activity.fingerprintButton.setEnabled(false);
                activity.startActivityForResult(new Intent(activity, FingerPrintActivity.class), 1);
                return;
            default:
                activity.scrollToPage(60);
        }
    }
}
