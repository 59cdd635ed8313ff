package unnamed;

/** Keeps a value observed (and so active) without acting on it. */
public class ConstantObserver implements ValueConsumer {
    public final int kind;

    public ConstantObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }
}
