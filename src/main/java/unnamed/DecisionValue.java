package unnamed;

/**
 * A named value: kind 2 is a marker compared by identity (a symbol), kind 1 a query text.
 */
public final class DecisionValue {
    public final String name;
    public final int kind;

    public DecisionValue(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public final String getSql() {
        return name;
    }

    @Override
    public final String toString() {
        return kind == 2 ? "<" + name + ">" : name;
    }
}
