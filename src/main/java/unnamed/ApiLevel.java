package unnamed;

import android.os.Build;

/** The platform's API level, or null where it cannot be read. */
public final class ApiLevel {
    public static final Integer value;

    static {
        Integer level;
        try {
            level = Build.VERSION.SDK_INT;
        } catch (Throwable e) {
            level = null;
        }
        value = level;
    }

    private ApiLevel() {
    }
}
