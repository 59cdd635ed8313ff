package unnamed;

import java.io.Closeable;

/** A scope that is cancelled when its owner is closed. */
public interface CoroutineDestroyable extends CoroutineScope, Closeable {
    @Override
    void close();
}
