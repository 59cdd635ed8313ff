package unnamed;

import com.ralnevio.documentreader.api.errors.DocReaderRfidException;

/**
 * A completion of the RFID reading that also hears from the reading screen: notifyError when an
 * attempt failed and the screen tries again. The default does nothing.
 */
public abstract class ReaderFragment implements ResultCallback3 {
    public void notifyError(DocReaderRfidException exception) {
    }
}
