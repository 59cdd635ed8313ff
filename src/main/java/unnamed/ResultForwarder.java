/*
 * Wraps a ResultCallback3 so each result is passed unchanged to the wrapped callback and then the
 * reader's w() is called. The two constructors set mode to 0 or 1, and in either mode the callback
 * receives the result before w() runs. The ImageDataResult argument is not stored.
 */
package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class ResultForwarder implements ResultCallback3 {
    public final ResultCallback3 callback;
    public final com.ralnevio.documentreader.api.ReaderFacade reader;
    public final int mode;

    public ResultForwarder(final com.ralnevio.documentreader.api.ReaderFacade reader, final ResultCallback3 callback) {
        mode = 0;
        this.reader = reader;
        this.callback = callback;
    }

    public ResultForwarder(final com.ralnevio.documentreader.api.ReaderFacade reader, final ImageDataResult imageDataResult, final ResultCallback3 callback) {
        mode = 1;
        this.reader = reader;
        this.callback = callback;
    }

    @Override
    public final void onResult(final int n, final DocumentData documentData, final DocumentReaderException ex) {
        // If the wrapped callback throws, the exception propagates and w() is not reached.
        switch (this.mode) {
            default: {
                this.callback.onResult(n, documentData, ex);
                this.reader.w();
                return;
            }
            case 0: {
                this.callback.onResult(n, documentData, ex);
                this.reader.w();
                return;
            }
        }
    }
}
