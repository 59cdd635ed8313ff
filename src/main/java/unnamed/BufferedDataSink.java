/*
 * Buffers bytes for a downstream sink. flush hands over everything buffered and then flushes
 * downstream; close does the same once and then closes it.
 */
package unnamed;

import java.io.IOException;

/** Collects bytes in buffer and hands them on to downstream when flushed or closed. */
public final class BufferedDataSink {
    public final DataSink downstream;
    public final SegmentBuffer buffer = new SegmentBuffer();
    public boolean closed;

    public BufferedDataSink(DataSink downstream) {
        this.downstream = downstream;
    }

    public void flush() throws IOException {
        if (buffer.size > 0L) {
            downstream.write(buffer, buffer.size);
        }
        downstream.flush();
    }

    public void close() throws IOException {
        // The closed flag makes a second close do nothing.
        if (closed) {
            return;
        }
        closed = true;
        try {
            if (buffer.size > 0L) {
                downstream.write(buffer, buffer.size);
            }
        } finally {
            // Runs even when the last write throws, so downstream is closed either way.
            downstream.close();
        }
    }
}
