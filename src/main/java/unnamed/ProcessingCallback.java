/*
 * Handles the outcome of reprocessing. onCompleted and onProcessingComplete send an error to a
 * closed dialog and a long toast. Data is wrapped in a PageResult2 and passed to onPageResult,
 * which stores it in ResultsHolder and recreates the activity so the screen is rebuilt from the
 * stored result.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * The results screen's callback for reprocessing: it closes the progress dialog, makes the new
 * result the current one and shows it again, or shows the error.
 */
public class ProcessingCallback {
    public final Object activity;
    /**
     * May be null; each path checks it before dismissing.
     */
    public final Dialog progressDialog;

    public ProcessingCallback(Object activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public void onPageResult(int action, PageResult2 result) {
        // The isShowing check skips a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null result closes the dialog and nothing else, so the current result and screen stay
        // as they were; this happens when there is neither data nor an error.
        if (result != null) {
            ResultsHolder.setCurrentResult(result);
            // activity is typed Object, so recreate and the toast run only for an Activity; the
            // result is still stored either way.
            if (activity instanceof Activity) {
                ((Activity) activity).recreate();
            }
        }
    }

    public void onProcessingComplete(int action, DocumentData data, DocumentReaderException error) {
        if (error != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (activity instanceof Activity) {
                Toast.makeText((Activity) activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Each new result gets a fresh ImageHolder. Null data becomes a null result, which only
        // closes the dialog.
        onPageResult(action, data != null ? PageResult2.create(data, new ImageHolder()) : null);
    }

    public void onCompleted(int action, DocumentData data, DocumentReaderException error) {
        onProcessingComplete(action, data, error);
    }
}
