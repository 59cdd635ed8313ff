package unnamed;

import java.util.HashMap;

/** The callbacks waiting for each font request that is being loaded, by the request's key. */
public final class SyncLock extends HashMap<String, Object> {
    public SyncLock(int initialCapacity) {
        super(initialCapacity);
    }
}
