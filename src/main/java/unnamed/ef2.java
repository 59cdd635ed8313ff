package unnamed;

import java.util.LinkedHashMap;

/** An object script value: named values in the order they were set. */
public final class ef2 extends lf2 {
    public final LinkedHashMap<String, lf2> values = new LinkedHashMap<>();

    /** Sets the value under name. */
    public void g(String name, lf2 value) {
        values.put(name, value);
    }
}
