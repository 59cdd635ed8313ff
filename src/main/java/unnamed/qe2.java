package unnamed;

/** A boolean script value; null when the value is missing. */
public final class qe2 extends ScriptValue {
    public final Boolean value;

    public qe2(Boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
