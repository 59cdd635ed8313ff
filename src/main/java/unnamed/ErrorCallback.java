package unnamed;

/** Told of the outcome: the result, or the error. */
public interface ErrorCallback {
    void onSuccess(Object result);

    void onError(com.ralnevio.documentreader.api.errors.DocumentReaderException error);
}
