package unnamed;

import java.lang.reflect.Method;

/** Below API 29 a theme is rebased through its hidden rebase method, looked up once under lock b. */
public final class ad1 {
    public static final Object b = new Object();
    /** The rebase method, or null when it is missing or failed. */
    public static Method c;
    /** Whether the lookup was done. */
    public static boolean d;

    private ad1() {
    }
}
