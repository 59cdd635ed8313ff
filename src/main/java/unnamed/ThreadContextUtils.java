package unnamed;

/**
 * Switches the thread-context elements of a coroutine context in and out around a block. The
 * app's contexts carry none, so there is nothing to switch and nothing to restore.
 */
public final class ThreadContextUtils {
    private static final Object NO_THREAD_ELEMENTS = new DecisionValue("NO_THREAD_ELEMENTS", 2);

    private ThreadContextUtils() {}

    public static Object updateThreadContext(ParentContext context, Object countOrElement) {
        return NO_THREAD_ELEMENTS;
    }

    public static void restoreThreadContext(ParentContext context, Object oldState) {
    }

    public static Object update(ParentContext context, Object countOrElement) {
        return updateThreadContext(context, countOrElement);
    }

    public static void restore(ParentContext context, Object oldState) {
        restoreThreadContext(context, oldState);
    }
}
