package unnamed;

import java.io.Serializable;

/**
 * A lazy value computed once, on first use, from its initializer. It has no value field (unlike
 * LazyValue, whose field holds a value given at construction), so Kotlin's `value` is getValue().
 */
public final class ResultUnit implements Lazy, Serializable {
    private final LazyValue lazy;

    public ResultUnit(Object initializer) {
        this.lazy = new LazyValue(initializer);
    }

    public ResultUnit(Object initializer, Object lock) {
        this.lazy = new LazyValue(initializer, lock);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
