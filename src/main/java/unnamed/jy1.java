package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Thread-context switching around a coroutine step; Kotlin contexts hand on to kotlinx, the
 * app's own contexts carry no thread-context elements.
 */
public final class jy1 {
    public static final Object a = ThreadContextKt.NO_THREAD_ELEMENTS;

    private jy1() {}

    public static Object b(Object context) {
        return context instanceof CoroutineContext ? ThreadContextKt.threadContextElements((CoroutineContext) context) : 0;
    }

    public static Object c(Object context, Object countOrElement) {
        return context instanceof CoroutineContext ? ThreadContextKt.updateThreadContext((CoroutineContext) context, countOrElement) : a;
    }

    public static void a(Object context, Object oldState) {
        if (context instanceof CoroutineContext) {
            ThreadContextKt.restoreThreadContext((CoroutineContext) context, oldState);
        }
    }
}
