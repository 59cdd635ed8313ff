/*
 * Handles an RFID chip read started from the results screen. Connection and error events go to
 * analytics with the document info, and errors also carry the time since startTime. On completion
 * the button is re-enabled, an optional upload is queued and the result code is remapped and
 * logged. The current page result is then rebuilt from the chip data and either shown or passed to
 * face matching.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.errors.DocReaderRfidException;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

import java.util.Iterator;

public final class RfidReadCallback extends RfidCompletionBase {
    public final ResultsActivityTabbed activity;
    public final ReaderInfo documentData;
    public final long startTime;

    public RfidReadCallback(ResultsActivityTabbed resultsActivityTabbed, ReaderInfo readerInfo, long j) {
        this.activity = resultsActivityTabbed;
        this.documentData = readerInfo;
        this.startTime = j;
    }

    @Override
    public final void onRfidChipConnected() {
        DelegatingCallback delegatingCallback = new DelegatingCallback(14, this.documentData);
        AnalyticsUtils.runOnExecutor(this.activity, "RFID_Chip_Connected", delegatingCallback);
    }

    @Override
    public final void onRfidError(DocReaderRfidException docReaderRfidException) {
        // Elapsed time is measured in milliseconds from the startTime given at construction.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        int i = docReaderRfidException.j;
        ProcessingEventBundle processingEventBundle = new ProcessingEventBundle(this.documentData, "Manual - results page", currentTimeMillis, "RFID_Processing_Error", i);
        AnalyticsUtils.runOnExecutor(this.activity, "RFID_Processing_Error", processingEventBundle);
    }

    @Override
    public final void onReadComplete(int i, DocumentData documentData, DocumentReaderException documentReaderException) {
        ResultsActivityTabbed resultsActivityTabbed = this.activity;
        resultsActivityTabbed.feedbackButton.setEnabled(true);
        boolean canStartFaceMatch = false;
        if (documentData != null) {
            BackendParams loadInternalAppParams = DocReaderUtils.loadInternalAppParams(resultsActivityTabbed.preferences);
            // Boolean.TRUE.equals treats a null uploadEnabled as off. All three conditions must
            // hold for the upload task to be queued.
            if (Boolean.TRUE.equals(loadInternalAppParams.uploadEnabled) && com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.i0 != null && documentData.transactionData != null) {
                long currentTimeMillis = System.currentTimeMillis();
                com.ralnevio.documentreader.api.ReaderFacade instance = com.ralnevio.documentreader.api.ReaderFacade.instance();
                TimedCompletion completion = new TimedCompletion(currentTimeMillis);
                com.ralnevio.documentreader.api.CoreEngineBase engine = instance.engine;
                engine.coreExecutor.b(new DispatchRunnable(13, engine, completion));
            }
        }
        // Remaps the read result code before logging: 0 becomes 1, 1 becomes 0, 3 becomes 2 and 4
        // becomes 3. Any other value, 6 included, passes through unchanged.
        if (i != 0) {
            if (i != 1) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 6) {
                            i = 6;
                        }
                    } else {
                        i = 3;
                    }
                } else {
                    i = 2;
                }
            } else {
                i = 0;
            }
        } else {
            i = 1;
        }
        AnalyticsUtils.postRfidResult(resultsActivityTabbed, this.documentData, i, documentReaderException, this.startTime);
        // The new result keeps the previous result's image holder and bitmap. The cast assumes the
        // current result is a PageResult2.
        PageResult2 pageResult2 = (PageResult2) ScanStateHelper.currentResult;
        ImageHolder imageHolder = pageResult2.imageHolder;
        Bitmap bitmap = pageResult2.bitmap;
        PageResult2 updated = PageResult2.create(documentData, imageHolder);
        updated.bitmap = bitmap;
        // Face matching can start when KeyEventUtils reports availability or the activity is in
        // face-match mode.
        if (KeyEventUtils.isAvailable(resultsActivityTabbed) || resultsActivityTabbed.isFaceMatch) {
            canStartFaceMatch = true;
        }
        if (resultsActivityTabbed.canPerformFaceCheck) {
            DocumentData currentDocument = ScanStateHelper.getCurrentDocument();
            // a group of type 32768 skips the multiple-images check
            boolean found = false;
            if (currentDocument != null) {
                ElementList elements = currentDocument.elements;
                if (elements != null) {
                    Iterator it = elements.items.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (((ElementGroup) it.next()).type == 32768) {
                            found = true;
                            break;
                        }
                    }
                }
            }
            // With neither a type 32768 group nor multiple images, the result is shown at once;
            // otherwise it goes to face matching when that is allowed. Handing off to face
            // matching returns without storing the result here.
            if (!found && !ScanStateHelper.hasMultipleImages(updated)) {
                ScanStateHelper.setCurrentResult(updated);
                resultsActivityTabbed.updateResultViews();
                resultsActivityTabbed.setupTabs();
                return;
            }
            if (canStartFaceMatch) {
                resultsActivityTabbed.startFaceMatching(updated);
                return;
            }
        }
        // Reached when face checks are off, or when face matching cannot start. The result is
        // stored first, then the views refresh and the tabs are rebuilt.
        ScanStateHelper.setCurrentResult(updated);
        resultsActivityTabbed.updateResultViews();
        resultsActivityTabbed.setupTabs();
    }
}
