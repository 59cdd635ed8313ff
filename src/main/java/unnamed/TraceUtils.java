package unnamed;

/** Helpers of system tracing. */
public final class TraceUtils {
    private static final int MAX_SECTION_NAME_LENGTH = 127;

    private TraceUtils() {}

    /** The name cut to the 127 characters that a trace section allows. */
    public static String truncateSectionName(String name) {
        return name.length() <= MAX_SECTION_NAME_LENGTH ? name : name.substring(0, MAX_SECTION_NAME_LENGTH);
    }
}
