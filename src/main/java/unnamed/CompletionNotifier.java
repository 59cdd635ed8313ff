package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Told that an action finished, with its error if it failed. */
public interface CompletionNotifier {
    void notifyCompleted(int action, DocumentReaderException error);
}
