package unnamed;

/** Writes bytes as hexadecimal text for logs. */
public final class ByteFormatter {
    /** Two upper-case hex digits a byte, such as "0A1F"; null gives "null". */
    public static String format(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(DialogFactory.toHex(b));
        }
        return builder.toString();
    }
}
