package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Receives the transaction info of a finished request, or its error. */
public interface ResultDispatcher {
    void deliver(Input input, DocumentReaderException error);
}
