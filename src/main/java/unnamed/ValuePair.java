package unnamed;

/** A pair of values, such as a key and its value. */
public final class ValuePair extends KeyValuePair {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
