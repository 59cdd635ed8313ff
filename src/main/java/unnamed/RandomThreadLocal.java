/*
 * Each thread's first get creates its own Random through initialValue, so threads do not contend
 * on one instance.
 */
package unnamed;

import java.util.Random;

/** One Random for each thread. */
public final class RandomThreadLocal extends ThreadLocal<Random> {
    public final int kind;

    public RandomThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected final Random initialValue() {
        return new Random();
    }
}
