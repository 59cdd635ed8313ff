/*
 * Joins two iterators into one sequence of JsString values. Every element of the integer iterator
 * comes first, converted with Integer.toString, and then every element of the string iterator. The
 * axis argument is accepted but not stored.
 */
package unnamed;

import java.util.Iterator;

public final class IntAndStringIterator implements Iterator {
    public final Iterator intIterator;
    public final Iterator stringIterator;

    public IntAndStringIterator(JsObject axis, Iterator intIterator, Iterator stringIterator) {
        this.intIterator = intIterator;
        this.stringIterator = stringIterator;
    }

    @Override
    public final boolean hasNext() {
        if (this.intIterator.hasNext()) {
            return true;
        } else {
            boolean hasNext = this.stringIterator.hasNext();
            return hasNext;
        }
    }

    @Override
    public final Object next() {
        Iterator iterator = this.intIterator;
        boolean hasNext = iterator.hasNext();
        // next moves to stringIterator only after intIterator is exhausted, matching hasNext. For
        // example, integers 1 and 2 followed by the string "a" come out as "1", "2", "a".
        if (!hasNext) {
            iterator = this.stringIterator;
            hasNext = iterator.hasNext();
            if (!hasNext) {
                Preconditions.throwNoSuchElement();
                return null;
            } else {
                // Elements of the second iterator must be Strings; the CharSequence cast alone
                // would not satisfy the String cast that follows.
                CharSequence charSequence = (CharSequence) iterator.next();
                JsString jsString = new JsString((String) charSequence);
                return jsString;
            }
        } else {
            Object obj = iterator.next();
            JsString jsString = new JsString(((Integer) obj).toString());
            return jsString;
        }
    }
}
