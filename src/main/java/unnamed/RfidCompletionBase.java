package unnamed;

import com.ralnevio.documentreader.api.errors.DocReaderRfidException;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** What an RFID chip read reports: the chip connected, a chip error, and the finished read. */
public abstract class RfidCompletionBase {
    public abstract void onRfidChipConnected();

    public abstract void onRfidError(DocReaderRfidException exception);

    public abstract void onReadComplete(int action, DocumentData results, DocumentReaderException error);
}
