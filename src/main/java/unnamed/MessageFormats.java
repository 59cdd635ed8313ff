package unnamed;

/** Messages with two numbers. */
public final class MessageFormats {
    public static String twoIntMessage(String first, String middle, int a, int b) {
        return first + a + middle + b;
    }
}
