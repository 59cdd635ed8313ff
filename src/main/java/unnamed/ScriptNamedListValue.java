package unnamed;

import java.util.List;

/** A named list of script values. */
public final class ScriptNamedListValue extends ScriptValue {
    public final String name;
    public final List values;

    public ScriptNamedListValue(String name, List values) {
        this.name = name;
        this.values = values;
    }
}
