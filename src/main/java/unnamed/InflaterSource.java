/*
 * Decompresses bytes from a buffered source into a segment-based sink using
 * java.util.zip.Inflater. Each read passes the source's head segment to the inflater and inflates
 * into the sink's tail segment. It then skips from the source exactly the bytes the inflater
 * consumed, so the two stay in step. close ends the inflater before closing the source, and
 * timeout delegates to the source's upstream.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements DataSource {
    /**
     * Bytes of the source head currently given to the inflater but not yet skipped from the
     * source.
     */
    public int pendingBytes;
    public boolean closed;
    public final BufferedDataSource source;
    public final Inflater inflater;

    public InflaterSource(BufferedDataSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final void close() {
        // Repeated calls return early, so the inflater is ended and the source closed only once.
        if (this.closed) {
            return;
        }
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    @Override
    public final long read(SegmentBuffer sink, long j) {
        try {
            // A negative byte count goes to DebugLogger.illegalArgument, and a closed source goes
            // to DebugLogger.illegalState.
            while (j >= 0L) {
                if (!this.closed) {
                    BufferedDataSource source = this.source;
                    Inflater inflater = this.inflater;
                    long inflated;
                    if (j != 0L) {
                        try {
                            BufferSegment tail = sink.writableSegment(1);
                            // Caps output at the free space left in the tail, assuming 8192-byte
                            // segments. For example, a tail with limit 8000 accepts at most 192
                            // bytes.
                            int min = (int) Math.min(j, 8192 - tail.limit);
                            // Feed the inflater with the source's buffered head segment
                            if (inflater.needsInput() && !source.exhausted()) {
                                BufferSegment head = source.buffer.head;
                                int limit = head.limit;
                                int pos = head.pos;
                                int available = this.pendingBytes = limit - pos;
                                inflater.setInput(head.data, pos, available);
                            }
                            int inflate = inflater.inflate(tail.data, tail.limit, min);
                            int pending = this.pendingBytes;
                            if (pending != 0) {
                                // The inflater keeps the unconsumed input. For example, 100
                                // pending bytes with 30 remaining means 70 were consumed, so 70
                                // are skipped and 30 stay pending.
                                int consumed = pending - inflater.getRemaining();
                                this.pendingBytes -= consumed;
                                source.skip(consumed);
                            }
                            if (inflate > 0) {
                                tail.limit += inflate;
                                long size = sink.size;
                                inflated = inflate;
                                sink.size = size + inflated;
                            } else {
                                // A tail that received no output is popped and recycled so the
                                // sink does not keep an empty segment.
                                if (tail.pos == tail.limit) {
                                    sink.head = tail.pop();
                                    SegmentRecycler.recycle(tail);
                                }
                                inflated = 0L;
                            }
                        } catch (DataFormatException e) {
                            throw new IOException(e);
                        }
                    } else {
                        inflated = 0L;
                    }
                    if (inflated > 0L) {
                        return inflated;
                    }
                    // The read returns -1 once the stream is finished or needs a dictionary. If
                    // more compressed input is needed but the source has none, it throws
                    // EOFException; otherwise it loops to feed more input.
                    if (!inflater.finished() && !inflater.needsDictionary()) {
                        if (source.exhausted()) {
                            throw new EOFException("source exhausted prematurely");
                        }
                        continue;
                    }
                    return -1L;
                }
                DebugLogger.illegalState("closed");
                return 0L;
            }
            DebugLogger.illegalArgument(ResourceStrings.concat("byteCount < 0: ", j));
            return 0L;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final IoTimeout timeout() {
        return this.source.upstream.timeout();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
