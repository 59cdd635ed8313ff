package unnamed;

import java.util.LinkedHashMap;

/** An object script value: named values in the order they were set. */
public final class ScriptObjectValue extends ScriptValue {
    public final LinkedHashMap<String, ScriptValue> values = new LinkedHashMap<>();

    /** Sets the value under name. */
    public void set(String name, ScriptValue value) {
        values.put(name, value);
    }
}
