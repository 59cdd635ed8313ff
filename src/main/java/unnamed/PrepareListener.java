package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Told when the reader database is prepared: it stores that and publishes the loaded state, or the error. */
public final class PrepareListener extends RegulaUtils {
    public final DocumentReaderManager manager;

    public PrepareListener(DocumentReaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted(boolean success, DocumentReaderException error) {
        if (success) {
            manager.getPrefs().edit().putBoolean("prepare_db_completed", true).apply();
        }
        manager.getDbStateHolder().msg(null, success ? new DatabaseLoadState(true) : new DbInitError(error, false));
    }
}
