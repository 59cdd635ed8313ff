package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Receives bytes: write moves byteCount bytes out of source. */
public interface DataSink extends Closeable, Flushable {
    void write(SegmentBuffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    IoTimeout timeout();

    @Override
    void close() throws IOException;
}
