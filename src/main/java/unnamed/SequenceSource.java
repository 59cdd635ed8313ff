package unnamed;

import java.util.Iterator;

/** A sequence made by a function: the first element from initialFunction, each next from the one before. */
public final class SequenceSource implements ElementSource {
    public final Object initialFunction;
    public final Object nextFunction;

    public SequenceSource(Action initialFunction, Invoker nextFunction) {
        this.initialFunction = initialFunction;
        this.nextFunction = nextFunction;
    }

    @Override
    public Iterator iterator() {
        return new SequenceIterator(this);
    }
}
