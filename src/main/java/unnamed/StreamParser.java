package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Reads a source stream for an image decoder and keeps the first read failure instead of throwing
 * it, so the decoder sees the end of data. Instances are reused through pool.
 */
public final class StreamParser extends InputStream {
    public static final ArrayDeque pool = new ArrayDeque(0);
    public InputStream source;
    public IOException exception;

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public void mark(int readLimit) {
        source.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return source.markSupported();
    }

    @Override
    public int read() {
        try {
            return source.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return source.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        source.reset();
    }

    @Override
    public long skip(long count) {
        try {
            return source.skip(count);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    /** Drops the source and returns this parser to the pool. */
    public void release() {
        exception = null;
        source = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }
}
