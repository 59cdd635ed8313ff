/*
 * Wraps a Java string as a script value whose conversions follow script rules and whose keys are
 * its character positions; the text never changes, so copy hands back the same instance and
 * equality compares the text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A script string: truthy when not empty, a number when it parses as one; its keys are its indices. */
public final class JsString implements JsValue {
    public final String value;

    public JsString(String value) {
        this.value = value;
    }

    public Boolean asBoolean() {
        return !value.isEmpty();
    }

    public Double asDouble() {
        // Surrounding whitespace is dropped first, so " 42 " gives 42.0, a blank string gives 0.0,
        // and text Java cannot parse, such as "abc", gives NaN.
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public String asString() {
        return value;
    }

    public Iterator keyIterator() {
        return new Iterator() {
            int index;

            public boolean hasNext() {
                return index < value.length();
            }

            public Object next() {
                if (!hasNext()) throw new NoSuchElementException();
                // Keys are the indices as strings, so "ab" yields "0" then "1", then hasNext turns
                // false.
                return new JsString(Integer.toString(index++));
            }
        };
    }

    public JsValue callMethod(String m, JsScope scope, ArrayList params) {
        if ("toString".equals(m)) {
            return this;
        }
        // Any method but toString goes to the shared dispatcher, with its name wrapped as a script
        // string.
        return ResourceStrings.invokeMethod(this, new JsString(m), scope, params);
    }

    public JsValue copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsString && value.equals(((JsString) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
