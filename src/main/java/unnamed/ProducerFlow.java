package unnamed;

import java.util.Iterator;

/** A sequence over the iterator its producer gives; it can be iterated only once. */
public final class ProducerFlow implements Flow2 {
    private Action producer;

    public ProducerFlow(Action producer) {
        this.producer = producer;
    }

    @Override
    public final synchronized Iterator iterator() {
        Action current = producer;
        if (current == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        producer = null;
        return (Iterator) current.invoke();
    }
}
