/*
 * Wraps one string; toString returns it unchanged, which may be null.
 */
package unnamed;

/** A string script value. */
public final class ScriptStringValue extends ScriptValue {
    public final String value;

    public ScriptStringValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
