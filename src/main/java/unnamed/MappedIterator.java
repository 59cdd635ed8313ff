/*
 * Wraps an iterator of strings and turns each element into a JsString as it is returned. A
 * non-string element fails with ClassCastException in next.
 */
package unnamed;

import java.util.Iterator;

public final class MappedIterator implements Iterator {
    public final Iterator delegate;

    public MappedIterator(Iterator it) {
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        String next =  (String) delegate.next();

        return new JsString(next);
    }
}
