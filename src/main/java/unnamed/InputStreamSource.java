/*
 * Adapts an InputStream to DataSource: each read copies bytes straight into the sink's tail
 * segment, then advances that segment's limit and the sink's size by the count read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads the bytes of an input stream into buffers. */
public final class InputStreamSource implements DataSource {
    public final InputStream input;
    public final IoTimeout timeout;

    public InputStreamSource(InputStream input, IoTimeout timeout) {
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) throws IOException {
        if (byteCount == 0L) {
            return 0L;
        }
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        BufferSegment tail = sink.writableSegment(1);
        // The copy is capped by the room left in the tail segment, so a call may return fewer
        // bytes than asked even when the stream has more waiting.
        int maxToCopy = (int) Math.min(byteCount, BufferSegment.SIZE - tail.limit);
        int read = input.read(tail.data, tail.limit, maxToCopy);
        if (read == -1) {
            // At end of stream a tail segment that received no bytes is popped off the sink and
            // handed to SegmentRecycler.
            if (tail.pos == tail.limit) {
                sink.head = tail.pop();
                SegmentRecycler.recycle(tail);
            }
            return -1L;
        }
        tail.limit += read;
        sink.size += read;
        return read;
    }

    @Override
    public IoTimeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    @Override
    public String toString() {
        return "source(" + input + ")";
    }
}
