package unnamed;

/** The marker of "no value". */
public final class NoneValue {
    @Override
    public final String toString() {
        return "None";
    }
}
