/*
 * Hands thread-context work to kotlinx only when the context is a real CoroutineContext. Any other
 * context gets neutral values. Callers pass the result of updateThreadContext to
 * restoreThreadContext as its oldState.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Thread-context switching around a coroutine step; Kotlin contexts hand on to kotlinx, the
 * app's own contexts carry no thread-context elements.
 */
public final class ThreadContextSwitch {
    public static final Object NO_THREAD_ELEMENTS = ThreadContextKt.NO_THREAD_ELEMENTS;

    private ThreadContextSwitch() {}

    /**
     * For a context that is not a CoroutineContext, the result is 0, meaning no elements to
     * switch.
     */
    public static Object threadContextElements(Object context) {
        return context instanceof CoroutineContext ? ThreadContextKt.threadContextElements((CoroutineContext) context) : 0;
    }

    public static Object updateThreadContext(Object context, Object countOrElement) {
        // Returning NO_THREAD_ELEMENTS here matches restoreThreadContext, which does nothing for
        // such a context.
        return context instanceof CoroutineContext ? ThreadContextKt.updateThreadContext((CoroutineContext) context, countOrElement) : NO_THREAD_ELEMENTS;
    }

    public static void restoreThreadContext(Object context, Object oldState) {
        if (context instanceof CoroutineContext) {
            ThreadContextKt.restoreThreadContext((CoroutineContext) context, oldState);
        }
    }
}
