package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Completion of the package finalization that an RFID result starts: logs its outcome and how long it took. */
public final class TimedCompletion implements ResultDispatcher {
    public final long startTime;

    public TimedCompletion(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void deliver(Input input, DocumentReaderException error) {
        long elapsed = System.currentTimeMillis() - startTime;
        RegulaLogger logger = (RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
        logger.logInfo("Finalize package " + (error == null ? "finished" : "failed: " + error.getMessage()) + " in " + elapsed + " ms");
    }
}
