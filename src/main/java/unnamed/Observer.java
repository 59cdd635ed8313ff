package unnamed;

import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** The reader's own listener for the core: initialization, the backend session and the core's feature reply. */
public class Observer {
    public final com.ralnevio.documentreader.api.ReaderFacade reader;

    public Observer(com.ralnevio.documentreader.api.ReaderFacade reader) {
        this.reader = reader;
    }

    /** Initialization finished: the pending init callback gets the outcome once. */
    public void onInitialized(DocumentReaderException error) {
        InitCallback callback = reader.initCallback;
        reader.initCallback = null;
        if (callback != null) {
            callback.onInitialized(error == null, error);
        }
    }

    /** A backend session start finished. */
    public void onComplete(DocumentReaderException error) {
        DocumentReaderImpl impl = (DocumentReaderImpl) reader;
        impl.backendSessionStarted = error == null;
        BackendCallback callback = impl.backendCallback;
        if (callback != null) {
            callback.onComplete(error);
        }
    }

    /** The core's answer on what this reader may do replaces the current one. */
    public void onResponse(ResultsPayload payload) {
        ((DocumentReaderImpl) reader).config = payload;
        reader.o = payload;
    }
}
