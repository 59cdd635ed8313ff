/*
 * Turns the result of a BLE connection attempt into the next step of a document read. Success
 * starts retrieval over that connection; failure reports an error through the callback.
 */
package unnamed;

import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** The BLE link's outcome for an mDL read: connected starts the retrieval, not connected fails the read. */
public class BooleanConsumer {
    public final com.ralnevio.documentreader.api.ReaderFacade reader;
    public final ResultCallback3 callback;
    public final BleConnection connection;
    public final FrameBuffer config;
    private boolean done;

    public BooleanConsumer(com.ralnevio.documentreader.api.ReaderFacade reader, ResultCallback3 callback, BleConnection connection, FrameBuffer config) {
        this.reader = reader;
        this.callback = callback;
        this.connection = connection;
        this.config = config;
    }

    public void accept(Boolean connected) {
        // Only the first outcome counts; later calls return at once, so retrieval starts or fails
        // at most once.
        if (done) return;
        done = true;
        // Boolean.TRUE.equals treats null like false, so a null outcome fails the read.
        if (Boolean.TRUE.equals(connected)) {
            ((DocumentReaderImpl) reader).startRetrieval(connection, null, config, callback);
        } else {
            callback.onCompleted(4, null, new DocumentReaderException(900, "BLE connection failed"));
        }
    }
}
