package unnamed;

/** Receives each new value of an observed value. */
public interface ValueConsumer {
    void accept(Object value);
}
