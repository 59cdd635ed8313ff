/*
 * Runnable that passes a result code, document data and an exception to the capture activity's
 * onCompleted. All four kind branches make the same call, so kind does not change what happens.
 * The values are stored at construction and passed on unchanged, with no null checks.
 */
package unnamed;

import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class ResultErrorRunnable implements Runnable {
    public final int kind;
    public final CaptureActivity3 activity;
    public final DocumentReaderException exception;
    public final DocumentData result;
    public final int resultCode;

    /**
     * Argument order is activity, result code, data, exception and then kind, while the fields are
     * assigned in a different order.
     */
    public ResultErrorRunnable(CaptureActivity3 captureActivity3, int i, DocumentData documentData, DocumentReaderException documentReaderException, int kind) {
        this.kind = kind;
        this.activity = captureActivity3;
        this.resultCode = i;
        this.result = documentData;
        this.exception = documentReaderException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.onCompleted(this.resultCode, this.result, this.exception);
                return;
            case 1:
                this.activity.onCompleted(this.resultCode, this.result, this.exception);
                return;
            case 2:
                this.activity.onCompleted(this.resultCode, this.result, this.exception);
                return;
            default:
                this.activity.onCompleted(this.resultCode, this.result, this.exception);
                return;
        }
    }
}
