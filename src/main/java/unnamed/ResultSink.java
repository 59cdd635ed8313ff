package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Receives a finished processing result. */
public interface ResultSink {
    void onFinished(int action, DocumentData results, DocumentReaderException error);
}
