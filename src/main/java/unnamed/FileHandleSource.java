/*
 * Streams bytes from a SharedFileHandle into a SegmentBuffer, starting at this source's own file
 * offset, so several sources can read one file independently. Each read seeks and reads while
 * synchronized on the handle, because the underlying file pointer is shared. It fills the sink's
 * writable segments in chunks of at most 8192 bytes. close decrements the handle's open count
 * under its lock and closes the file only when that count reaches zero and the handle itself is
 * marked closed.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandleSource implements DataSource {
    public final SharedFileHandle fileHandle;
    public boolean closed;
    /**
     * Offset of the next read. It advances by the count each successful read returns and stays
     * unchanged at end of file.
     */
    public long position;

    public FileHandleSource(SharedFileHandle fileHandle, long position) {
        this.fileHandle = fileHandle;
        this.position = position;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            if (!(!this.closed)) {
                DebugLogger.illegalState("closed");
                return 0L;
            }
            if (!(byteCount >= 0)) {
                DebugLogger.illegalArgument(ResourceStrings.concat("byteCount < 0: ", byteCount));
                return 0L;
            }
            SharedFileHandle handle = this.fileHandle;
            long start = this.position;
            // A byteCount of 0 makes start equal end, so the loop ends at once and returns 0
            // without touching the sink.
            long end = start + byteCount;
            long offset = start;
            long result;
            while (true) {
                if (offset >= end) {
                    result = offset - start;
                    break;
                }
                BufferSegment segment = sink.writableSegment(1);
                byte[] data = segment.data;
                int limit = segment.limit;
                // Each pass fills only the free space of the current segment. With empty segments,
                // position 0 and byteCount 10000, the first pass reads min(10000, 8192) = 8192
                // bytes and the second 1808.
                int toRead = (int) Math.min(end - offset, 8192 - limit);
                int readTotal;
                // Seek and read must happen together under the handle's monitor, or another source
                // could move the shared file pointer between them.
                synchronized (handle) {
                    handle.file.seek(offset);
                    readTotal = 0;
                    while (true) {
                        if (readTotal >= toRead) {
                            break;
                        }
                        int read = handle.file.read(data, limit + readTotal, toRead - readTotal);
                        if (read != -1) {
                            readTotal += read;
                        } else {
                            if (readTotal == 0) {
                                // -1 marks end of file with nothing read in this pass. A short
                                // read that reached end of file keeps its positive count instead.
                                readTotal = -1;
                            }
                            break;
                        }
                    }
                }
                if (readTotal != -1) {
                    segment.limit += readTotal;
                    long count = readTotal;
                    offset += count;
                    sink.size += count;
                } else {
                    // A segment left with no data in this pass is removed and recycled, so the
                    // sink does not keep an empty segment.
                    if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentRecycler.recycle(segment);
                    }
                    // nothing read at all means end of file
                    if (start == offset) {
                        result = -1;
                    } else {
                        result = offset - start;
                    }
                    break;
                }
            }
            if (result != -1) {
                this.position += result;
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException from seek or read, is rethrown
            // unchanged. The throw keyword only completes the statement, since sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final void close() throws IOException {
        SharedFileHandle handle = this.fileHandle;
        ReentrantLock lock = handle.lock;
        // Returning early on a second close keeps the shared open count from being decremented
        // twice for the same source.
        if (this.closed) {
            return;
        }
        this.closed = true;
        lock.lock();
        try {
            int count = handle.openCount - 1;
            handle.openCount = count;
            // The file stays open while other sources still hold the handle or while the handle
            // has not been marked closed.
            if (count != 0 || !handle.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        // Closing under the handle's monitor waits for any read still seeking or reading on the
        // shared file.
        synchronized (handle) {
            handle.file.close();
        }
    }

    // rethrows checked exceptions such as IOException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
