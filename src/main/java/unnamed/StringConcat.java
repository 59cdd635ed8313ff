package unnamed;

/** Builds messages of alternating text and numbers. */
public final class StringConcat {
    private StringConcat() {
    }

    /** A builder holding a, b, c, d and e in order, for more to be appended. */
    public static StringBuilder startBuilder(String a, int b, String c, int d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a).append(b).append(c).append(d).append(e);
        return builder;
    }
}
