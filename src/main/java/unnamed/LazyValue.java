package unnamed;

import java.io.Serializable;

/**
 * A lazy value: made with an initializer (an Action), it computes on first use, once, under a
 * lock; made with any other object, it holds that object from the start.
 */
public class LazyValue implements Lazy, Serializable {
    private static final Object UNINITIALIZED = new DecisionValue("UNINITIALIZED_VALUE", 2);

    private Action initializer;
    private volatile Object computed;
    private final Object lock;
    /** The value given at construction, when no initializer was. */
    public final Object value;

    public LazyValue(Object initializerOrValue) {
        this(initializerOrValue, null);
    }

    public LazyValue(Object initializerOrValue, Object lock) {
        if (initializerOrValue instanceof Action) {
            this.initializer = (Action) initializerOrValue;
            this.computed = UNINITIALIZED;
            this.value = null;
        } else {
            this.computed = initializerOrValue;
            this.value = initializerOrValue;
        }
        this.lock = lock != null ? lock : this;
    }

    @Override
    public Object getValue() {
        Object result = computed;
        if (result != UNINITIALIZED) {
            return result;
        }
        synchronized (lock) {
            result = computed;
            if (result == UNINITIALIZED) {
                result = initializer.invoke();
                computed = result;
                initializer = null;
            }
            return result;
        }
    }

    @Override
    public final boolean isInitialized() {
        return computed != UNINITIALIZED;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
