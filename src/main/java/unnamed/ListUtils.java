/*
 * Small collection helpers that copy into new collections and leave their input unchanged, plus
 * two that pass through to the coroutine support. joinTo and join build text, and join wraps
 * joinTo's output in a prefix and a postfix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** Helpers for lists and for coroutine results. */
public final class ListUtils {
    private ListUtils() {
    }

    public static ArrayList arrayListOf(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    /** The first count elements. */
    public static List take(List list, int count) {
        // A count above the size is clamped, so take([a, b], 5) gives [a, b]. The subList view is
        // copied, so later changes to list don't show through.
        return new ArrayList(list.subList(0, Math.min(count, list.size())));
    }

    public static List takeFirst(Iterable iterable, int count) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            // Checked before each add, so a count of 0 gives an empty list and an iterable shorter
            // than count is copied whole.
            if (result.size() == count) {
                break;
            }
            result.add(element);
        }
        return result;
    }

    public static List toList(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            result.add(element);
        }
        return result;
    }

    public static Set toSet(Collection collection) {
        // LinkedHashSet keeps first-seen order and drops later duplicates, so [b, a, b] becomes
        // [b, a].
        return new LinkedHashSet(collection);
    }

    public static ArrayList copyOf(Collection collection) {
        return new ArrayList(collection);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Throws the failure a coroutine resumed with. */
    public static void checkResult(Object result) {
        CoroutineSupport.throwOnFailure(result);
    }

    /** The continuation as its dispatcher runs it. */
    public static Continuation intercepted(Continuation continuation) {
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }

    /** Appends the elements, each through transform when one is given, between separators. */
    public static StringBuilder joinTo(Iterable iterable, StringBuilder builder, String separator, Invoker transform, int defaults) {
        Iterator iterator = iterable.iterator();
        // first holds back the separator only before the first element: [a, b, c] with ", "
        // appends a, b, c, and an empty iterable appends nothing.
        boolean first = true;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (!first) {
                builder.append(separator);
            }
            first = false;
            builder.append(transform != null ? transform.invoke(element) : element);
        }
        return builder;
    }

    public static String join(Iterable iterable, String separator, String prefix, String postfix, Invoker transform, int defaults) {
        // A null prefix or postfix counts as empty, so join([1, 2], "-", "<", ">", null, 0) gives
        // <1-2>.
        StringBuilder builder = new StringBuilder(prefix != null ? prefix : "");
        joinTo(iterable, builder, separator, transform, defaults);
        return builder.append(postfix != null ? postfix : "").toString();
    }
}
