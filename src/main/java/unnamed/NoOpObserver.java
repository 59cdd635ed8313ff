package unnamed;

/** An observer that only keeps an observed value active; it does nothing with the values. */
public class NoOpObserver implements ValueConsumer {
    public final int kind;

    public NoOpObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }
}
