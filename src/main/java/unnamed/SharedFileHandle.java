package unnamed;

import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An open file that several sources read; it closes when it is closed and its last source is.
 * openCount and closed change under lock.
 */
public final class SharedFileHandle {
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    public int openCount;
    public boolean closed;

    public SharedFileHandle(RandomAccessFile file) {
        this.file = file;
    }
}
