package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * The reader's completion callback: an action code, the results and an error. Callers use
 * several names for its one method; an implementation overrides one of them and a call under any
 * name reaches it (each default hands on to the next name).
 */
public interface ResultCallback3 {
    default void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        onResult(action, results, error);
    }

    default void onResult(int action, DocumentData results, DocumentReaderException error) {
        onComplete(action, results, error);
    }

    default void onComplete(int action, DocumentData results, DocumentReaderException error) {
        onFinished(action, results, error);
    }

    default void onFinished(int action, DocumentData results, DocumentReaderException error) {
        deliver(action, results, error);
    }

    default void deliver(int action, DocumentData results, DocumentReaderException error) {
        finish(action, results, error);
    }

    default void finish(int action, DocumentData results, DocumentReaderException error) {
        onCompleted(action, results, error);
    }
}
