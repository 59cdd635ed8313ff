package unnamed;

import java.util.ArrayList;

/** A list script value. */
public final class ScriptListValue extends ScriptValue {
    public final ArrayList<ScriptValue> values = new ArrayList<>();

    /** The length. */
    public int length() {
        return values.size();
    }

    /** Sets the value at index, growing the list with undefined values as needed. */
    public void set(int index, ScriptValue value) {
        while (values.size() <= index) {
            values.add(ScriptValue.UNDEFINED);
        }
        values.set(index, value);
    }
}
