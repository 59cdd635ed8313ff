/*
 * Lets one callback object answer to three method names: onInitCompleted, complete and notifyInit
 * all forward to onInitialized.
 */
package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** The reader's initialization callback (an {@link InitCompletion}); complete and notifyInit are its other names. */
public interface InitCallback extends InitCompletion, NativeInitCallback {
    default void onInitCompleted(boolean success, DocumentReaderException error) {
        onInitialized(success, error);
    }

    default void complete(boolean success, DocumentReaderException error) {
        onInitialized(success, error);
    }

    /**
     * A null error stays null, a DocumentReaderException passes through as it is, and any other
     * exception is wrapped in a new DocumentReaderException.
     */
    default void notifyInit(boolean success, Exception error) {
        onInitialized(success, error == null ? null
                : error instanceof DocumentReaderException ? (DocumentReaderException) error : new DocumentReaderException(error));
    }
}
