package unnamed;

import android.util.LruCache;

/** Keeps at most maxSize entries, dropping the least recently used first. */
public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
