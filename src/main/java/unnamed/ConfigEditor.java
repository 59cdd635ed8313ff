/*
 * Small helpers for building strings, copying settings objects and handling enums stored as
 * 1-based ints. Most methods are thin aliases of append, copy, values or ordinal, with the same
 * result under another name. The string builders append to the caller's StringBuilder and return
 * its whole text, not only the parts added.
 */
package unnamed;

import android.os.Trace;

/**
 * Shared helpers the compiler pulled out of many callers: string building, settings copies, and
 * the values and ordinals of enums that are kept as ints (value = ordinal + 1).
 */
public final class ConfigEditor {
    /**
     * commandName indexes this array, so its order fixes which number names which command.
     */
    private static final String[] FTP_COMMANDS = {"ABOR", "ACCT", "ALLO", "APPE", "CDUP", "CWD", "DELE", "EPRT", "EPSV",
            "FEAT", "HELP", "LIST", "MDTM", "MFMT", "MKD", "MLSD", "MLST", "MODE", "NLST", "NOOP", "PASS", "PASV",
            "PORT", "PWD", "QUIT", "REIN", "REST", "RETR", "RNFR", "RNTO", "SITE", "SMNT", "STAT", "STOR", "STOU",
            "STRU", "SYST", "TYPE", "USER"};

    private ConfigEditor() {
    }

    public static String append(StringBuilder sb, String a, String b) {
        // The result includes whatever sb already held: "x=" plus "1" and "," returns "x=1,".
        return sb.append(a).append(b).toString();
    }

    public static String appendTail(StringBuilder sb, String a, String b) {
        return append(sb, a, b);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return append(sb, a, b);
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return append(sb, a, b);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String finish(StringBuilder sb, int n, String tail) {
        return sb.append(n).append(tail).toString();
    }

    public static String format(StringBuilder sb, int n, String tail) {
        return finish(sb, n, tail);
    }

    public static String formatTimeText(StringBuilder sb, long n, String tail) {
        return sb.append(n).append(tail).toString();
    }

    public static String formatMessage(String a, String b, int x, int y) {
        return a + x + b + y;
    }

    public static StringBuilder builderOf(String a, int n, String b) {
        return new StringBuilder(a).append(n).append(b);
    }

    public static StringBuilder buildMessage(String a, int n, String b) {
        return builderOf(a, n, b);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder createBuilder(String s) {
        return new StringBuilder(s);
    }

    /** A fresh copy of a settings object, made the way the screens change settings. */
    public static <T extends ScannerConfigBase> T copy(T current, T same) {
        // Throws NullPointerException when current is null, before any reflection happens.
        current.getClass();
        try {
            // The settings class needs a no-argument constructor that can be reached. Otherwise
            // the ReflectiveOperationException surfaces as IllegalStateException.
            T copy = (T) current.getClass().getDeclaredConstructor().newInstance();
            // The new instance is filled from current through SdkUtils.copyFields, and current
            // itself is left as is.
            SdkUtils.copyFields(copy, current);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends ScannerConfigBase> T copyOf(T current, T same) {
        return copy(current, same);
    }

    public static <T extends ScannerConfigBase> T createEditor(T current, T same) {
        return copy(current, same);
    }

    public static String commandName(int command) {
        // Command values are 1-based: 1 gives "ABOR" and 39 gives "USER". 0 or anything above 39
        // throws ArrayIndexOutOfBoundsException.
        return FTP_COMMANDS[command - 1];
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int ordinalOf(Enum value) {
        return value.ordinal();
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        // Produces the stored int values 1 to count, so values(3) is {1, 2, 3}.
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    public static int[] getCodes(int count) {
        return values(count);
    }

    public static int[] createArray(int count) {
        return values(count);
    }

    public static boolean isReady(UniversalNfcTag tag) {
        // A null tag counts as not ready.
        return tag != null && tag.connected;
    }

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static String traceSectionName(String label) {
        // Cuts the label to at most 127 characters, the length android.os.Trace accepts for
        // section names.
        return label.length() > 127 ? label.substring(0, 127) : label;
    }

    /** Drops `start` characters from the front and `end` from the back. */
    public static String reformat(String s, int start, int end) {
        // Both bounds are clamped, so oversized counts give an empty string instead of throwing.
        // For "abcdef" with start 2 and end 1 the result is substring(2, 5) = "cde". With start 9
        // the result is substring(6, 6) = "".
        return s.substring(Math.min(start, s.length()), Math.max(Math.min(start, s.length()), s.length() - end));
    }
}
