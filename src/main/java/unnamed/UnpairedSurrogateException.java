/*
 * IllegalArgumentException whose message MessageFormatter builds from both indices and the fixed
 * text pieces.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int startIndex, int endIndex) {
        super(MessageFormatter.format(endIndex, startIndex, (byte) 32, "Unpaired surrogate at index ", " of "));
    }
}
