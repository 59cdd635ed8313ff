package unnamed;

/** A lazy value computed once, on first use, from its initializer. */
public final class ResultUnit extends LazyValue {
    public ResultUnit(Object initializer) {
        super(initializer);
    }

    public ResultUnit(Object initializer, Object lock) {
        super(initializer, lock);
    }
}
