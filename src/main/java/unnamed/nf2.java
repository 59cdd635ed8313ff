package unnamed;

import java.util.List;

/** A named list of script values. */
public final class nf2 extends ScriptValue {
    public final String name;
    public final List values;

    public nf2(String name, List values) {
        this.name = name;
        this.values = values;
    }
}
