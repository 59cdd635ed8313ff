package unnamed;

import android.content.Context;

/** Checks and small helpers of compiled Kotlin code. */
public final class ContinuationUtils {
    private ContinuationUtils() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    /** A lateinit property was read before it was set. */
    public static void reportMissing(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Fails with a NullPointerException when the value is null. */
    public static void trackDocument(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** The name of a graphic field type from the string resources, or its number without one. */
    public static String getFieldName(Context context, int type) {
        int id = context.getResources().getIdentifier("eGraphicFieldType_" + type, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : String.valueOf(type);
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
