/*
 * Static helpers shared across the code, each working only on its own arguments. Four
 * interchangeable equality checks all go through Objects.equals, and four names all end in the
 * same lateinit IllegalStateException. Other helpers wrap and rethrow suspend failures and build
 * or start continuations, and the rest map face-match and document results to status values. The
 * only outside state touched is the ApiConfig singleton's service URL, written by
 * applyFaceServiceUrl, and the Build constants read by collectSystemInfo.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.ralnevio.facesdk.exception.MatchFacesException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Null-safe comparisons, lateinit failures, coroutine start helpers and a few result mappers. */
public final class FieldUtils {
    private FieldUtils() {
    }

    /**
     * Objects.equals gives true when both are null, false when only one is, and otherwise
     * a.equals(b); the three methods below behave identically.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsSafely(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * This method, fail and reportNullField all delegate, so each one always throws with the
     * lateinit message and never returns normally despite being void.
     */
    public static void throwUninitialized(String name) {
        throwUninitializedProperty(name);
    }

    public static void fail(String name) {
        throwUninitializedProperty(name);
    }

    public static void reportNullField(String name) {
        throwUninitializedProperty(name);
    }

    public static void failUnreachable() {
        throw new IllegalStateException("Unreachable");
    }

    /** Cuts the stack trace so that it starts at the caller of the named class. */
    public static Throwable setTraceClassName(Throwable t, String className) {
        StackTraceElement[] trace = t.getStackTrace();
        // last ends as the deepest matching frame. For the trace [A, X, B, X, C] and class X, last
        // is 3 and the cut holds 5-3-1 = 1 frame, [C]. With no match the trace is left as is, and
        // a match on the final frame leaves an empty trace.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        if (last >= 0) {
            StackTraceElement[] cut = new StackTraceElement[trace.length - last - 1];
            System.arraycopy(trace, last + 1, cut, 0, cut.length);
            t.setStackTrace(cut);
        }
        return t;
    }

    public static void appendElement(StringBuilder sb, Object element, Object transform) {
        // transform is not applied, and a null element is written as the text null.
        sb.append(element == null ? "null" : element.toString());
    }

    public static Object failure(Throwable t) {
        return new SuspendFailure(t);
    }

    public static void throwOnFailure(Object result) {
        // Any value that is not a SuspendFailure passes through without effect.
        if (result instanceof SuspendFailure) {
            throw ContinuationUtils.sneakyThrow(((SuspendFailure) result).exception);
        }
    }

    public static Continuation intercepted(Continuation continuation) {
        // Only a BaseContinuation is asked for its intercepted form; any other continuation is
        // returned unchanged.
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }

    public static Continuation getContinuation(Continuation continuation) {
        return intercepted(continuation);
    }

    /** The block as a continuation that runs it with the receiver when resumed. */
    public static Continuation createCoroutineUnintercepted(Object receiver, Continuation completion, SuspendFunction2 block) {
        // A block that is itself a BaseContinuation builds its own continuation; other blocks get
        // the wrapper below.
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(receiver, completion);
        }
        return new ContinuationBase(completion) {
            private boolean started;

            @Override
            public Object invokeSuspend(Object result) {
                // The first resume runs the block with this wrapper as its continuation, after
                // checking that the resume was not a failure. Later resumes, after the block
                // suspended, only rethrow a failure or hand the result back.
                if (!started) {
                    started = true;
                    throwOnFailure(result);
                    return block.invoke(receiver, this);
                }
                throwOnFailure(result);
                return result;
            }
        };
    }

    /** Runs the block at once, for blocks that are no compiled suspend lambda. */
    public static Object createCoroutineFrom(SuspendFunction2 block, Object receiver, Continuation completion) {
        // The block runs on the caller's thread with completion directly, with no wrapper or
        // started flag.
        return block.invoke(receiver, completion);
    }

    public static void applyFaceServiceUrl(String url) {
        // A null or empty URL leaves the configured service URL as it was.
        if (url != null && !url.isEmpty()) {
            ApiConfig.getInstance().serviceUrl = url;
        }
    }

    public static JSONObject collectSystemInfo(Context context, InitConfig initConfig) {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "Android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("apiLevel", Build.VERSION.SDK_INT);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            info.put("packageName", context.getPackageName());
            // bleDevice is true only when both initConfig and its device are non-null.
            info.put("bleDevice", initConfig != null && initConfig.device != null);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        return info;
    }

    public static String getFieldTypeName(Context context, int fieldType) {
        return ContinuationUtils.getFieldName(context, fieldType);
    }

    /** 2 for a passport (class code starting with P), 1 for other documents, 0 with no result. */
    public static int resolveType(DocumentData results) {
        if (results == null) {
            return 0;
        }
        String classCode = results.getTextFieldValue(0);
        // Text field 0 is read as the class code: P<UTO gives 2, ID gives 1, and a null code also
        // gives 1.
        return classCode != null && classCode.startsWith("P") ? 2 : 1;
    }

    public static int errorCode(MatchFacesException error) {
        return error.errorCode;
    }

    /** One status element per face match: the given status, or failed with the match's error code. */
    public static List toElements(List matches, int status, MatchFacesException error) {
        // The output list has one element per match, in the same order.
        ArrayList<ConfigBase> elements = new ArrayList<>();
        for (Object o : matches) {
            FaceMatch match = (FaceMatch) o;
            StatusElement element = new StatusElement();
            // A match carrying its own error is marked status 0, with that error's code as
            // diagnose, whatever status was passed in.
            if (match.error != null) {
                element.status = 0;
                element.diagnose = match.error.errorCode;
            } else {
                element.status = status;
            }
            elements.add(element);
        }
        return elements;
    }
}
