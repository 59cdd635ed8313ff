package unnamed;

/** A number script value; null when the number is missing. */
public final class xe2 extends ScriptValue {
    public final Double value;

    public xe2(Double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
