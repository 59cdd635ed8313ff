package unnamed;

/** The face SDK's type enums kept as ints: a value is the entry's ordinal + 1, 0 is no value. */
public final class TypeCodes {
    private TypeCodes() {
    }

    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException("No type");
        }
        return value - 1;
    }
}
