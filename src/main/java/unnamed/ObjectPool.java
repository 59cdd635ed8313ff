/*
 * Holds up to a fixed number of reusable instances in an array used as a stack: acquire hands out
 * the newest and release pushes one back. The same object counts down a one-count latch when a
 * task succeeds, fails or is canceled, so a thread waiting on latch wakes after the first outcome.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A pool of reusable instances (acquire, release), which also serves as a latch listener that a
 * task's success, failure or cancellation releases, and as a plain holder of parsed values.
 */
public class ObjectPool implements SuccessListener, FailureListener, CancelListener {
    public final int kind;
    public Object[] pool;
    public int poolSize;
    public Object latch;
    public Object payload;
    public Object value;
    public Object item;
    public Object paIgnoreNotificationCodes;

    public ObjectPool(int maxPoolSize) {
        // A size of zero or less throws, because release needs at least one slot.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.kind = 0;
        this.pool = new Object[maxPoolSize];
        this.latch = new CountDownLatch(1);
    }

    /**
     * Leaves pool and latch unset; only the sized constructor prepares them.
     */
    public ObjectPool(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Returns null when the pool is empty. With A then B released, the first acquire returns B.
     */
    public Object acquire() {
        if (poolSize <= 0) {
            return null;
        }
        int last = poolSize - 1;
        Object instance = pool[last];
        pool[last] = null;
        poolSize--;
        return instance;
    }

    public boolean release(Object instance) {
        // Checks identity rather than equals, so releasing the same instance twice throws.
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // When every slot is taken, the instance is not kept and false is returned.
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            poolSize++;
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) latch).countDown();
    }
}
