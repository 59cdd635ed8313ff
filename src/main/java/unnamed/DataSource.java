package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** A stream of bytes read into a buffer: read returns the count read, or -1 at the end. */
public interface DataSource extends Closeable {
    long read(SegmentBuffer sink, long byteCount) throws IOException;

    IoTimeout timeout();

    @Override
    void close() throws IOException;
}
