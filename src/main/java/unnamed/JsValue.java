package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** A value of the script runtime: its conversions, its keys, its methods and a copy. */
public interface JsValue {
    JsValue UNDEFINED = new Undefined();

    Boolean asBoolean();

    Double asDouble();

    String asString();

    Iterator keyIterator();

    JsValue callMethod(String m, JsScope scope, ArrayList params);

    JsValue copy();

    /** The undefined value: falsy, NaN as a number, without keys or methods. */
    final class Undefined implements JsValue {
        public Boolean asBoolean() {
            return Boolean.FALSE;
        }

        public Double asDouble() {
            return Double.NaN;
        }

        public String asString() {
            return "undefined";
        }

        public Iterator keyIterator() {
            return Collections.emptyIterator();
        }

        public JsValue callMethod(String m, JsScope scope, ArrayList params) {
            return ResourceStrings.invokeMethod(this, new JsString(m), scope, params);
        }

        public JsValue copy() {
            return this;
        }

        @Override
        public String toString() {
            return "undefined";
        }
    }
}
