/*
 * Static helpers shared across the reader code. They make null-aware reads from org.json objects,
 * and null- or empty-skipping writes whose failures go to the reader facade's logger instead of
 * being rethrown. They also parse SVG-style path strings into command segments, find cursor
 * columns the way Room does, and resolve an activity's parent from its manifest entry. Other
 * helpers keep a persisted per-device user id, read feature flags and image-QA settings from the
 * facade's process params, and move the WorkManager database into the no-backup directory.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds static helpers for JSON, view, path-data, cursor, navigation and preference work, plus
 * callbacks (no-ops here) that each subclass overrides as it needs.
 */
public abstract class RegulaUtils {
    public static final ThreadPool smallPool = new ThreadPool(2);
    public static final ThreadPool largePool = new ThreadPool(10);
    public static NonNullProvider instance;

    /**
     * Returns null instead of optBoolean's false when the key is absent, so callers can tell
     * "missing" from "false"; a present value that is not a boolean still comes back as false.
     */
    public static Boolean optBooleanOrNull(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return jSONObject.optBoolean(str);
        }
        return null;
    }

    /**
     * Absent key gives null; a present but non-numeric value gives NaN from optDouble.
     */
    public static Double optDoubleOrNull(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return jSONObject.optDouble(str);
        }
        return null;
    }

    /**
     * Missing key, a non-array value and an empty array all give null, never an empty int[];
     * elements that optInt cannot convert become 0.
     */
    public static int[] optIntArray(JSONObject jSONObject, String str) {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            return null;
        }
        int[] iArr = new int[optJSONArray.length()];
        for (int i = 0; i < optJSONArray.length(); i++) {
            iArr[i] = optJSONArray.optInt(i);
        }
        return iArr;
    }

    /**
     * Absent key gives null; a present non-numeric value gives optInt's default of 0.
     */
    public static Integer optIntegerOrNull(JSONObject jSONObject, String str) {
        if (jSONObject.has(str)) {
            return jSONObject.optInt(str);
        }
        return null;
    }

    /**
     * Same contract as optIntArray: null for missing, non-array or empty, and each element
     * converted through optString.
     */
    public static String[] optStringArray(JSONObject jSONObject, String str) {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            return null;
        }
        String[] strArr = new String[optJSONArray.length()];
        for (int i = 0; i < optJSONArray.length(); i++) {
            strArr[i] = optJSONArray.optString(i);
        }
        return strArr;
    }

    /**
     * A put failure is logged as severe through the facade's logger and swallowed, so the object
     * is simply left without the key.
     */
    public static void putTrue(JSONObject jSONObject, String str) {
        try {
            jSONObject.put(str, true);
        } catch (JSONException e) {
            RegulaLogger regulaLogger = (RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
            regulaLogger.logSevereError(e);
        }
    }

    /**
     * A null or empty array leaves the object untouched, so the key stays absent rather than
     * holding []; this matches optIntArray, which reads an empty array back as null.
     */
    public static void putIntArray(JSONObject jSONObject, String str, int[] iArr) {
        if (iArr != null) {
            if (iArr.length <= 0) {
                return;
            }
            JSONArray jSONArray = new JSONArray();
            for (int i : iArr) {
                jSONArray.put(i);
            }
            try {
                jSONObject.put(str, jSONArray);
            } catch (JSONException e) {
                RegulaLogger regulaLogger = (RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                regulaLogger.logSevereError(e);
            }
        }
    }

    /**
     * Text starting with "{" is stored as a nested JSONObject, anything else as a plain string;
     * for example "{\"a\":1}" becomes an object while "[1]" stays a string. If the nested parse
     * fails, the key is not set and the error is logged only at info level.
     */
    public static void putJsonOrString(JSONObject jSONObject, String str, String str2) {
        if (str2 != null) {
            try {
                if (str2.startsWith("{")) {
                    jSONObject.put(str, new JSONObject(str2));
                } else {
                    jSONObject.put(str, str2);
                }
            } catch (Exception e) {
                RegulaLogger regulaLogger = (RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                regulaLogger.logInfoError(e);
            }
        }
    }

    /**
     * Elements go into the JSONArray as given; null or empty input leaves the key absent, as in
     * putIntArray.
     */
    public static void putArray(JSONObject jSONObject, String str, Object[] objArr) {
        if (objArr != null) {
            if (objArr.length <= 0) {
                return;
            }
            JSONArray jSONArray = new JSONArray();
            for (Object obj : objArr) {
                jSONArray.put(obj);
            }
            try {
                jSONObject.put(str, jSONArray);
            } catch (JSONException e) {
                RegulaLogger regulaLogger = (RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                regulaLogger.logSevereError(e);
            }
        }
    }

    /**
     * Skipping null matters because org.json's put with a null value removes an existing mapping;
     * here an earlier value for the key is kept.
     */
    public static void putIfNotNull(JSONObject jSONObject, String str, Object obj) {
        if (obj != null) {
            try {
                jSONObject.put(str, obj);
            } catch (JSONException e) {
                RegulaLogger regulaLogger = (RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                regulaLogger.logSevereError(e);
            }
        }
    }

    public float measureDrawable(Drawable drawable) {
        return 0f;
    }

    public void onCompleted(boolean z, DocumentReaderException documentReaderException) {
    }

    public void onDrawableScaled(Drawable drawable, float f) {
    }

    public void onError(Exception exc) {
    }

    public Exception parseException(JSONObject jSONObject) {
        return null;
    }

    public void onResult(PointCoordinates pointCoordinates) {
    }

    public void onProcessed(ViewHolder viewHolder, ViewHolder viewHolder2, Window window, View view, boolean z, boolean z2) {
    }

    public void onWindowReady(Window window) {
    }

    /**
     * Stores the positions of the set bits of i, lowest first, in the image-QA settings. For
     * example, i = 10 (binary 1010) gives bitCount 2, first index 1, then i becomes 8 and the next
     * index is 3, so [1, 3]. Zero stores null instead of an empty array, and a negative i includes
     * index 31, giving at most 32 entries.
     */
    public static void setBitIndices(int i) {
        if (i == 0) {
            getSettings().bitIndices = null;
            return;
        }
        int[] iArr = new int[Integer.bitCount(i)];
        int i2 = 0;
        while (i != 0) {
            iArr[i2] = Integer.numberOfTrailingZeros(i);
            // Clears the lowest set bit, so the loop runs exactly bitCount times and fills the
            // array without a gap.
            i &= i - 1;
            i2++;
        }
        getSettings().bitIndices = iArr;
    }

    public static void attachStateListeners(View... viewArr) {
        // Works on a copy, so a caller reusing the varargs array cannot change what the listeners
        // see; every listener shares this one copy.
        View[] viewArr2 = viewArr.clone();
        for (int i = 0; i < viewArr2.length; i++) {
            View view = viewArr2[i];
            int i2 = i;
            // Each view's listener gets its own index plus the whole array, so it can reach its
            // sibling views.
            ViewCompatHelper.setListener(view, new ClickListener(i2, viewArr2));
            view.addOnAttachStateChangeListener(new AttachListener(0));
        }
    }

    /**
     * Resolves the string resource named google_app_id in the given package, falling back to the
     * package from DialogFactory when str is null or empty. An identifier of 0 means no such
     * resource, and both that case and a NotFoundException give null.
     */
    public static String getGoogleAppId(Context context, String str) {
        ImageLoader.checkNotNull(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(str)) {
            str = DialogFactory.getPackageNameFromResources(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", str);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    /**
     * Treats the two arrays as parallel keys and values, and the first matching key wins. Entries
     * past the shorter array are ignored, and a null key matches a null entry. Example: "b" with
     * keys [a, b, b] and values [1, 2] gives min 2 and returns "2".
     */
    public static String findMappedValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if (str == null && str2 == null) {
                return strArr2[i];
            }
            if (str != null && str.equals(str2)) {
                return strArr2[i];
            }
        }
        return null;
    }

    /**
     * Bridges a task to a continuation. A finished task returns its result, or throws its stored
     * exception (checked before cancellation), or throws CancellationException when canceled. An
     * unfinished task gets a cancellable continuation and a listener that runs on the main
     * executor and resumes it, and the method returns whatever that continuation reports. config
     * must be an UpdateInfoTask in both the canceled and pending paths.
     */
    public static final Object awaitTask(Config config, Continuation continuation) {
        try {
            if (config.isComplete()) {
                Exception f = config.getException();
                if (f != null) {
                    throw f;
                } else if (((UpdateInfoTask) config).canceled) {
                    throw new CancellationException("Task " + config + " was cancelled normally.");
                } else {
                    return config.getResult();
                }
            } else {
                CancellableContinuation cancellableContinuation = new CancellableContinuation(1, FieldUtils.intercepted(continuation));
                cancellableContinuation.initCancellability();
                MainExecutor mainExecutor = MainExecutor.INSTANCE;
                UpdateInfo updateInfo = new UpdateInfo(10, cancellableContinuation);
                UpdateInfoTask updateInfoTask = (UpdateInfoTask) config;
                Executor executor = mainExecutor;
                updateInfoTask.listenerQueue.add(new ExecutorTaskListener(executor, (CompletionListener) updateInfo));
                // The listener is queued before the flush, so a flush triggered here already sees
                // it in the queue.
                updateInfoTask.flushIfComplete();
                return cancellableContinuation.getResult();
            }
        } catch (Throwable th) {
            // Every throwable, checked ones included, leaves undeclared and unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Uppercase hex, two characters per byte, high nibble first: byte -91 (0xA5) gives 165 >>> 4 =
     * 10 → 'A', then 165 & 15 = 5 → '5', so "A5". Null input gives null and an empty array gives
     * "".
     */
    public static String toHexString(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        char[] charArray = "0123456789ABCDEF".toCharArray();
        char[] cArr = new char[(bArr.length * 2)];
        for (int i = 0; i < bArr.length; i++) {
            int i2 = i * 2;
            // The & 255 undoes sign extension; without it a negative byte shifted by >>> 4 would
            // give an index far outside the 16-entry table.
            cArr[i2] = charArray[(bArr[i] & 255) >>> 4];
            cArr[i2 + 1] = charArray[bArr[i] & 15];
        }
        return new String(cArr);
    }

    /**
     * Compares only each segment's command letter and parameter count, not the values. Null on
     * either side or a different segment count gives false.
     */
    public static boolean sameSegmentTypes(PathSegment[] pathSegmentArr, PathSegment[] pathSegmentArr2) {
        if (pathSegmentArr == null || pathSegmentArr2 == null || pathSegmentArr.length != pathSegmentArr2.length) {
            return false;
        }
        for (int i = 0; i < pathSegmentArr.length; i++) {
            if (pathSegmentArr[i].type != pathSegmentArr2[i].type || pathSegmentArr[i].params.length != pathSegmentArr2[i].params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no primary throwable, a close failure propagates; otherwise it is attached as
     * suppressed to th, so th stays the primary error. A null closeable does nothing.
     */
    public static final void closeSafely(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    DialogFactory.addSuppressed(th, th2);
                }
            }
        } catch (Throwable th3) {
            throw sneakyThrow(th3);
        }
    }

    /**
     * Returns a new array of exactly i floats holding the first min(i, length) values, with any
     * extra slots left at 0: [1, 2, 3] gives [1, 2] for i = 2 and [1, 2, 3, 0, 0] for i = 5. A
     * negative i goes to Preconditions.throwIllegalArgument.
     */
    public static float[] copyFloats(float[] fArr, int i) {
        if (i >= 0) {
            int length = fArr.length;
            if (length < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            int min = Math.min(i, length);
            float[] fArr2 = new float[i];
            System.arraycopy(fArr, 0, fArr2, 0, min);
            return fArr2;
        }
        Preconditions.throwIllegalArgument();
        return null;
    }

    /**
     * Splits a path string at each command letter. A segment's first character is its command and
     * the rest is parsed into floats, so "M1 2L3 4Z" gives M[1, 2], L[3, 4], Z[]. Index 0 is
     * always taken as the first command. An empty string gives an empty array, and any unparsable
     * number makes the whole result null.
     */
    public static PathSegment[] parsePathData(String str) {
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end;
        for (end = 1; end < str.length(); end++) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            for (; end < str.length(); end++) {
                char charAt = str.charAt(end);
                // The products test A ≤ c ≤ Z or a ≤ c ≤ z; e and E are excluded so that exponents
                // like 1e-5 do not split a segment.
                if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e' && charAt != 'E') {
                    break;
                }
            }
            String trim = str.substring(start, end).trim();
            if (!trim.isEmpty()) {
                float[] fArr;
                // z and Z segments take no parameters, and any text after them in the same segment
                // is ignored.
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // Sized to the segment length as an upper bound, since each number needs
                        // at least one character; copyFloats trims it to count afterwards.
                        float[] fArr2 = new float[trim.length()];
                        int length = trim.length();
                        int count = 0;
                        // Starts at 1 to skip the command letter.
                        int numberStart = 1;
                        while (numberStart < length) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean startsNextNumber = false;
                            int numberEnd;
                            for (numberEnd = numberStart; numberEnd < trim.length(); numberEnd++) {
                                char charAt2 = trim.charAt(numberEnd);
                                if (charAt2 != ' ') {
                                    if (charAt2 != 'E' && charAt2 != 'e') {
                                        switch (charAt2) {
                                            case ',':
                                                afterExponent = false;
                                                endOfNumber = true;
                                                break;
                                            // A minus sign starts a number when it is the number's
                                            // first character or follows an exponent; anywhere
                                            // else it ends the current number and begins the next
                                            // one, so "-1.5-2.5" gives -1.5 and -2.5.
                                            case '-':
                                                if (numberEnd != numberStart && !afterExponent) {
                                                    afterExponent = false;
                                                    endOfNumber = true;
                                                    startsNextNumber = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                break;
                                            // A second dot also starts a new number: "2.5.5" gives
                                            // 2.5 and .5 (0.5).
                                            case '.':
                                                if (!seenDot) {
                                                    afterExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                endOfNumber = true;
                                                startsNextNumber = true;
                                                break;
                                            default:
                                                afterExponent = false;
                                                break;
                                        }
                                    } else {
                                        afterExponent = true;
                                    }
                                } else {
                                    afterExponent = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // Consecutive separators such as ", " produce an empty span, which is
                            // skipped rather than parsed.
                            if (numberStart < numberEnd) {
                                fArr2[count] = Float.parseFloat(trim.substring(numberStart, numberEnd));
                                count++;
                            }
                            if (startsNextNumber) {
                                numberStart = numberEnd;
                            } else {
                                numberStart = numberEnd + 1;
                            }
                        }
                        fArr = copyFloats(fArr2, count);
                    } catch (NumberFormatException e) {
                        DebugLogger.logError(ResourceStrings.concat("error in parsing \"", trim, "\""), e);
                        return null;
                    }
                } else {
                    fArr = new float[0];
                }
                arrayList.add(new PathSegment(trim.charAt(0), fArr));
            }
            // The letter at start is not searched again, because the outer loop's end++ moves past
            // it.
            start = end;
        }
        // A lone trailing command letter, such as the final Z in "...4Z", is left over after the
        // loop and added with no parameters. When the last segment has numbers, start equals the
        // length and nothing is added.
        if (end - start == 1 && start < str.length()) {
            arrayList.add(new PathSegment(str.charAt(start), new float[0]));
        }
        return (PathSegment[]) arrayList.toArray(new PathSegment[0]);
    }

    /**
     * Builds a new array and replaces each element with a new PathSegment made from the original
     * through the copy constructor.
     */
    public static PathSegment[] copyPath(PathSegment[] pathSegmentArr) {
        PathSegment[] pathSegmentArr2 = new PathSegment[pathSegmentArr.length];
        for (int i = 0; i < pathSegmentArr.length; i++) {
            pathSegmentArr2[i] = new PathSegment(pathSegmentArr[i]);
        }
        return pathSegmentArr2;
    }

    /**
     * Looks the column up first by exact name, then with backticks around the name. On API 25 and
     * below, it then tries the first column ending in ".name" or starting with a backtick and
     * ending in ".name`"; for example "id" matches "user.id". If nothing matches, it throws
     * IllegalArgumentException listing the available columns, or "unknown" if they cannot be read.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String str) {
        String str2;
        int columnIndex = cursor.getColumnIndex(str);
        if (columnIndex < 0) {
            columnIndex = cursor.getColumnIndex("`" + str + "`");
            if (columnIndex < 0) {
                columnIndex = -1;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && str.length() != 0) {
                    String[] columnNames = cursor.getColumnNames();
                    String str3 = ".".concat(str);
                    String str4 = "." + str + "`";
                    int index = 0;
                    for (String str5 : columnNames) {
                        // Requiring at least name length + 2 leaves room for the dot plus at least
                        // one character before it, so a bare ".id" column cannot match.
                        if (str5.length() >= str.length() + 2
                                && (StringUtils.endsWith(str5, str3, false) || str5.charAt(0) == '`' && StringUtils.endsWith(str5, str4, false))) {
                            columnIndex = index;
                            break;
                        }
                        index++;
                    }
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        try {
            String[] columnNames2 = cursor.getColumnNames();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            int length2 = columnNames2.length;
            int i8 = 0;
            for (int i9 = 0; i9 < length2; i9++) {
                if (++i8 > 1) {
                    sb.append(", ");
                }
                FieldUtils.appendElement(sb, columnNames2[i9], null);
            }
            sb.append("");
            str2 = sb.toString();
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            str2 = "unknown";
        }
        Preconditions.throwIllegalArgumentMessage("column '", str, "' does not exist. Available columns: ", str2);
        return 0;
    }

    public static int resolveAuthLevel(AuthRequest authRequest) {
        ReaderUtils.getDefaultMode();
        int i = authRequest.level;
        // Level 1 always wins, and so does scenario "FullAuth" when shouldUseLegacyCamera holds.
        // scenario is dereferenced only when level is not 1, so it must then be non-null.
        if (i == 1 || (authRequest.scenario.equals("FullAuth") && ReaderUtils.shouldUseLegacyCamera())) {
            return 1;
        }
        ReaderUtils.getDefaultMode();
        // Levels 4, 3 and 2 pass through unchanged; any other value, 0 included, gives 0.
        if (i == 4) {
            return 4;
        }
        ReaderUtils.getDefaultMode();
        if (i == 3) {
            return 3;
        }
        ReaderUtils.getDefaultMode();
        if (i == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * Image-QA settings from the facade's process params; setBitIndices writes here.
     */
    public static Settings2 getSettings() {
        return com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.imageQa;
    }

    /**
     * Splits on literal dots, drops trailing empty parts, and returns the first two parts as
     * integers: "5.8.25116.25619" gives [5, 8], and null gives [0, 0]. Fewer than two non-empty
     * leading parts ("5", "1.", "..") throw ArrayIndexOutOfBoundsException, and non-numeric parts
     * throw NumberFormatException.
     */
    public static Integer[] parseVersion(String str) {
        if (str != null) {
            Pattern pattern = Pattern.compile("\\.");
            Matcher matcher = pattern.matcher(str);
            List x;
            if (!matcher.find()) {
                x = FieldCopier.listOf(str.toString());
            } else {
                ArrayList parts = new ArrayList(10);
                int partStart = 0;
                do {
                    parts.add(str.subSequence(partStart, matcher.start()).toString());
                    partStart = matcher.end();
                } while (matcher.find());
                parts.add(str.subSequence(partStart, str.length()).toString());
                x = parts;
            }
            List trimmed;
            if (!x.isEmpty()) {
                // drop trailing empty parts
                ListIterator listIterator = x.listIterator(x.size());
                while (listIterator.hasPrevious()) {
                    if (((String) listIterator.previous()).length() != 0) {
                        // Right after previous(), nextIndex() is the index of the last non-empty
                        // part, so +1 is how many parts to keep.
                        trimmed = ListUtils.take(x, listIterator.nextIndex() + 1);
                        String[] strArr = (String[]) trimmed.toArray(new String[0]);
                        return new Integer[]{Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1])};
                    }
                }
            }
            trimmed = EmptyLists.EMPTY;
            String[] strArr = (String[]) trimmed.toArray(new String[0]);
            return new Integer[]{Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1])};
        }
        return new Integer[]{0, 0};
    }

    /**
     * Uses the activity's own parent intent if it has one; otherwise it reads the parent name from
     * the manifest. A missing entry for the activity itself becomes IllegalArgumentException. A
     * parent that itself has no parent gets a launcher-style main intent (ACTION_MAIN,
     * CATEGORY_LAUNCHER), and other parents get a plain component intent. A parent name missing
     * from the package is logged and gives null.
     */
    public static Intent getParentIntent(BaseActivity2 baseActivity) {
        Intent parentActivityIntent = baseActivity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String parentName;
        try {
            parentName = getParentActivityName(baseActivity, baseActivity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (parentName == null) {
            return null;
        }
        ComponentName componentName = new ComponentName(baseActivity, parentName);
        try {
            if (getParentActivityName(baseActivity, componentName) == null) {
                return Intent.makeMainActivity(componentName);
            }
            return new Intent().setComponent(componentName);
        } catch (PackageManager.NameNotFoundException unused) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    /**
     * Same resolution as getParentIntent, but the parent is built in the given component's package
     * and NameNotFoundException goes to the caller.
     */
    public static Intent getParentActivityIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(context, componentName2) == null) {
            return Intent.makeMainActivity(componentName2);
        }
        return new Intent().setComponent(componentName2);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // The query flags depend on API level, with one value each for 29 and up, 24 to 28, and
        // older.
        int i = Build.VERSION.SDK_INT;
        int i2 = 640;
        if (i >= 29) {
            i2 = 269222528;
        } else if (i >= 24) {
            i2 = 787072;
        }
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, i2);
        // The manifest's parentActivityName takes priority over the
        // android.support.PARENT_ACTIVITY meta-data.
        String str2 = activityInfo.parentActivityName;
        if (str2 != null) {
            return str2;
        }
        BaseBundle baseBundle = activityInfo.metaData;
        if (baseBundle == null) {
            return null;
        }
        String string = baseBundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A leading dot makes the name relative to the context's package: ".ui.Home" in package
        // pkg gives "pkg.ui.Home". An empty meta-data value makes charAt throw
        // StringIndexOutOfBoundsException.
        if (string.charAt(0) == '.') {
            return context.getPackageName() + string;
        }
        return string;
    }

    /**
     * Checks only the toolbar's direct children, without descending into nested groups;
     * TextUtils.equals compares the text content and treats two nulls as equal.
     */
    public static ArrayList findTextViews(MaterialToolbar materialToolbar, CharSequence charSequence) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < materialToolbar.getChildCount(); i++) {
            View childAt = materialToolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }

    /**
     * Reads the id from the private "regula_internal_sdk" store first. If it is absent, an id
     * under "RGLUserID" in the default preferences is copied there. If neither exists, it derives
     * a name-based (MD5, version 3) UUID from the device's ANDROID_ID bytes and writes it to both
     * stores, so the same ANDROID_ID always gives the same id. A null ANDROID_ID makes getBytes
     * throw.
     */
    public static String getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("regula_internal_sdk", 0);
        String string = sharedPreferences.getString("_r_uid", null);
        if (string != null) {
            return string;
        }
        String string2 = PreferenceManager.getDefaultSharedPreferences(context).getString("RGLUserID", null);
        if (string2 != null) {
            sharedPreferences.edit().putString("_r_uid", string2).apply();
            string = string2;
        }
        if (string != null) {
            return string;
        }
        String uuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes()).toString();
        sharedPreferences.edit().putString("_r_uid", uuid).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("RGLUserID", uuid).apply();
        return uuid;
    }

    /**
     * An unset flag counts as enabled.
     */
    public static boolean isDefaultEnabled() {
        Boolean bool = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.D;
        if (bool == null) {
            return true;
        }
        return bool.booleanValue();
    }

    /**
     * True when either flag c or flag i is true; unset flags count as false.
     */
    public static boolean isAnyEnabled() {
        Boolean bool = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.c;
        if (bool == null || !bool.booleanValue()) {
            Boolean bool2 = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.i;
            if (bool2 == null || !bool2.booleanValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An unset flag counts as disabled.
     */
    public static boolean isFeatureEnabled() {
        if (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.a == null) {
            return false;
        }
        return com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.a.booleanValue();
    }

    /**
     * Compares only major and minor against the fixed 5.8 and returns true only when str is
     * strictly lower; equal or higher gives false. For example "5.7.1" gives true, "5.8.0" false,
     * "4.9" true, and null, read as [0, 0], true. Any parse exception is printed and gives false.
     */
    public static boolean isVersionAtMost(String str) {
        try {
            Integer[] parseVersion = parseVersion(str);
            Integer[] parseVersion2 = parseVersion("5.8.25116.25619");
            int intValue = parseVersion[0].intValue();
            int intValue2 = parseVersion[1].intValue();
            int intValue3 = parseVersion2[0].intValue();
            int intValue4 = parseVersion2[1].intValue();
            if (intValue > intValue3 || (intValue >= intValue3 && intValue2 >= intValue4)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs only if the database still exists in the default database directory. The database and
     * each extra file, named by appending the DATABASE_EXTRA_FILES suffixes, are moved to the same
     * names in the no-backup directory. A file whose source is missing is skipped, an existing
     * target is overwritten after a warning, and each rename outcome is logged without throwing.
     */
    public static final void migrateWorkDatabase(Context context) {
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        if (databasePath.exists()) {
            RequestConfig.get().debug(WorkDatabaseConfig.TAG, "Migrating WorkDatabase to the no-backup directory");
            File databasePath2 = context.getDatabasePath("androidx.work.workdb");
            File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), "androidx.work.workdb");
            String[] b = WorkDatabaseConfig.DATABASE_EXTRA_FILES;
            int capacity = MathUtils.mapCapacity(b.length);
            Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (String str : b) {
                linkedHashMap.put(new File(databasePath2.getPath() + str), new File(file.getPath() + str));
            }
            Map singletonMap;
            if (linkedHashMap.isEmpty()) {
                singletonMap = Collections.singletonMap(databasePath2, file);
            } else {
                // Insertion order puts the extra files first and the main database last, and the
                // loop moves them in that order.
                singletonMap = new LinkedHashMap(linkedHashMap);
                singletonMap.put(databasePath2, file);
            }
            for (Map.Entry entry : (Set<Map.Entry>) singletonMap.entrySet()) {
                File file2 = (File) entry.getKey();
                File file3 = (File) entry.getValue();
                if (file2.exists()) {
                    if (file3.exists()) {
                        RequestConfig.get().warning(WorkDatabaseConfig.TAG, "Over-writing contents of " + file3);
                    }
                    // renameTo reports failure by returning false instead of throwing, so a failed
                    // move is only logged.
                    String str2 = file2.renameTo(file3) ? "Migrated " + file2 + "to " + file3 : "Renaming " + file2 + " to " + file3 + " failed";
                    RequestConfig.get().debug(WorkDatabaseConfig.TAG, str2);
                }
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" so their own method visibly ends there.
        throw (T) thrown;
    }
}
