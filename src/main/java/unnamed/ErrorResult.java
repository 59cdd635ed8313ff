package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** A core task's failure, carrying the reader error to report. */
public class ErrorResult extends RuntimeException {
    public final DocumentReaderException error;

    public ErrorResult(DocumentReaderException error) {
        super(error);
        this.error = error;
    }
}
