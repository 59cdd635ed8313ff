package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** A buffered stream whose buffer comes from a pool and goes back to it on release. */
public final class RecyclableBufferedStream extends BufferedInputStream {
    public final ArrayPool pool;

    public RecyclableBufferedStream(InputStream in, ArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = pool.get(65536);
    }

    public synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }
}
