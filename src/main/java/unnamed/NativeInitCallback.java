package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Told whether the native wrapper could be created. */
public interface NativeInitCallback {
    void onInitCompleted(boolean success, DocumentReaderException error);
}
