/*
 * Hands a recognition's completion straight to the caller's ImageCallback with the same action,
 * results and error. The image data is only kept, and it is null when the two-argument constructor
 * made the task.
 */
package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** A recognition of images (of imageData) whose results go to the caller's image callback. */
public class RecognizeImagesTask implements ResultCallback3 {
    public final com.ralnevio.documentreader.api.ReaderFacade reader;
    public final ImageDataResult imageData;
    public final ImageCallback callback;

    public RecognizeImagesTask(com.ralnevio.documentreader.api.ReaderFacade reader, ImageDataResult imageData, ImageCallback callback) {
        this.reader = reader;
        this.imageData = imageData;
        this.callback = callback;
    }

    public RecognizeImagesTask(com.ralnevio.documentreader.api.ReaderFacade reader, ImageCallback callback) {
        this(reader, null, callback);
    }

    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        // Overriding onCompleted ends the ResultCallback3 default chain, so calls under any of its
        // other names arrive here too.
        callback.onCompleted(action, results, error);
    }
}
