package unnamed;

/** A string script value. */
public final class qf2 extends ScriptValue {
    public final String value;

    public qf2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
