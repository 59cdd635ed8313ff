package unnamed;

/**
 * The face SDK's state enums kept as ints: a value is the entry's ordinal + 1, 0 is no value. A
 * core status code s is the entry with ordinal s.
 */
public final class StateCodes {
    private StateCodes() {
    }

    public static int ordinalOf(int value) {
        if (value == 0) {
            throw new NullPointerException("No state");
        }
        return value - 1;
    }

    public static int fromCode(int code) {
        return code + 1;
    }
}
