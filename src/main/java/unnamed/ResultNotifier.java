package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Told of a parsed core result, or the error; both may be set when the core reported an error with a result. */
public interface ResultNotifier {
    void onResult(ResultData result, DocumentReaderException error);
}
