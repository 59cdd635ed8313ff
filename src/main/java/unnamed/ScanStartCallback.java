/*
 * Forwards the reader's completion of an app-started scan to callback, passing action, results and
 * error through unchanged; logger, tag and source are fixed at construction while startTime and
 * scenario stay writable.
 */
package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** A scan started from the app (camera or gallery): hands the reader's results to callback. */
public final class ScanStartCallback extends ImageCallback {
    public final ResultCallback3 callback;
    public final EventLogger logger;
    public final String tag;
    public final String source;
    public long startTime;
    public int scenario;

    public ScanStartCallback(ResultCallback3 callback, EventLogger logger, String tag, String source) {
        super(0, null, null);
        this.callback = callback;
        this.logger = logger;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        // No filtering here: each completion reaches callback.
        callback.onCompleted(action, results, error);
    }
}
