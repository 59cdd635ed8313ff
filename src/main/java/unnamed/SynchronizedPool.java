/*
 * Object pool whose acquire and release both run while holding one lock, so concurrent callers
 * never run the base pool logic at the same time.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SynchronizedPool extends ObjectPool {

    /**
     * Both methods lock this same object, so an acquire and a release never overlap.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(@NonNull Object instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Nullable
    @Override
    public final Object acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
