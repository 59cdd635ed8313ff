/*
 * Packages the outcome of a finished document-processing action so it can be posted to an executor
 * or thread and handed to the result callback there.
 */
package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Hands a finished processing's action, results and error to the completion callback. */
public final class CompletionRunnable implements Runnable {
    public final int action;
    public final DocumentData results;
    public final ResultCallback3 callback;
    public final DocumentReaderException error;

    public CompletionRunnable(int action, DocumentData results, ResultCallback3 callback, DocumentReaderException error) {
        this.action = action;
        this.results = results;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Passes on whatever was captured: results or error may be null, depending on how the
        // action ended.
        callback.onCompleted(action, results, error);
    }
}
