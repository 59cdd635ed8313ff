package unnamed;

import android.app.Activity;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * A delayed step by kind: 23 closes the mDL screen after its error was shown, 25 reports that the
 * mDL read timed out, 10 refreshes the results screen once its layout is done.
 */
public class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                ((Activity) target).finish();
                return;
            case 25:
                ((BleConnectionHandler) target).errorState.setValue(new DocumentReaderException(12, "Reader timeout"));
                return;
            default:
                ((com.ralnevio.documentreader.demo.ResultsActivityTabbed) target).updateResultViews();
        }
    }
}
