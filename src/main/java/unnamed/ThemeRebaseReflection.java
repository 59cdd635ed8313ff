package unnamed;

import java.lang.reflect.Method;

/** Below API 29 a theme is rebased through its hidden rebase method, looked up once under lock. */
public final class ThemeRebaseReflection {
    public static final Object lock = new Object();
    /** The rebase method, or null when it is missing or failed. */
    public static Method rebaseMethod;
    /** Whether the lookup was done. */
    public static boolean rebaseMethodFetched;

    private ThemeRebaseReflection() {
    }
}
