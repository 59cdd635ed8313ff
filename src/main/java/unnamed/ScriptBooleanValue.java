package unnamed;

/** A boolean script value; null when the value is missing. */
public final class ScriptBooleanValue extends ScriptValue {
    public final Boolean value;

    public ScriptBooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
