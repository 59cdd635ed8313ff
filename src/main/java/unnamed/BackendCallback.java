package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Told when a backend session has started (null) or failed (the error). */
public abstract class BackendCallback {
    public abstract void onComplete(DocumentReaderException error);
}
