package unnamed;

import java.util.LinkedHashMap;

/** An object script value: named values in the order they were set. */
public final class ef2 extends ScriptValue {
    public final LinkedHashMap<String, ScriptValue> values = new LinkedHashMap<>();

    /** Sets the value under name. */
    public void g(String name, ScriptValue value) {
        values.put(name, value);
    }
}
