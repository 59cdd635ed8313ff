/*
 * Handles clicks on the results screen, with the behaviour chosen by the action code given at
 * construction. Code 0 either opens a log-sending screen or goes through the anonymous-report
 * consent flow, depending on the stored preferences. Any other code shows a progress dialog,
 * checks the current transaction and the backend settings, and then either reports the error to a
 * ProcessingCallback or runs a TaskRunnable on a one-off background thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.documentreader.demo.SendLogsActivity;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

 public final class ResultsClickListener implements View.OnClickListener {

    /**
     * The value 0 selects the log or report branch; every other value goes to the
     * backend-processing branch.
     */
    public final int action;
    public final ResultsActivityTabbed activity;
    public final DocumentData docInfo;

    public ResultsClickListener(final ResultsActivityTabbed activity, final DocumentData docInfo, final int action) {
        this.action = action;
        this.activity = activity;
        this.docInfo = docInfo;
    }

    @Override
    public void onClick(final View view) {
        final int action = this.action;
        // Starts empty and is replaced only when the document's transaction info holds a non-null
        // path.
        String filePath = "";
        final DocumentData docInfo = this.docInfo;
        final ResultsActivityTabbed activity = this.activity;
        switch (action) {
            default: {
                final int defaultCode = ResultsActivityTabbed.DEFAULT_CODE;
                // The dialog is shown before validation, so the callback gets it even when
                // processing is rejected at once.
                final ProgressDialog progressDialog = DialogFactory.showProgressDialog(activity, R.string.strProcessingDocument, null);
                if (docInfo != null) {
                    final String filePath2 = (String) docInfo.transactionInfo.filePath;
                    if (filePath2 != null) {
                        filePath = filePath2;
                    }
                }
                final ProcessingCallback processingCallback = new ProcessingCallback(activity, progressDialog);
                // The validation checks this current document from ScanStateHelper, not the
                // docInfo passed in; docInfo only supplies the file path.
                final DocumentData documentData = ScanStateHelper.getCurrentDocument();
                // The backend config may be missing; that case is reported below instead of read here
                final String url = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.i0 != null
                        ? com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.i0.url
                        : null;
                DocumentReaderException ex = null;
                // Validates the transaction and backend settings before processing is started
                validation:
                {
                    if (documentData != null) {
                        final Input input = documentData.transactionInfo;
                        if (input != null) {
                            if ((String) input.transactionId == null) {
                                ex = new DocumentReaderException("Not found transactionId");
                            } else {
                                if (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.i0 == null) {
                                    ex = new DocumentReaderException("BackendProcessingConfig is not set");
                                    break validation;
                                }
                                if (url == null || url.isEmpty()) {
                                    ex = new DocumentReaderException("Url is empty");
                                    break validation;
                                }
                            }
                            break validation;
                        }
                    }
                    ex = new DocumentReaderException("Not found transaction Info");
                }
                if (ex != null) {
                    // Validation failures go to the same callback that normal processing uses,
                    // with code 4 and no result.
                    processingCallback.onProcessingComplete(4, null, ex);
                    return;
                }
                // Each click creates a new single-thread executor, and shutdown lets the submitted
                // task finish before the thread exits.
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new TaskRunnable(
                        url,
                        documentData,
                        progressDialog,
                        filePath,
                        processingCallback,
                        5));
                executor.shutdown();
                return;
            }
            case 0: {
                // The log-sending path is taken when any one of the four debug-save preferences is
                // enabled.
                if (!activity.preferences.getBoolean("debugSaveLogs", false) && !activity.preferences.getBoolean("debugSaveCroppedImages", false) && !activity.preferences.getBoolean("debugSaveImages", false) && !activity.preferences.getBoolean("debugSaveRFIDSession", false)) {
                    // Once consent has been given, the report runs straight away and no policy
                    // dialog is shown.
                    if (activity.preferences.getBoolean("consentSendingUnknownDocs", false)) {
                        activity.runBackgroundTask();
                        return;
                    }
                    AnalyticsUtils.postLog(activity, "Click_Anonymous_Report", "Results page");
                    // Declining passes 0 and allowing passes 1 to PolicyDialogListener, so the
                    // listener can tell which button was pressed.
                    new AlertDialog.Builder(activity, R.style.RegAlertDialog).setTitle(R.string.PolicyPopup_Title).setMessage(R.string.PolicyPopup_Text).setNegativeButton(R.string.PolicyPopup_DontAllowTitle, new PolicyDialogListener(activity, 0)).setPositiveButton(R.string.PolicyPopup_AllowTitle, new PolicyDialogListener(activity, 1)).create().show();
                } else {
                    if (docInfo != null) {
                        final String filePath3 = (String) docInfo.transactionInfo.filePath;
                        if (filePath3 != null) {
                            filePath = filePath3;
                        }
                    }
                    final File file = new File(filePath);
                    // When the path does not exist on disk, the click does nothing.
                    if (file.exists()) {
                        final Intent intent = new Intent(activity, SendLogsActivity.class);
                        intent.setAction("sendSingleLogItem");
                        intent.putExtra("logsFullPath", file.getPath());
                        // The attachment size is measured over the whole path, so a directory of
                        // logs is counted in full.
                        intent.putExtra("attachmentSize", DocReaderUtils.getDirectorySize(file));
                        activity.startActivity(intent);
                        return;
                    }
                    return;
                }
                break;
            }
        }
    }
}
