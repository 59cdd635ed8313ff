package unnamed;

/** A script value: undefined, null, or a string, number, boolean, object, list or named list. */
public abstract class ScriptValue {
    public static final ScriptValue UNDEFINED = new Special("undefined");
    public static final ScriptValue NULL = new Special("null");
    /** The empty string. */
    public static final ScriptValue EMPTY_STRING = new ScriptStringValue("");

    private static final class Special extends ScriptValue {
        private final String name;

        Special(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
