package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Told when the automatic database update ends; a failure is logged. */
public final class AutoUpdateListener extends RegulaUtils {
    @Override
    public void onCompleted(boolean success, DocumentReaderException error) {
        if (!success) {
            ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevere("Database auto update failed: " + (error == null ? "" : error.getMessage()));
        }
    }
}
