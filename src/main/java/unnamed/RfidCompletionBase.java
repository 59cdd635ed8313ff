package unnamed;

import com.ralnevio.documentreader.api.errors.DocReaderRfidException;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** What an RFID chip read reports: the chip connected, a chip error, and the finished read. */
public abstract class RfidCompletionBase extends RfidCallback {
    public abstract void onRfidChipConnected();

    public abstract void onRfidError(DocReaderRfidException exception);

    public abstract void onReadComplete(int action, DocumentData results, DocumentReaderException error);

    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        onReadComplete(action, results, error);
    }
}
