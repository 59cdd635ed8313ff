/*
 * Lazy iterator for two chained sequence operations, chosen at construction. Mode 1 walks a
 * TakeWhileSource's iterator; mode 0 walks a mode-1 instance built over its FilterNotSource's
 * upstream, so filtering happens after the take-while cut. Both modes share a three-value state:
 * -1 means the next element has not been looked up, 1 means nextValue holds it, and 0 means the
 * sequence is finished. hasNext looks up at most once per element and next hands the stored value
 * over and resets to -1, so the two calls can alternate freely.
 */
package unnamed;

import java.util.Iterator;

// Mode 0 skips elements matching the predicate; mode 1 yields elements while the predicate holds.
public final class FilteringIterator implements Iterator, IndexedCollection {
    public final int mode;

    public final Iterator iterator;
    public final ElementSource source;
    /**
     * State 0 is final: only next resets the state, and next throws before reaching that reset
     * when the state is 0.
     */
    public int state;
    public Object nextValue;

    public FilteringIterator(FilterNotSource flow) {
        this.mode = 0;
        this.source = flow;
        // The FilterNotSource's upstream must be a TakeWhileSource, or this cast fails at
        // construction.
        this.iterator = new FilteringIterator((TakeWhileSource) flow.source);
        this.state = -1;
    }

    public FilteringIterator(TakeWhileSource inputList) {
        this.mode = 1;
        this.source = inputList;
        this.iterator = inputList.source.iterator();
        this.state = -1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    this.findNextRejected();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    this.findNextAccepted();
                }
                return this.state == 1;
        }
    }

    public void findNextAccepted() {
        Iterator iterator = this.iterator;
        if (iterator.hasNext()) {
            Object next = iterator.next();
            // A single failing element ends the sequence: state becomes 0, and since lookups run
            // only at state -1, no later element is read. Example: over 1, 2, 5, 3 with predicate
            // x < 4, the iterator yields 1 and 2, then stops at 5 and never reaches 3.
            if (((Boolean) ((TakeWhileSource) this.source).predicate.invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextValue = next;
                return;
            }
        }
        this.state = 0;
    }

    public void findNextRejected() {
        Iterator iterator = this.iterator;
        // Skips every element for which the predicate returns true and keeps the first one that
        // returns false. For example, with an is-empty predicate over "", "a", "" only "a" is
        // yielded.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!((Boolean) ((SettingsSetter) ((FilterNotSource) this.source).predicate).invoke(next)).booleanValue()) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    this.findNextRejected();
                }
                if (this.state == 0) {
                    Preconditions.throwNoSuchElement();
                    return null;
                }
                Object obj = this.nextValue;
                // Clearing nextValue drops the iterator's reference to the element just handed
                // out.
                this.nextValue = null;
                this.state = -1;
                return obj;
            default:
                if (this.state == -1) {
                    this.findNextAccepted();
                }
                if (this.state == 0) {
                    Preconditions.throwNoSuchElement();
                    return null;
                }
                Object value = this.nextValue;
                this.nextValue = null;
                this.state = -1;
                return value;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
