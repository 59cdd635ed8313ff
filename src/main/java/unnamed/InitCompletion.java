package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Told when the reader core has initialized, or why it could not. */
public interface InitCompletion {
    void onInitialized(boolean success, DocumentReaderException error);
}
