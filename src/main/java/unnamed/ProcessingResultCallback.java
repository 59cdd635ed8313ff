/*
 * Bridges ResultCallback3 to the caller's ImageCallback. onCompleted forwards the action, results
 * and error unchanged, so null results or an error reach the caller as they came. The constructor
 * keeps the reader, config, context and kind that its creator passes.
 */
package unnamed;

import android.content.Context;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** The results of recognizing given images (kind 0) or a bitmap (kind 1), handed to the caller's callback. */
public class ProcessingResultCallback implements ResultCallback3 {
    public final com.ralnevio.documentreader.api.ReaderFacade reader;
    public final Object config;
    public final Context context;
    public final ImageCallback callback;
    public final int kind;

    public ProcessingResultCallback(com.ralnevio.documentreader.api.ReaderFacade reader, Object config, Context context, ImageCallback callback, int kind) {
        this.reader = reader;
        this.config = config;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        // callback is not null-checked; it must be set, or the completed request throws here.
        callback.onCompleted(action, results, error);
    }
}
