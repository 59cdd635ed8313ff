/*
 * Static helpers for the reader app, most of which read the global configuration from
 * ReaderFacade.instance() (functionality and the processParams.e() scenario) to choose camera,
 * preview, frame, zoom and size settings. pickPreviewMode, getCameraId, getTargetWidth and
 * isLegacyOnly all build on shouldUseLegacyCamera, and pickPreviewMode also uses
 * isNotBlacklistedModel, so these rules stay consistent with each other. Other groups cover
 * coroutine plumbing (startUndispatched, await, handleCoroutineException), where sneakyThrow
 * rethrows checked exceptions unwrapped. Durations are encoded as a long shifted left one bit,
 * with a low bit of 0 for nanoseconds and 1 for milliseconds. There are also sorted-array binary
 * searches, tombstone compaction of CompactStorage, scroll extent math for a layout manager, file
 * helpers, and diagnostic keys for Crashlytics and analytics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.demo.MainApplication;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public abstract class ReaderUtils {

    public static final int[] EMPTY_INTS = {};
    public static final Object[] EMPTY_OBJECTS = {};
    /**
     * Sentinel placed in CompactStorage.values to mark a removed slot; compact finds it by
     * reference identity, so no other object can be mistaken for it.
     */
    public static final Object TOMBSTONE = new Object();

    /**
     * Returns 1.3 only when all three hold: a demo build, scenario "FullAuth" and i == 0. In every
     * other case it returns the configured functionality.r.
     */
    public static float getZoomFactor(int i) {
        if (BuildFlags.isDemoBuild() && com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e().equals("FullAuth") && i == 0) {
            return 1.3f;
        }
        return com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.r;
    }

    /**
     * Passes th to the handler stored in parentContext under coroutineExceptionHandlerKey. When
     * there is no handler, or when looking it up or running it throws, control falls through to
     * GeneralUtils.handleCoroutineException.
     */
    public static final void handleCoroutineException(ParentContext parentContext, Throwable th) {
        try {
            ExceptionHandler exceptionHandler = (ExceptionHandler) parentContext.get(DataStoreKeys.coroutineExceptionHandlerKey);
            if (exceptionHandler != null) {
                exceptionHandler.handleException(th);
                return;
            }
        } catch (Throwable th2) {
            // If the handler rethrew th itself, th is passed on unchanged. Otherwise the handler's
            // failure becomes the reported exception with th attached as suppressed, so neither
            // one is lost.
            if (th != th2) {
                RuntimeException exc = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                DialogFactory.addSuppressed(exc, th);
                th = exc;
            }
        }
        GeneralUtils.handleCoroutineException(parentContext, th);
    }

    /**
     * Maps a single-bit flag 1 << n, for n from 0 to 9, to n; for example 32 gives 5. Any other
     * value, such as 0 or 3, is logged and gives 0, the same result as 1.
     */
    public static int indexOfType(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                DebugLogger.log(ResourceStrings.format(i, "type needs to be >= FIRST and <= LAST, type="));
                return 0;
        }
    }

    /**
     * True only for a non-null, connected device whose model number contains "1120" as a
     * substring; a missing model number gives false.
     */
    public static boolean isModel1120(BLEWrapper b) {
        if (b == null || !b.isConnected()) {
            return false;
        }
        String modelNumber = b.getModelNumber();
        return modelNumber != null && modelNumber.contains("1120");
    }

    /**
     * A null or disconnected wrapper gives false, and a connected model without "1110" gives true.
     * A "1110" model needs a hardware revision of at least 10, so "9" gives false and "12" gives
     * true.
     */
    public static boolean isHardwareRevisionSupported(BLEWrapper bLEWrapper) {
        if (bLEWrapper != null && bLEWrapper.isConnected()) {
            String modelNumber = bLEWrapper.getModelNumber();
            if (modelNumber != null && modelNumber.contains("1110")) {
                try {
                    return Integer.parseInt(bLEWrapper.getHardwareRevision()) >= 10;
                } catch (NumberFormatException exc) {
                    AppLogger logger = (AppLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                    logger.log("Cannot parse hardware revision: " + exc.getMessage());
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True only when obj is a FunctionMarker whose arity equals i. ArityFunction is checked first,
     * so its own getArity wins over any other interface it also implements; a marker that matches
     * none keeps -1 and fails for every non-negative i.
     */
    public static boolean isFunctionOfArity(int i, Object obj) {
        if (!(obj instanceof FunctionMarker)) {
            return false;
        }
        int i2 = -1;
        if (obj instanceof ArityFunction) {
            i2 = ((ArityFunction) obj).getArity();
        } else if (obj instanceof Action) {
            i2 = 0;
        } else if (obj instanceof Invoker) {
            i2 = 1;
        } else if (obj instanceof SuspendFunction2) {
            i2 = 2;
        } else if (obj instanceof Function3) {
            i2 = 3;
        } else if (obj instanceof Function4) {
            i2 = 4;
        } else if (obj instanceof Function6) {
            i2 = 6;
        }
        return i2 == i;
    }

    /**
     * Needs flag functionality.a, a scenario other than "Capture", and functionality.n not equal to 2.
     */
    public static boolean isScanningEnabled() {
        return com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.a && !com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e().equals("Capture") && com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.n != 2;
    }

    /** Whether the reader can read RFID chips here (NFC is there). */
    public static boolean isEnabled() {
        return com.ralnevio.documentreader.api.ReaderFacade.instance().C();
    }

    public static boolean isPreviewEnabled() {
        return com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.d;
    }

    /**
     * False if Build.MODEL is in the configured list functionality.w, or matches the built-in list exactly;
     * "SM-G920F" is not matched. A null functionality.w leaves only the built-in list.
     */
    public static boolean isNotBlacklistedModel() {
        if (com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.w == null || !com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.w.contains(Build.MODEL)) {
            String model = Build.MODEL;
            // Build.MODEL is null-checked first because a switch on a null String throws
            // NullPointerException.
            if (model != null) {
                switch (model) {
                    case "SM-G920":
                    case "SM-G925":
                    case "SM-G930":
                    case "SM-G935":
                    case "SM-G950":
                    case "SM-G955":
                    case "SM-G960":
                    case "SM-G965":
                    case "SM-N930":
                    case "SM-G891A":
                    case "SM-G900A":
                    case "LG-V495":
                        return false;
                    default:
                        break;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True when the configured flag functionality.i is set or the build is a demo build.
     */
    public static boolean shouldUseLegacyCamera() {
        return com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.i || BuildFlags.isDemoBuild();
    }

    /**
     * True only when functionality.i is set outside a demo build, because a demo build alone also makes
     * shouldUseLegacyCamera true.
     */
    public static boolean isLegacyOnly() {
        // The getClass call only acts as a null check on functionality.
        com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.getClass();
        return shouldUseLegacyCamera() && !BuildFlags.isDemoBuild();
    }

    /**
     * Allocates a buffer sized by file.length() cast to int and fills it with one read call. On an
     * IOException the error is logged and the buffer is still returned, so an empty file gives a
     * zero-length array.
     */
    public static byte[] readFileBytes(File file) {
        int length = (int) file.length();
        byte[] bArr = new byte[length];
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
            bufferedInputStream.read(bArr, 0, length);
            bufferedInputStream.close();
        } catch (IOException ex) {
            Logger2.logError(ex);
        }
        return bArr;
    }

    /**
     * Binary search of the first values.length entries of sortedIndex.hashes for i + 1. It returns
     * the index of a match, or else the insertion point, which is the first entry greater than i.
     * Example: hashes {2, 5, 9} with i = 5 search for 6 and return 2.
     */
    public static final int searchNextIndex(SortedIndex sortedIndex, int i) {
        int[] iArr = sortedIndex.hashes;
        int i2 = i + 1;
        int length = sortedIndex.values.length;
        // Null check on hashes before the search.
        iArr.getClass();
        int i3 = length - 1;
        int i4 = 0;
        while (true) {
            if (i4 <= i3) {
                // The unsigned shift keeps the midpoint non-negative even if i4 + i3 overflows
                // int.
                int i5 = (i4 + i3) >>> 1;
                int i6 = iArr[i5];
                if (i6 < i2) {
                    i4 = i5 + 1;
                } else if (i6 <= i2) {
                    return i5;
                } else {
                    i3 = i5 - 1;
                }
            } else {
                return i4;
            }
        }
    }


    /**
     * Sends core version, core mode, API version and database version as Crashlytics custom keys,
     * together with fixed face versions and a branch string. When coreInfo is missing, all four
     * reader values are sent as empty strings.
     */
    public static void setCrashlyticsKeys() {
        CoreInfo coreInfo = com.ralnevio.documentreader.api.ReaderFacade.instance().coreInfo;

        String coreVersion = "";
        String coreMode;
        String apiVersion;
        String dbVersion;
        if (coreInfo != null) {
            String version = (String) coreInfo.version;
            if (version == null) {
                version = "";
            }

            coreMode = (String) coreInfo.mode;
            if (coreMode == null) {
                coreMode = "";
            }

            DatabaseInfo dbInfo = (DatabaseInfo) coreInfo.databaseInfo;
            if (dbInfo != null) {
                // The database version is parked in coreVersion and moved into dbVersion below. A
                // missing databaseInfo therefore leaves dbVersion as the empty string.
                coreVersion = (String) dbInfo.version;
            }

            // The fixed API version is reported only when coreInfo exists.
            apiVersion = "9.10.13734";
            dbVersion = coreVersion;
            coreVersion = version;
        } else {
            apiVersion = "";
            dbVersion = "";
            coreMode = "";
        }
        AppContext.getInstance().getClass();
        AppContext.getInstance().getClass();
        FirebaseCrashlytics.getInstance().setCustomKey("DocReader Core version", coreVersion);
        FirebaseCrashlytics.getInstance().setCustomKey("DocReader Core mode", coreMode);
        FirebaseCrashlytics.getInstance().setCustomKey("DocReader API version", apiVersion);
        FirebaseCrashlytics.getInstance().setCustomKey("Database version", dbVersion);
        FirebaseCrashlytics.getInstance().setCustomKey("Face API version", "8.4.5667");
        FirebaseCrashlytics.getInstance().setCustomKey("Face Core version", "8.4.2127");
        int appState = MainApplication.appState;
        FirebaseCrashlytics.getInstance()
                .setCustomKey("Branch",
                "App=master, DocReaderAPI=develop, DocReaderCore=develop, FaceAPI=develop, FaceCore=develop, CommonAPI=develop, BTDeviceAPI=develop");
    }

    /**
     * Shows the status demo when the "showVerificationStatusesDemo" preference is still true (its
     * default) or a resultsHolder exists, and updateStatusIcons then succeeds. It posts a
     * DispatchRunnable to the main looper after 100 ms and clears the preference. In every other
     * case the listener is dismissed at once with null.
     */
    public static final void showVerificationStatusesDemo(ResultsActivityTabbed resultsActivityTabbed, ContactSalesDismissListener contactSalesDismissListener) {
        contactSalesDismissListener.getClass();
        if ((resultsActivityTabbed.preferences.getBoolean("showVerificationStatusesDemo", true) || resultsActivityTabbed.resultsHolder != null) && resultsActivityTabbed.updateStatusIcons(resultsActivityTabbed.statusesBinding)) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(9, resultsActivityTabbed, contactSalesDismissListener), 100L);
            resultsActivityTabbed.preferences.edit().putBoolean("showVerificationStatusesDemo", false).apply();
            return;
        }
        contactSalesDismissListener.onDismiss(null);
    }

    /**
     * Invokes suspendFunction2 on the calling thread with suspendLambdaBase2 and
     * suspendLambdaBase. If that call throws, the failure is wrapped in CompletedFailure and fed
     * on like a result. A COROUTINE_SUSPENDED result is returned as is, and any other result goes
     * to suspendLambdaBase.invokeSuspend.
     */
    public static final Object startUndispatched(SuspendLambdaBase suspendLambdaBase, SuspendLambdaBase suspendLambdaBase2, SuspendFunction2 suspendFunction2) {
        try {
            Object coroutine;
            try {
                // The ClassCastException raised for a function whose arity is not 2 is also caught
                // just below and becomes a CompletedFailure.
                checkFunctionArity(2, suspendFunction2);
                coroutine = suspendFunction2.invoke(suspendLambdaBase2, suspendLambdaBase);
            } catch (Throwable th) {
                coroutine = new CompletedFailure(th, false);
            }
            Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (coroutine != result) {
                Object invokeSuspend = suspendLambdaBase.invokeSuspend(coroutine);
                // UNDECIDED leaves the result as COROUTINE_SUSPENDED. A CompletedFailure is
                // rethrown as its cause, and any other value is wrapped by
                // CoroutineResult.success.
                if (invokeSuspend != CoroutineResult.UNDECIDED) {
                    if (invokeSuspend instanceof CompletedFailure) {
                        throw ((CompletedFailure) invokeSuspend).cause;
                    }
                    result = CoroutineResult.success(invokeSuspend);
                }
            }
            return result;
        } catch (Throwable th2) {
            // Checked throwables leave the method unwrapped through sneakyThrow.
            throw sneakyThrow(th2);
        }
    }

    /**
     * Always throws a ClassCastException with the message "<class name> cannot be cast to <str>",
     * using "null" for a null obj. This class's name is passed to FieldUtils.setTraceClassName
     * before the throw.
     */
    public static void throwClassCast(Object obj, String str) {
        String obj2;
        StringBuilder result = new StringBuilder();
        if (obj == null) {
            obj2 = "null";
        } else {
            obj2 = obj.getClass().getName();
        }
        result.append(obj2);
        result.append(" cannot be cast to ");
        result.append(str);
        ClassCastException exc = new ClassCastException(result.toString());
        FieldUtils.setTraceClassName(exc, ReaderUtils.class.getName());
        throw exc;
    }

    /**
     * Units ordered after SECONDS go through longToDuration, which handles range limits. For
     * seconds or finer, any int count fits in nanoseconds, so the count is converted and shifted
     * left, leaving a 0 low bit. Example: 3 MILLISECONDS gives 3,000,000 ns, encoded as 6,000,000.
     */
    public static final long intToDuration(int i, DurationUnit durationUnit) {
        if (durationUnit.compareTo(DurationUnit.SECONDS) > 0) {
            return longToDuration(i, durationUnit);
        }
        long convert = TimeUnit.NANOSECONDS.convert((long) i, durationUnit.timeUnit) << 1;
        int i2 = DurationStatics.initMarker;
        int i3 = DurationJvmStatics.initMarker;
        return convert;
    }

    /**
     * A count within the nanosecond limit, expressed in the given unit, is stored as nanoseconds
     * shifted left one bit. Larger counts are converted to milliseconds, clamped and encoded by
     * millisToDuration. Example: 100000 DAYS exceeds the limit of about 53375 days and becomes
     * 8,640,000,000,000 ms.
     */
    public static final long longToDuration(long j, DurationUnit durationUnit) {
        TimeUnit timeUnit = durationUnit.timeUnit;
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        long convert = timeUnit.convert(4611686018426999999L, timeUnit2);
        if (-convert <= j && j <= convert) {
            long convert2 = timeUnit2.convert(j, timeUnit) << 1;
            int i = DurationStatics.initMarker;
            int i2 = DurationJvmStatics.initMarker;
            return convert2;
        }
        return millisToDuration(JsonUtils.clamp(TimeUnit.MILLISECONDS.convert(j, timeUnit), -4611686018427387903L, 4611686018427387903L));
    }

    /**
     * Runs callable with the thread's StrictMode policy set to LAX. The caller's previous policy
     * is restored in finally, even when call throws.
     */
    public static Object callWithLaxPolicy(Callable callable) throws Exception {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    // Decodes a zig-zag encoded int.
    public static int toInt(int i) {
        // Example: 3 decodes to -2 and 4 decodes to 2.
        return (i >>> 1) ^ (-(i & 1));
    }

    // Decodes a zig-zag encoded long.
    public static long toLong(long j) {
        return (j >>> 1) ^ (-(j & 1));
    }

    /**
     * Returns a fresh map of platform, OS API level, SDK and core details, host app identity from
     * ImageLoader, and device model. Without a resultPayload, the sdkVersion, coreVersion and
     * coreMode keys are still present with null values, which HashMap accepts.
     */
    public static HashMap buildAnalyticsParams() {
        ResultPayload resultPayload = AppContext.getInstance().resultPayload;
        String coreVersion;
        String coreMode;
        String sdkVersion;
        if (resultPayload != null) {
            coreVersion = resultPayload.coreVersion;
            coreMode = resultPayload.coreMode;
            sdkVersion = "8.4.5667";
        } else {
            coreVersion = null;
            coreMode = null;
            sdkVersion = null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("platform", "Android");
        hashMap.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put("sdkVersion", sdkVersion);
        hashMap.put("coreVersion", coreVersion);
        hashMap.put("coreMode", coreMode);
        hashMap.put("hostAppVersion", ImageLoader.appVersion);
        hashMap.put("hostAppId", ImageLoader.appId);
        hashMap.put("deviceModel", Build.MODEL);
        hashMap.put("userID", ImageLoader.userId);
        return hashMap;
    }

    /**
     * Removes TOMBSTONE slots in place by sliding each live value and its hash down to the next
     * free index, keeping their order. It then sets size to the live count and clears dirty.
     * Example: values {a, T, b} with size 3 become {a, b, null} with size 2.
     */
    public static final void compact(CompactStorage compactStorage) {
        int i = compactStorage.size;
        int[] iArr = compactStorage.hashes;
        Object[] objArr = compactStorage.values;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != TOMBSTONE) {
                if (i3 != i2) {
                    iArr[i2] = iArr[i3];
                    objArr[i2] = obj;
                    // Clears the slot the entry was moved out of.
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        compactStorage.dirty = false;
        compactStorage.size = i2;
    }

    /**
     * Starts a new line and indents it by two spaces per level; for example, i = 3 appends a
     * newline and six spaces. An i of zero or below gives only the newline.
     */
    public static void appendIndent(int i, StringBuilder sb) {
        sb.append("\n");
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("  ");
        }
    }

    /**
     * When the future is already done, its value is returned at once, and an ExecutionException is
     * unwrapped so the caller sees the original cause. Otherwise coroutineLambda is suspended on a
     * CancellableContinuation that a listener on the future completes. An InvokeHandler holding
     * the future is registered to run on cancellation.
     */
    public static final Object await(ListenableFuture listenableFuture, CoroutineLambda coroutineLambda) {
        try {
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                if (listenableFuture.isDone()) {
                    return BillingError.getUninterruptibly(listenableFuture);
                }
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                FieldUtils.failUnreachable();
                throw null;
            }

            CancellableContinuation cancellableContinuation = new CancellableContinuation(1, FieldUtils.getContinuation(coroutineLambda));
            listenableFuture.addListener(new FutureCompletionListener(listenableFuture, cancellableContinuation, 1), DirectExecutor.INSTANCE);
            cancellableContinuation.invokeOnCancellation(new InvokeHandler(1, listenableFuture));
            return cancellableContinuation.getResult();

        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * A null obj passes. A non-null obj that is not a function of arity i throws a
     * ClassCastException naming kotlin.jvm.functions.Function<i>, for example Function2 when i =
     * 2.
     */
    public static void checkFunctionArity(int i, Object obj) {
        if (obj != null && !isFunctionOfArity(i, obj)) {
            throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
            throw null;
        }
    }

    /**
     * Searches the first size entries of an ascending iArr for key. It returns the matching index,
     * or -(insertion point + 1) so that a miss is always negative. Example: {1, 4, 7} with key 5
     * ends at low = 2 and returns -3; size 0 returns -1.
     */
    public static final int binarySearchInts(int size, int key, int[] iArr) {
        iArr.getClass();

        int iFirstIndex = 0;
        int lastIndex = size - 1;
        while (iFirstIndex <= lastIndex) {
            int mid = (iFirstIndex + lastIndex) >>> 1;
            int i2 = iArr[mid];
            if (i2 < key) {
                iFirstIndex = mid + 1;
            } else if (i2 <= key) {
                return mid;
            } else {
                lastIndex = mid - 1;
            }
        }
        return -(iFirstIndex + 1);
    }

    /**
     * Same contract as binarySearchInts, but for longs, with the parameters in the order array,
     * size, key.
     */
    public static final int binarySearchLongs(long[] jArr, int size, long j) {
        jArr.getClass();

        int iFirstIndex = 0;
        int lastIndex = size - 1;
        while (iFirstIndex <= lastIndex) {
            int mid = (iFirstIndex + lastIndex) >>> 1;
            long j2 = jArr[mid];
            if (j2 < j) {
                iFirstIndex = mid + 1;
            } else if (j2 <= j) {
                return mid;
            } else {
                lastIndex = mid - 1;
            }
        }
        return -(iFirstIndex + 1);
    }

    /**
     * Returns 0 when there are no children or items, or when either view is null. With z false,
     * the result is the count of positions from v to anchorView inclusive, so positions 4 and 9
     * give 6. With z true, it is the pixel distance from v's decorated start to anchorView's
     * decorated end, capped at the total space.
     */
    public static int computeItemSpan(LayoutState state, ScrollHelper orientationHelper, View v, View anchorView, LayoutManagerHelper lm, boolean z) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || v == null || anchorView == null) {
            return 0;
        }
        if (!z) {
            return Math.abs(LayoutManagerHelper.getPosition(v) - LayoutManagerHelper.getPosition(anchorView)) + 1;
        }
        return Math.min(orientationHelper.getTotalSpace(), orientationHelper.getDecoratedEnd(anchorView) - orientationHelper.getDecoratedStart(v));
    }

    public static int computeItemOffset(LayoutState state, ScrollHelper orientationHelper, View v, View anchorView, LayoutManagerHelper lm, boolean z, boolean z2) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || v == null || anchorView == null) {
            return 0;
        }

        int min = Math.min(LayoutManagerHelper.getPosition(v), LayoutManagerHelper.getPosition(anchorView));
        int max = Math.max(LayoutManagerHelper.getPosition(v), LayoutManagerHelper.getPosition(anchorView));

        // With z2, this counts the items after the higher position; otherwise it counts the items
        // before the lower one. Example: with 20 items and positions 4 and 9, z2 gives 20 - 9 - 1
        // = 10, and no z2 gives 4.
        int max2 = z2 ? Math.max(0, (state.getItemCount() - max) - 1) : Math.max(0, min);
        if (!z) {
            return max2;
        }
        // Turns the item count into pixels using the average visible item size, then adds how far
        // v's start sits before the padded start. Example: v starts at -30, the anchor ends at 570
        // and the padding is 0, so 600 / 6 = 100 px per item and 4 * 100 + 30 = 430.
        return Math.round((max2 * ((float) Math.abs(orientationHelper.getDecoratedEnd(anchorView) - orientationHelper.getDecoratedStart(v)) / (Math.abs(LayoutManagerHelper.getPosition(v) - LayoutManagerHelper.getPosition(anchorView)) + 1))) + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(v)));
    }

    /**
     * With z false, the range is simply the item count. With z true, it is the average visible
     * item size times the item count, truncated; for example, 600 px over 6 items with 20 items
     * gives 2000.
     */
    public static int computeItemSize(LayoutState state, ScrollHelper orientationHelper, View v, View anchorView, LayoutManagerHelper lm, boolean z) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || v == null || anchorView == null) {
            return 0;
        }
        if (!z) {
            return state.getItemCount();
        }
        return (int) (((float) (orientationHelper.getDecoratedEnd(anchorView) - orientationHelper.getDecoratedStart(v))) / ((float) (Math.abs(LayoutManagerHelper.getPosition(v) - LayoutManagerHelper.getPosition(anchorView)) + 1)) * ((float) state.getItemCount()));
    }

    /**
     * Streams file into file2 in 1024-byte chunks until read returns 0 or -1. FileOutputStream
     * creates or truncates file2. Any failure while opening or copying is logged and not rethrown.
     */
    public static void copyFile(File file, File file2) {
        try (InputStream inputStream = new FileInputStream(file);
             OutputStream outputStream = new FileOutputStream(file2)) {
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        inputStream.close();
                        outputStream.close();
                        return;
                    }
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        } catch (Exception e2) {
            Logger2.logError(e2);
        }
    }

    /** Makes the folder at path, with its parents, when it is missing; a null path is skipped. */
    public static void prepareFolder(String path) {
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    /**
     * Deletes files and recurses into subdirectories before deleting path itself, because
     * File.delete removes only empty directories. A missing path reaches only the final delete,
     * and the delete results are not checked.
     */
    public static void deleteRecursively(String path) {
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null for a plain file or a directory that cannot be listed, and
            // null is treated as zero entries.
            for (int i = 0; i < (files != null ? files.length : 0); i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i].getPath());
                } else {
                    files[i].delete();
                }
            }
        }
        file.delete();
    }

    public static boolean isLoggingEnabled() {
        return com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.m;
    }

    /**
     * Encodes a millisecond count as j shifted left one bit with the low bit set, which separates
     * it from the nanosecond form; for example, 5 ms gives 11.
     */
    public static final long millisToDuration(long j) {
        int i = DurationStatics.initMarker;
        int i2 = DurationJvmStatics.initMarker;
        return (j << 1) + 1;
    }

    /**
     * The result is always one of "none", "max", "id1" or "document", and the checks run in
     * priority order. "none" comes first, then "max" whenever z holds. The default "id1" becomes
     * "document" when detection and functionality.i are both on, or "max" when both offsets are zero.
     */
    public static String resolveFrameMode(CameraCallback cameraCallback, boolean z, int i, int i2, boolean z2) {
        if (cameraCallback != null) {
            String scenario = cameraCallback.scenario;
            // Gives "none" when z holds without z2, or for Capture and FullAuth when i equals i2
            // on a tablet or demo build.
            if (scenario != null && ((z && !z2) || ((scenario.equals("Capture") || scenario.equals("FullAuth")) && i == i2 && (BuildFlags.isTablet() || BuildFlags.isDemoBuild())))) {
                return "none";
            }
        }
        // z can still be true here only if z2 was also true, so that combination gives "max".
        if (cameraCallback != null && cameraCallback.scenario != null && z) {
            return "max";
        }
        String frame;
        // Capture starts from "max", so the id1 refinements below are skipped for it.
        if (cameraCallback != null && "Capture".equals(cameraCallback.scenario)) {
            frame = "max";
        } else {
            frame = "id1";
        }
        com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.getClass();
        String key;
        if ("id1".equals(frame) && cameraCallback != null) {
            if (cameraCallback.detectDocument && com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.i) {
                key = "document";
            } else if (cameraCallback.offsetX == 0.0d && cameraCallback.offsetY == 0.0d) {
                key = "max";
            } else {
                key = frame;
            }
        } else {
            key = frame;
        }
        switch (key) {
            case "id1":
            case "max":
            case "none":
            case "document":
                return key;
            default:
                return frame;
        }
    }

    /**
     * Because && binds tighter than ||, resolutions above 2560x1920 on an allowed model go
     * straight to 2. FullAuth, and Capture with the legacy camera, also give 2. Otherwise a camera
     * API setting (functionality.cameraMode: 0 auto, 1 Camera1, 2 Camera2) other than 0 or 2 gives 1.
     */
    public static int pickPreviewMode(int i, int i2) {
        if (i <= 2560 && i2 <= 1920 || !isNotBlacklistedModel()) {
            if (!com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e().equals("FullAuth")
                    && (!com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e().equals("Capture") || !shouldUseLegacyCamera())) {
                if (com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.cameraMode != 0 && com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.cameraMode != 2) {
                    return 1;
                }
                // When cameraMode is 0 or 2, a blacklisted model still gets 1. Example: 1920x1080
                // on "SM-G930" with cameraMode 0, outside FullAuth and Capture, returns 1.
                return isNotBlacklistedModel() ? 2 : 1;
            }
            return 2;
        }
        return 2;
    }

    /**
     * Returns 0 for a null callback or a FullAuth callback, and for Capture with the legacy camera
     * on a tablet. Otherwise it returns the intent extra "cameraID", or -1 when that extra is
     * absent. The first check reads the callback's scenario, while the second reads the global
     * processParams scenario.
     */
    public static int getCameraId(CaptureActivity3 captureActivity, CameraCallback cameraCallback) {
        if (cameraCallback == null || cameraCallback.scenario.equals("FullAuth")) {
            return 0;
        }
        if (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e().equals("Capture") && shouldUseLegacyCamera() && BuildFlags.isTablet()) {
            return 0;
        }
        return captureActivity.getIntent().getIntExtra("cameraID", -1);
    }

    public static String getResourceNameOrId(Context context, int i) {
        String id;
        context.getClass();
        // Values up to 16777215 (0xFFFFFF) are returned as decimal text without a lookup; for
        // example, 42 gives "42". Larger values fall back to the number when no resource matches.
        if (i <= 16777215) {
            return String.valueOf(i);
        }
        try {
            id = context.getResources().getResourceName(i);
        } catch (Resources.NotFoundException unused) {
            id = String.valueOf(i);
        }
        id.getClass();
        return id;
    }

    public abstract int getChildOffset(View view, ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getOrientation();

    public abstract ViewPropertyAnimator animateChild(View view, int i);

    /**
     * Always returns 0; the getClass call only checks that functionality is non-null.
     */
    public static int getDefaultMode() {
        com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.getClass();
        return 0;
    }

    /**
     * From UPSIDE_DOWN_CAKE onward, the call is delegated to ParcelableHelper. Earlier releases
     * use the untyped getParcelable and return null when the value is missing or is not an
     * instance of clazz.
     */
    public static Object getParcelable(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return ParcelableHelper.getParcelable(bundle, key, clazz);
        }
        Parcelable parcel = bundle.getParcelable(key);
        return !clazz.isInstance(parcel) ? null : parcel;
    }

    /**
     * The configured width functionality.p wins. Without it, FullAuth on a phone with the legacy camera uses
     * 1440, and any other case uses the callback's default.
     */
    public static int getTargetWidth(CameraCallback cameraRequest) {
        Integer num = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.p;
        if (num == null && cameraRequest.scenario.equals("FullAuth") && !BuildFlags.isTablet() && shouldUseLegacyCamera()) {
            num = 1440;
        }
        return num != null ? num : cameraRequest.defaultWidth;
    }

    /**
     * A configured height in functionality.o overrides the callback's defaultHeight; unlike the
     * width, there is no scenario-specific fallback.
     */
    public static int getTargetHeight(CameraCallback cameraRequest) {
        Integer num = com.ralnevio.documentreader.api.ReaderFacade.instance().functionality.o;
        return num == null ? cameraRequest.defaultHeight : num;
    }

    /**
     * Maps an extension to a code from 0 to 10 by exact, case-sensitive match. Any unknown
     * extension, including "PA", returns 0, the same code as "pa".
     */
    public static int parseFileTypeCode(String extension) {
        if (extension.equals("pa")) {
            return 0;
        } else if (extension.equals("ta")) {
            return 1;
        } else if (extension.equals("ldif")) {
            return 2;
        } else if (extension.equals("crl")) {
            return 3;
        } else if (extension.equals("ml")) {
            return 4;
        } else if (extension.equals("defl")) {
            return 5;
        } else if (extension.equals("devl")) {
            return 6;
        } else if (extension.equals("bl")) {
            return 7;
        } else if (extension.equals("ldif_ta")) {
            return 8;
        } else if (extension.equals("ml_ta")) {
            return 9;
        } else {
            return extension.equals("cbor") ? 10 : 0;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
