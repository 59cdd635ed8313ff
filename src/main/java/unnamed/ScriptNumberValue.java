package unnamed;

/** A number script value; null when the number is missing. */
public final class ScriptNumberValue extends ScriptValue {
    public final Double value;

    public ScriptNumberValue(Double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
