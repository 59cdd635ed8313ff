/*
 * Static helpers in one abstract class. They map backend error codes, parse a face-matching JSON
 * response into compared face pairs, copy scanner settings between configs, delete file trees,
 * resume coroutines with thread-context handling, rebase themes, drive an LED through a device
 * file, and convert maps, lists and stored entities into script values. startFlashing is the only
 * method here that writes a static field (flashing). Subclasses must supply start and stop;
 * release and isSupported have defaults.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.ralnevio.facesdk.exception.MatchFacesException;
import com.ralnevio.facesdk.exception.UnderlineException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkUtils {

    /**
     * Set to true by startFlashing after a successful LED write; nothing in this class sets it
     * back to false.
     */
    public static boolean flashing;
    public static byte[] bytes;
    public static boolean flag;
    public static CoreInfo currentConfig;
    public static final CoreInfo defaultConfig = new CoreInfo(null, null, null, 25, false);
    public static final int[] indices = {1, 2, 3, 4, 5, 6, 7};

    public static boolean enabled;
    /**
     * Shared zero-length array, so callers needing an empty SdkContinuation array need not
     * allocate one.
     */
    public static final SdkContinuation[] emptyArray = new SdkContinuation[0];

    /**
     * Maps the ordinal from FieldCopier.ordinalOf to an SDK code: 0 gives 1, 1 gives 2, 2 gives 3,
     * 3 gives 4, 7 gives 9 and 11 gives 6. Any other ordinal, for example 5, gives 8.
     */
    public static int mapErrorCode(int code) {
        int group = FieldCopier.ordinalOf(code);
        return group != 0 ? (group == 1 ? 2 : (group == 2 ? 3 : (group == 3 ? 4 : (group == 7 ? 9 : (group == 11 ? 6 : 8))))) : 1;
    }

    /**
     * Parses the body twice: first "detections" into ImageDetection entries, then "results" into
     * ComparedFacesPair entries. It returns the pairs in a DatabaseInfo tagged 10, together with
     * an exception derived from response.error. A null, empty or malformed body yields an empty
     * pair list, not an error; only response.error decides the returned exception.
     */
    public static DatabaseInfo parseResponse(Input data, DatabaseInfo response) {
        ArrayList input = (ArrayList) data.images;
        String responseBody = (String) response.response;
        com.ralnevio.facesdk.api.FaceApiException error = (com.ralnevio.facesdk.api.FaceApiException) response.error;

        ArrayList detected = new ArrayList();
        if (responseBody != null && !responseBody.isEmpty()) {
            JSONObject root;
            try {
                // A body that is not valid JSON is swallowed here and handled like an empty one.
                root = new JSONObject(responseBody);
            } catch (JSONException ignored) {
                root = null;
            }

            if (root != null) {
                JSONArray detections = root.optJSONArray("detections");
                if (detections != null) {
                    for (int i = 0; i < detections.length(); i++) {
                        JSONObject detection = detections.optJSONObject(i);
                        if (detection != null) {
                            // optInt returns 0 for a missing key, so a detection without
                            // imageIndex refers to image 0.
                            int imageIndex = detection.optInt("imageIndex");
                            int status = detection.optInt("status");
                            // imageIndex must be a valid position in data.images, or get throws
                            // IndexOutOfBoundsException and the whole parse fails.
                            BitmapEntry image = (BitmapEntry) input.get(imageIndex);

                            ImageDetection imageDetection = new ImageDetection(imageIndex);

                            // A nonzero status means that image failed on the backend. Its faces
                            // are not read, but the entry is still added with an empty face list.
                            if (status != 0) {
                                int mappedCode = mapErrorCode(ImageLoader.fromCode(status));
                                String message = StringUtils.withPrefix(status, "Mapped error from backend: ");
                                new UnderlineException(message);
                                new MatchFacesException(mappedCode);
                            } else {
                                JSONArray faces = detection.optJSONArray("faces");
                                if (faces != null) {
                                    for (int j = 0; j < faces.length(); j++) {
                                        JSONObject face = faces.optJSONObject(j);
                                        if (face != null) {
                                            int faceIndex = face.optInt("faceIndex");
                                            if (face.has("rotationAngle")) {
                                                face.optDouble("rotationAngle");
                                            }

                                            JSONArray landmarks = face.optJSONArray("landmarks");
                                            ArrayList points = new ArrayList();
                                            if (landmarks != null) {
                                                for (int k = 0; k < landmarks.length(); k++) {
                                                    JSONArray landmark = landmarks.optJSONArray(k);
                                                    // Only landmarks that are exactly two-element arrays
                                                    // are kept; any other shape is skipped without
                                                    // error.
                                                    if (landmark != null && landmark.length() == 2) {
                                                        int x = landmark.optInt(0);
                                                        int y = landmark.optInt(1);
                                                        points.add(new Point(x, y));
                                                    }
                                                }
                                            }

                                            JSONArray roi = face.optJSONArray("roi");
                                            if (roi != null && roi.length() == 4) {
                                                int left = roi.optInt(0);
                                                int top = roi.optInt(1);
                                                // roi holds left, top, width and height, so right
                                                // and bottom are computed by adding the size to the
                                                // origin: [10, 20, 30, 40] gives Rect(10, 20, 40,
                                                // 60).
                                                int right = roi.optInt(2) + left;
                                                int bottom = roi.optInt(3) + top;
                                                new Rect(left, top, right, bottom);
                                            }
                                            JSONArray originalRect = face.optJSONArray("originalRect");
                                            if (originalRect != null && originalRect.length() == 4) {
                                                int left = originalRect.optInt(0);
                                                int top = originalRect.optInt(1);

                                                // Same left, top, width, height layout as roi: [5,
                                                // 5, 10, 10] gives Rect(5, 5, 15, 15).
                                                new Rect(left, top, left + originalRect.optInt(2), top + originalRect.optInt(3));
                                            }

                                            FaceDetection faceDetection = new FaceDetection(faceIndex);

                                            // optString returns an empty string for a missing key,
                                            // so a face without a crop skips decoding. Base64 flag
                                            // 2 is NO_WRAP.
                                            String crop = face.optString("crop");
                                            if (!crop.isEmpty()) {
                                                byte[] decoded = Base64.decode(crop, 2);
                                                BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                                            }
                                            // Faces are added in JSON order, so the list keeps the
                                            // backend's ordering.
                                            imageDetection.faces.add(faceDetection);
                                        }
                                    }
                                }
                            }

                            // Detections are appended in array order; the later face lookups find
                            // the first entry whose imageIndex matches.
                            detected.add(imageDetection);
                        }
                    }
                }
            }
        }

        ArrayList results = new ArrayList();
        // The body is parsed again for "results"; the first pass contributes only the detected
        // list used in the lookups below.
        if (responseBody != null && !responseBody.isEmpty()) {
            JSONObject root;
            try {
                root = new JSONObject(responseBody);
            } catch (JSONException ignored) {
                root = null;
            }

            if (root != null) {
                JSONArray matches = root.optJSONArray("results");
                if (matches != null) {
                    for (int l = 0; l < matches.length(); l++) {
                        JSONObject match = matches.optJSONObject(l);
                        if (match != null) {
                            // similarity stays null when the key is absent, which keeps "not
                            // reported" distinct from a score of 0.
                            Float similarity = match.has("similarity") ? Float.valueOf((float) match.optDouble("similarity")) : null;
                            if (match.has("score")) {
                                match.optDouble("score");
                            }
                            ComparedFacesPair pair = null;

                            int firstIndex = 0;
                            int firstFaceIndex = 0;
                            int secondIndex = 0;
                            int secondFaceIndex = 0;
                            boolean parsed = true;
                            // getInt, unlike optInt, throws when a key is missing or not numeric.
                            // A match lacking any of the four indices is therefore dropped instead
                            // of defaulting to 0.
                            try {
                                firstIndex = match.getInt("firstIndex");
                                firstFaceIndex = match.getInt("firstFaceIndex");
                                secondIndex = match.getInt("secondIndex");
                                secondFaceIndex = match.getInt("secondFaceIndex");
                            } catch (JSONException e) {
                                parsed = false;
                            }
                            // Both image indices must be below the number of input images;
                            // otherwise no pair is built and the match is skipped.
                            if (parsed && firstIndex < input.size() && secondIndex < input.size()) {
                                // Both faces are looked up among the detections; the results are not used.
                                firstSearch:
                                for (int m = 0; m < detected.size(); m++) {
                                    ImageDetection candidate = (ImageDetection) detected.get(m);
                                    if (candidate.imageIndex == firstIndex) {
                                        ArrayList faces = candidate.faces;
                                        for (int n = 0; n < faces.size(); n++) {
                                            if (((FaceDetection) faces.get(n)).faceIndex == firstFaceIndex) {
                                                break firstSearch;
                                            }
                                        }
                                    }
                                }

                                secondSearch:
                                for (int m = 0; m < detected.size(); m++) {
                                    ImageDetection candidate = (ImageDetection) detected.get(m);
                                    if (candidate.imageIndex == secondIndex) {
                                        ArrayList faces = candidate.faces;
                                        for (int n = 0; n < faces.size(); n++) {
                                            if (((FaceDetection) faces.get(n)).faceIndex == secondFaceIndex) {
                                                break secondSearch;
                                            }
                                        }
                                    }
                                }

                                // Each FaceRef wraps the input image itself, looked up by index in
                                // data.images.
                                BitmapEntry firstImage = (BitmapEntry) input.get(firstIndex);
                                FaceRef firstFace = new FaceRef(firstImage);
                                BitmapEntry secondImage = (BitmapEntry) input.get(secondIndex);
                                FaceRef secondFace = new FaceRef(secondImage);

                                MatchFacesException exception = null;
                                // A per-match errorCode goes through the same ImageLoader.fromCode
                                // and mapErrorCode route as detection statuses; a match without
                                // one gets a null exception.
                                if (match.has("errorCode")) {
                                    int mappedCode = mapErrorCode(ImageLoader.fromCode(match.optInt("errorCode")));
                                    String errorMessage = match.optString("errorMsg");
                                    match.optInt("errorCode");

                                    new UnderlineException(errorMessage);
                                    exception = new MatchFacesException(mappedCode);
                                }
                                pair = new ComparedFacesPair(firstFace, secondFace, exception, similarity);
                            }
                            if (pair != null) {
                                results.add(pair);
                            }
                        }
                    }
                }
            }
        }

        // With no transport error, the pairs are returned with a null exception.
        if (error == null) {
            return new DatabaseInfo(10, results, null);
        }

        int code = error.errorCode;
        // The outer error code is grouped first. Group 1 takes its code from the service error in
        // cause, groups 0 and 2 to 8 use code 7 for error codes 1 through 9, and any other group
        // gives a null exception.
        int group = FieldCopier.ordinalOf(code);

        MatchFacesException exception2;
        switch (group) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                switch (code) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        new UnderlineException(error.getMessage());
                        exception2 = new MatchFacesException(7);
                        break;
                    default:
                        throw null;
                }
                break;
            case 1:
                // In group 1, error.cause must be a FaceServiceException, or the cast throws
                // ClassCastException.
                com.ralnevio.facesdk.api.FaceServiceException cause = (com.ralnevio.facesdk.api.FaceServiceException) error.cause;
                // The cause's own error code is mapped here, not the outer error's code.
                int mappedCode = mapErrorCode(cause.errorCode);
                ImageLoader.nameOf(cause.errorCode);

                new UnderlineException(error.getMessage());
                exception2 = new MatchFacesException(mappedCode);
                break;
            default:
                exception2 = null;
        }

        return new DatabaseInfo(10, results, exception2);
    }

    /**
     * Calls RequiredValue.missing with the message only when obj is null; otherwise does nothing.
     */
    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            RequiredValue.missing(message);
        }
    }

    /**
     * Returns min below the range and max above it. min is tested first, so clampFloat(5, 10, 0)
     * gives 10. A NaN value fails both comparisons and is returned unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        return (value < min) ? min : (value > max) ? max : value;
    }

    /**
     * Same order of tests as clampFloat: clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10)
     * gives 0.
     */
    public static int clampInt(int value, int min, int max) {
        return (value < min) ? min : (value > max) ? max : value;
    }

    /**
     * Assigns each base configuration field from source to destination. When both objects have
     * exactly the same runtime class, it then copies every non-static field declared by the
     * subclasses reflectively.
     */
    public static void copyFields(ScannerConfigBase destination, ScannerConfigBase source) {

        // These getClass calls throw NullPointerException for a null argument before any field of
        // destination is written.
        source.getClass();
        destination.getClass();

        destination.u = source.u;
        destination.a = source.a;
        destination.k = source.k;
        destination.f = source.f;
        destination.g = source.g;
        destination.h = source.h;
        destination.d = source.d;
        destination.b = source.b;
        destination.c = source.c;
        destination.j = source.j;

        try {
            // This value goes through destination.a instead of a direct assignment. If that call
            // throws, the error is logged through the SDK logger and the remaining fields are
            // still copied.
            destination.a(source.i);
        } catch (Exception exObj) {
            ((SimpleLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).error(exObj);
        }

        destination.e = source.e;
        destination.n = source.n;
        destination.l = source.l;

        Integer backgroundColor = source.o;
        Integer textColor = source.p;
        destination.o = backgroundColor;
        destination.p = textColor;
        destination.q = source.q;
        destination.r = source.r;
        Integer cancelButtonColor = source.s;
        // A null s in source leaves destination's current value in place.
        if (cancelButtonColor != null) {
            destination.s = cancelButtonColor;
        }
        destination.timeoutSeconds = source.timeoutSeconds;
        destination.v = source.v;
        destination.w = source.w;
        destination.m = source.m;
        int progressBarColor = source.x;
        // x is copied only when positive; zero or a negative value keeps destination's current
        // value.
        if (progressBarColor > 0) {
            destination.x = progressBarColor;
        }
        destination.y = source.y;
        // The named fields of a subclass (ScannerConfig's) travel with the short ones.
        if (destination.getClass() == source.getClass()) {
            // Walks from the runtime class up to, but not including, ScannerConfigBase, so the
            // base class's fields are copied only by the explicit assignments above.
            for (Class c = source.getClass(); c != ScannerConfigBase.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                    // Static fields are skipped so class-wide values are not overwritten.
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                    try {
                        field.setAccessible(true);
                        field.set(destination, field.get(source));
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
    }

    public static SpanPair createPair(Edge left, Edge right, Span first, Span second) {
        return new SpanPair(left, right, first, second);
    }

    /**
     * For a directory, recurses into every entry and returns true only if each recursive call
     * returned true. A non-directory is passed to delete and reported as true.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be listed, for example on an I/O
            // error, and this is reported as false.
            if (files == null) {
                return false;
            }
            boolean isDeleted = true;
            for (File f : files) {
                // The recursive call is evaluated before isDeleted, so every entry is still
                // attempted after a failure; once isDeleted turns false it stays false.
                if (!deleteRecursively(f) || !isDeleted) {
                    isDeleted = false;
                } else {
                    isDeleted = true;
                }
            }
            return isDeleted;
        }

        file.delete();
        return true;
    }

    public static final ExecutorCoroutineDispatcher fromExecutor(Executor executor) {
        return new ExecutorCoroutineDispatcherImpl(executor);
    }

    /**
     * Uses the identity hash, so a class that overrides hashCode still gets a per-object tag; a
     * hash of 255 gives "ff".
     */
    public static final String identityHex(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    /**
     * Writes the view's screen position into out, which needs at least two elements. When
     * DeviceUtils.isPortrait is false the coordinates are swapped, so a view at (100, 300) yields
     * {300, 100}.
     */
    public static void getScreenLocation(View view, int[] out) {
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        int left = screenLocation[0];
        int top = screenLocation[1];

        if (DeviceUtils.isPortrait(view.getContext())) {
            out[0] = left;
            out[1] = top;
            return;
        }

        out[0] = top;
        out[1] = left;
    }

    /**
     * Linear search of the scenario list held by ReaderFacade. The first name match wins, and null
     * means no scenario has that name. Every item must be a NamedScenario with a non-null
     * scenarioName, or the cast or equals call throws.
     */
    public static NamedScenario findByName(String targetName) {
        ArrayList list = com.ralnevio.documentreader.api.ReaderFacade.instance().scenarios;
        for (Object item : list) {
            NamedScenario request = (NamedScenario) item;
            if (request.scenarioName.equals(targetName)) {
                return request;
            }
        }
        return null;
    }

    /**
     * first must be as long as second or exactly one character longer; for example "ace" and "bd"
     * give "abcde". Any other lengths are reported through ConversionErrorLog.log and yield null.
     */
    public static String interleave(String first, String second) {
        int diff = first.length() - second.length();
        if (diff < 0 || diff > 1) {
            ConversionErrorLog.log("Invalid input received");
            return null;
        }
        int totalLength = first.length() + second.length();
        StringBuilder sb = new StringBuilder(totalLength);
        for (int index = 0; index < first.length(); index++) {
            sb.append(first.charAt(index));
            // Needed when first is one character longer: its last character has no partner in
            // second.
            if (second.length() > index) {
                sb.append(second.charAt(index));
            }
        }
        return sb.toString();
    }

    /**
     * Accumulates values in a single slot. A null slot takes the new value, a lone value becomes a
     * two-element ArrayList, and an existing ArrayList is appended to in place and returned. A
     * lone value that is itself an ArrayList is treated as the accumulator.
     */
    public static final Object appendValue(Object current, Object newValue) {
        if (current == null) {
            return newValue;
        }

        if (current instanceof ArrayList) {
            ((ArrayList) current).add(newValue);
            return current;
        }

        // Capacity 4 holds two more appends before the list has to grow.
        ArrayList list = new ArrayList(4);
        list.add(current);
        list.add(newValue);

        return list;
    }

    /**
     * API 29 and above go through ThemeRebaseApi29.rebase. Below that, rebase is found by reflection
     * under ThemeRebaseReflection.lock.
     */
    public static void rebaseTheme(Resources.Theme theme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThemeRebaseApi29.rebase(theme);
            return;
        }

        synchronized (ThemeRebaseReflection.lock) {
            Method method;
            // ThemeRebaseReflection.rebaseMethodFetched records that the lookup was attempted, so a
            // missing method is searched for only once.
            if (!ThemeRebaseReflection.rebaseMethodFetched) {
                try {
                    method = Resources.Theme.class.getDeclaredMethod("rebase");
                    ThemeRebaseReflection.rebaseMethod = method;
                    // setAccessible lets the non-public method be invoked through reflection.
                    method.setAccessible(true);
                } catch (NoSuchMethodException nsme) {
                    Log.i("ResourcesCompat", "Failed to retrieve rebase() method", nsme);
                }
                ThemeRebaseReflection.rebaseMethodFetched = true;
            }

            method = ThemeRebaseReflection.rebaseMethod;
            if (method != null) {
                try {
                    method.invoke(theme);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", ex);
                    // Clearing the cached method after a failed invoke makes later calls skip
                    // reflection entirely, because rebaseMethodFetched stays true and the lookup
                    // is not repeated.
                    ThemeRebaseReflection.rebaseMethod = null;
                }
            }
        }

    }

    /**
     * An exceptional state is wrapped in SuspendFailure as a failure result. When directly is true,
     * continuation must be a SdkDispatchedContinuation, or the cast throws.
     */
    public static final void resumeWithResult(CancellableContinuationState cancellableContinuation, SdkContinuation continuation, boolean directly) {
        // The current state is read through STATE_UPDATER; exceptionalResult then decides whether
        // it carries a failure.
        Object state = CancellableContinuationState.STATE_UPDATER.get(cancellableContinuation);
        Throwable th = cancellableContinuation.exceptionalResult(state);
        Object result;
        if (th != null) {
            // The failure is wrapped rather than thrown, so the continuation receives it as its
            // result.
            result = new SuspendFailure(th);
        } else {
            result = cancellableContinuation.successfulResult(state);
        }

        if (directly) {
            // getClass throws NullPointerException for a null continuation before the cast is
            // attempted.
            continuation.getClass();
            SdkDispatchedContinuation dispatched = (SdkDispatchedContinuation) continuation;
            SdkContinuation delegate = dispatched.continuation;
            SdkCoroutineContext context = delegate.getContext();
            // The previous thread-context value is kept so the finally block can put it back after
            // the resumed code runs.
            Object oldValue = ThreadContextSwitch.updateThreadContext(context, dispatched.countOrElement);
            UndispatchedCompletion completion;

            // A completion is built only when ThreadContextSwitch.updateThreadContext returned
            // something other than ThreadContextSwitch.NO_THREAD_ELEMENTS.
            if (oldValue != ThreadContextSwitch.NO_THREAD_ELEMENTS) {
                completion = DeviceUtils.undispatchedCompletion(delegate, context, oldValue);
            } else {
                completion = null;
            }
            try {
                delegate.resumeWith(result);
            } finally {
                // The context value is restored even when resumeWith throws, unless a completion
                // exists and its callerRestoresThreadContext check is false.
                if (completion == null || completion.callerRestoresThreadContext()) {
                    ThreadContextSwitch.restoreThreadContext(context, oldValue);
                }
            }

        } else {
            // Without directly, no thread-context switching happens here; the continuation is
            // resumed as it is.
            continuation.resumeWith(result);
        }
    }

    /**
     * If creating or dispatching the coroutine throws, completion receives the failure as SuspendFailure and
     * the throwable is rethrown.
     */
    public static void startCoroutine(Object coroutine, Continuation completion, SuspendFunction2 block) {
        try {
            Continuation intercepted = FieldUtils.intercepted(FieldUtils.createCoroutineUnintercepted(coroutine, completion, block));
            intercepted.resumeWith(KotlinUnit.INSTANCE);
        } catch (Throwable th) {
            completion.resumeWith(new SuspendFailure(th));
            throw th;
        }
    }

    /**
     * Writes 1 and 100 through DeviceUtils.writeToFile to the LED brightness file, then schedules
     * a FlashTask. On success it schedules mode 1 after 400 ms; on failure it schedules mode 0
     * after 50 ms. Only the success path calls onStartFlashing and sets flashing.
     */
    public static void startFlashing(BleCallback callback) {
        String path = "/sys/class/leds/uv_led/brightness";

        if (!DeviceUtils.writeToFile(path, 1, 100)) {
            ((SimpleLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("Failed to start flashing");
            FlashTask.scheduleOnOwnTimer(new FlashTask(callback, 0), 50L);
            return;
        }
        ((SimpleLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).log("send request to start flashing");
        callback.onStartFlashing();
        // flashing is set only after onStartFlashing returns, so the callback still sees the
        // earlier value.
        flashing = true;
        FlashTask.scheduleOnOwnTimer(new FlashTask(callback, 1), 400L);
    }

    /**
     * SdkDispatchedContinuation uses its own toString. Other continuations give "toString@identityHex", and if building
     * that text throws, the class name replaces toString.
     */
    public static final String toStringSafe(SdkContinuation continuation) {
        if (continuation instanceof SdkDispatchedContinuation) {
            return continuation.toString();
        }

        Object description;
        try {
            description = continuation + "@" + identityHex(continuation);
        } catch (Throwable th) {
            // Wrapping the throwable lets one variable hold either outcome, and the instanceof
            // test below tells them apart. A failing toString yields the fully qualified class
            // name followed by the identity tag, such as "@ff".
            description = new SuspendFailure(th);
        }

        if (description instanceof SuspendFailure) {
            return continuation.getClass().getName() + "@" + identityHex(continuation);
        }

        return (String) description;
    }

    /**
     * null maps to ScriptValue.NULL. Long and Integer become doubles, so a long above 2^53 loses precision
     * (9007199254740993L becomes 9007199254740992.0). Other types such as Float or Short are
     * reported through ConversionErrorLog.log and give null.
     */
    public static ScriptValue toJsonElement(Object value) {
        if (value == null) {
            return ScriptValue.NULL;
        }
        if (value instanceof String) {
            return new ScriptStringValue((String) value);
        }
        if (value instanceof Double) {
            return new ScriptNumberValue((Double) value);
        }
        if (value instanceof Long) {
            return new ScriptNumberValue(((Long) value).doubleValue());
        }

        if (value instanceof Integer) {
            return new ScriptNumberValue(((Integer) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return new ScriptBooleanValue((Boolean) value);
        }
        if (value instanceof Map) {
            ScriptObjectValue scriptObject = new ScriptObjectValue();
            Map map = (Map) value;

            // Each value is converted before its key is checked, so a null key's value is still
            // converted and then dropped. Non-String keys use toString, so the Integer key 7
            // becomes "7".
            for (Object key : map.keySet()) {
                ScriptValue element = toJsonElement(map.get(key));
                if (key != null) {
                    boolean isString = key instanceof String;
                    scriptObject.set(isString ? (String) key : key.toString(), element);
                }
            }
            return scriptObject;
        }

        if (value instanceof List) {
            ScriptListValue jsArray = new ScriptListValue();
            for (Object item : (List) value) {
                ScriptValue element = toJsonElement(item);
                // Setting at index length() appends, so items keep their list order; an
                // unconvertible item is stored as null.
                jsArray.set(jsArray.length(), element);
            }
            return jsArray;
        }
        ConversionErrorLog.log("Invalid value type");
        return null;
    }

    /**
     * null maps to ScriptValue.UNDEFINED. Type 2 is a string, 3 a number, 4 a boolean and 5 a named list of
     * entities converted recursively. Any other type is reported and yields null.
     */
    public static ScriptValue convertEntity(StoredEntity docEntity) {
        if (docEntity == null) {
            return ScriptValue.UNDEFINED;
        }
        int type = docEntity.type();

        int kind = type - 1;
        if (kind == 1) {

            if (docEntity.hasString()) {
                return new ScriptStringValue(docEntity.stringValue());
            }

        } else if (kind == 2) {

            if (docEntity.hasNumber()) {
                return new ScriptNumberValue(docEntity.numberValue());
            }
            return new ScriptNumberValue((Double) null);

        } else if (kind == 3) {

            if (docEntity.hasBoolean()) {
                return new ScriptBooleanValue(docEntity.booleanValue());
            }
            return new ScriptBooleanValue((Boolean) null);

        } else if (kind == 4) {
            List arrayEntries = docEntity.entities();
            ArrayList converted = new ArrayList();

            // Each child is converted recursively. An unknown-type child ends up as null in the
            // list instead of stopping the conversion.
            for (Object entry : arrayEntries) {
                ScriptValue element = convertEntity((StoredEntity) entry);
                converted.add(element);
            }

            String objectName = docEntity.name();
            return new ScriptNamedListValue(objectName, converted);
        } else {
            ConversionErrorLog.log("Unknown type found. Cannot convert entity");
            return null;
        }
        // Reached only by a type-2 entity without a string value. Number and boolean entities
        // without a value instead get a wrapper around null.
        return ScriptValue.EMPTY_STRING;
    }

    /**
     * Default hooks: release does nothing and isSupported reports false unless a subclass
     * overrides them.
     */
    public void release() {

    }

    public abstract void start();

    public abstract void stop();

    public boolean isSupported() {
        return false;
    }
}
