package unnamed;

/** Hands out a value it holds; kind 1 holds the iterator of a sequence. */
public final class IteratorProducer implements Action {
    public final int kind;
    public final Object value;

    public IteratorProducer(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return value;
    }
}
