package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream an image decoder reads from. */
public final class ParserWrapper extends FilterInputStream {
    public ParserWrapper(InputStream in) {
        super(in);
    }
}
