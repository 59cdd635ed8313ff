package unnamed;

/** A script value: undefined (b), null (c), or a string, number, boolean, object, list or named list. */
public abstract class lf2 {
    public static final lf2 b = new Special("undefined");
    public static final lf2 c = new Special("null");
    /** The empty string. */
    public static final lf2 i = new qf2("");

    private static final class Special extends lf2 {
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
