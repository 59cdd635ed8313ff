/*
 * Reads from an upstream source into a segment buffer, one segment's worth at a time. This lets
 * exhausted check for more bytes and skip drop bytes without callers handling segments. close
 * releases upstream and returns the buffered segments to the recycler.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** Reads ahead from upstream into buffer, so callers can look at bytes before taking them. */
public final class BufferedDataSource {
    public final DataSource upstream;
    public final SegmentBuffer buffer = new SegmentBuffer();
    public boolean closed;

    public BufferedDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    /** Whether no byte is left, in the buffer or upstream. */
    public boolean exhausted() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // Upstream is asked for up to 8192 bytes only when the buffer is empty; a read of -1 means
        // end of stream, so true needs both to be empty.
        return buffer.size == 0L && upstream.read(buffer, BufferSegment.SIZE) == -1L;
    }

    /** Drops byteCount bytes. */
    public void skip(long byteCount) throws IOException {
        long remaining = byteCount;
        while (remaining > 0L) {
            // Refills when empty; if the stream ends before byteCount bytes are dropped, it throws
            // EOFException, and the bytes already dropped stay gone.
            if (buffer.size == 0L && upstream.read(buffer, BufferSegment.SIZE) == -1L) {
                throw new EOFException();
            }
            BufferSegment head = buffer.head;
            // Drops at most what the head segment holds, so 10000 bytes over segments of 8192 and
            // 1808 bytes take two passes.
            int toSkip = (int) Math.min(remaining, head.limit - head.pos);
            head.pos += toSkip;
            buffer.size -= toSkip;
            remaining -= toSkip;
            // An emptied head is unlinked and recycled, and the next segment becomes the head.
            if (head.pos == head.limit) {
                buffer.head = head.pop();
                SegmentRecycler.recycle(head);
            }
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            upstream.close();
        } catch (IOException e) {
            throw BufferedDataSource.<RuntimeException>sneakyThrow(e);
        }
        // pop returns null for the last segment, which ends the loop after every segment is
        // recycled.
        while (buffer.head != null) {
            BufferSegment head = buffer.head;
            buffer.head = head.pop();
            SegmentRecycler.recycle(head);
        }
        buffer.size = 0L;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
