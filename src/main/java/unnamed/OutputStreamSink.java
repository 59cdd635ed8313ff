/*
 * Drains a segmented buffer into an output stream: write copies byteCount bytes from the head
 * segments and recycles each emptied one, while flush, close and timeout pass through.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes the bytes of buffers to an output stream. */
public final class OutputStreamSink implements DataSink {
    public final OutputStream output;
    public final IoTimeout timeout;

    public OutputStreamSink(OutputStream output, IoTimeout timeout) {
        this.output = output;
        this.timeout = timeout;
    }

    @Override
    public void write(SegmentBuffer source, long byteCount) throws IOException {
        long remaining = byteCount;
        while (remaining > 0L) {
            BufferSegment head = source.head;
            // Takes at most what remains in the head segment. With 10 bytes to write and 4 in the
            // head, it copies 4 here and the rest from the next segments.
            int toCopy = (int) Math.min(remaining, head.limit - head.pos);
            output.write(head.data, head.pos, toCopy);
            head.pos += toCopy;
            remaining -= toCopy;
            // Keeps the buffer's size in step with the bytes taken.
            source.size -= toCopy;
            if (head.pos == head.limit) {
                source.head = head.pop();
                SegmentRecycler.recycle(head);
            }
        }
    }

    @Override
    public void flush() throws IOException {
        output.flush();
    }

    @Override
    public IoTimeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        output.close();
    }

    @Override
    public String toString() {
        return "sink(" + output + ")";
    }
}
