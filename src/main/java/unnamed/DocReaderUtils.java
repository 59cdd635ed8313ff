/*
 * Collects static helpers for an Android document-capture UI. One group reads saved settings from
 * SharedPreferences and resolves look-and-feel overrides from the customization object of the
 * ReaderFacade singleton, with resource defaults behind them. Another checks app themes before
 * styled attributes are read. Others parse JSON through the stream reader, build Bundles, turn
 * menu sources into ScenarioMenuItem objects, wait on or combine UpdateInfoTask results, map Java
 * class names to Kotlin ones and write tagged log lines. Customization lookups read the singleton
 * on every call, so later changes to it are seen without any caching here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.util.TypedValue;
import android.widget.EdgeEffect;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.ralnevio.common.http.HttpRequestBuilder;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Besides the static helpers, offers overridable instance hooks and the abstract newInstance,
 * which every concrete subclass must implement.
 */
public abstract class DocReaderUtils {
    /**
     * The class argument is accepted but neither stored nor used.
     */
    public DocReaderUtils(Class clazz) {
    }

    public DocReaderUtils() {
    }

    /**
     * Empty here; setCaptureEnabled and setAnimationEnabled only have an effect in a subclass that
     * overrides them.
     */
    public void setCaptureEnabled(boolean enabled) {
    }

    public void setAnimationEnabled(boolean enabled) {
    }

    /** False unless a subclass overrides it. */
    public boolean isInitialized() {
        return false;
    }

    /**
     * Declares the reflection exceptions IllegalAccessException and InvocationTargetException, so
     * every caller must handle or rethrow them.
     */
    public abstract Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException;

    /**
     * Each array holds one theme attribute and is handed to checkThemeStyle, which reports a
     * problem when the current theme gives that attribute no value. checkThemeAttributes pairs
     * colorPrimary with the name Theme.AppCompat and colorPrimaryVariant with
     * Theme.MaterialComponents.
     */
    public static final int[] appCompatThemeAttrs = {R.attr.colorPrimary};
    public static final int[] materialThemeAttrs = {R.attr.colorPrimaryVariant};
    public static boolean verboseEnabled = false;
    public static boolean debugEnabled = false;
    /** Face matches go to the offline client instead of the service when set. */
    public static boolean offlineMode = false;

    /**
     * Reads the showMetadata flag; a missing key counts as false.
     */
    public static boolean shouldShowMetadata(SharedPreferences preferences) {
        return preferences.getBoolean("showMetadata", false);
    }

    /**
     * A stored -1 and a missing key both mean no saved width and give null, so callers can tell an
     * unset size from a real one. Any other int, including 0, is boxed and returned.
     */
    public static Integer getCameraPreviewWidth(SharedPreferences preferences) {
        int previewWidth = preferences.getInt("cameraPreviewWidth", -1);
        if (previewWidth == -1) {
            return null;
        }
        return previewWidth;
    }

    /**
     * Same rule as the width: -1 or no entry under cameraPreviewHeight yields null.
     */
    public static Integer getCameraPreviewHeight(SharedPreferences preferences) {
        int previewHeight = preferences.getInt("cameraPreviewHeight", -1);
        if (previewHeight == -1) {
            return null;
        }
        return previewHeight;
    }

    /**
     * Never returns null. A missing key passes a null string to JsonMapper, and any exception or
     * null result from parsing falls back to a new InternalAppParams built with its no-argument
     * constructor.
     */
    public static InternalAppParams loadInternalAppParams(SharedPreferences prefs) {
        InternalAppParams appParams = null;
        try {
            String paramsString = prefs.getString("internal_app_params", null);
            appParams = (InternalAppParams) new JsonMapper().fromJson(paramsString, InternalAppParams.class);
        } catch (Exception ignored) {
        }
        return appParams == null ? new InternalAppParams() : appParams;
    }

    /**
     * Divides by one million, so units are decimal rather than powers of 1024. Below 0.1 MB the
     * value is scaled to KB and above 500 MB to GB: 50000 bytes prints 50.00 KB, 2500000 prints
     * 2.50 MB and 750000000 prints 0.75 GB. String.format uses the default locale, so the decimal
     * separator follows it.
     */
    public static String formatFileSize(long bytes) {
        double fileSize = (double) bytes / 1000000.0d;
        String suffix = "MB";
        if (fileSize < 0.1d) {
            fileSize *= 1000.0d;
            suffix = "KB";
        } else if (fileSize > 500.0d) {
            fileSize /= 1000.0d;
            suffix = "GB";
        }
        return String.format("%.2f %s", fileSize, suffix);
    }

    /**
     * Sums file lengths depth-first, recursing into every entry that is not a plain file, and
     * prints each file's name and length to standard output along the way. The argument must be a
     * readable directory, since the array from listFiles is used directly.
     */
    public static long getDirectorySize(File directory) {
        File[] files = directory.listFiles();
        long total = 0L;
        for (File child : files) {
            long length;
            if (child.isFile()) {
                System.out.println(child.getName() + " " + child.length());
                length = child.length();
            } else {
                length = getDirectorySize(child);
            }
            total = length + total;
        }
        return total;
    }

    // The stored value may be a color resource id; such ids are resolved to the color itself.
    public static long resolveResourceLong(AnimationDurationKey key, Resources resources) {
        // Looks up key in customization.j; no entry gives 0. The long is narrowed to an int for
        // the resource lookup, so only its low 32 bits count. A number that is not a resource id
        // makes getResourceTypeName throw NotFoundException, which is swallowed, so the stored
        // number itself is returned. A resource id of any type other than color is likewise
        // returned unchanged.
        Long resolvedId = (Long) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.j.get(key);
        if (resolvedId == null) {
            return 0L;
        }
        long fallback = resolvedId;
        int id = (int) fallback;
        try {
            if (resources.getResourceTypeName(id).equals("color")) {
                return resources.getColor(id);
            }
        } catch (Resources.NotFoundException ignored) {
        }
        return fallback;
    }

    /**
     * Differs from resolveResourceLong only in returning null, not 0, when the key has no entry,
     * so callers can tell an unset value from a stored zero.
     */
    public static Long resolveResourceLongOrNull(AnimationDurationKey key, Resources resources) {
        Long resolvedId = (Long) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.j.get(key);
        if (resolvedId == null) {
            return null;
        }
        int id = (int) (long) resolvedId;
        try {
            if (resources.getResourceTypeName(id).equals("color")) {
                return (long) resources.getColor(id);
            }
        } catch (Resources.NotFoundException ignored) {
        }
        return resolvedId;
    }

    /**
     * EdgeEffectApi31 is consulted only from Android S on; earlier releases always report a
     * distance of 0.
     */
    public static float getEdgeEffectDistance(EdgeEffect value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.getDistance(value);
        }
        return 0.0f;
    }

    /**
     * From Android S on, the helper's return value is passed back as the consumed distance. On
     * older releases the pull is applied through EdgeEffectApi21 and the whole displacement is
     * reported as consumed.
     */
    public static float pullEdgeEffect(EdgeEffect value, float displacement, float edgeX) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.onPullDistance(value, displacement, edgeX);
        }
        EdgeEffectApi21.onPull(value, displacement, edgeX);
        return displacement;
    }

    public static void applyTypeface(TextStyleKey path, android.content.Context activity, TextView target) {
        // A null target is ignored. A Typeface found in customization.l wins over a font resource id in customization.k.
        // An id of 0, or no entry, leaves the current typeface, and a font that fails to load is
        // skipped.
        if (target != null) {
            Typeface typeface = (Typeface) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.l.get(path);
            if (typeface != null) {
                target.setTypeface(typeface);
                return;
            }
            Integer id = (Integer) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.k.get(path);
            if (id == null || id == 0) {
                return;
            }
            try {
                target.setTypeface(ThreadLocalHolder.getFont(activity, id));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Skips a null view and any entry that is missing, zero or negative. TextView.setTextSize with
     * a single number interprets it in scaled pixels, so a stored 16 becomes 16sp.
     */
    public static void applyTextSize(TextStyleKey path, android.content.Context activity, TextView target) {
        if (target != null) {
            Integer textSize = (Integer) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.m.get(path);
            if (textSize == null || textSize <= 0) {
                return;
            }
            target.setTextSize(textSize);
        }
    }

    /**
     * Every tag gets the TRuntime. prefix. Android releases before O reject log tags longer than
     * 23 characters in Log.isLoggable, so on those releases the tag is cut to 23. The prefix uses
     * 9 of them, so a 20-character name keeps only its first 14 characters there.
     */
    public static String getLogTag(String prefix) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            final int maxTagLength = 23;
            String newTag = "TRuntime.".concat(prefix);
            return newTag.length() > maxTagLength ? newTag.substring(0, maxTagLength) : newTag;
        }
        return "TRuntime.".concat(prefix);
    }

    /**
     * Deletes depth-first: children are removed before their directory because File.delete does
     * not remove a non-empty directory. A path that does not exist skips the listing. Results of
     * delete are not checked, so anything that cannot be removed stays in place and no error is
     * raised.
     */
    public static void deleteRecursively(String p) {
        File f = new File(p);
        if (f.exists()) {
            File[] c = f.listFiles();
            if (c != null) {
                for (int i = 0; i < c.length; i++) {
                    if (c[i].isDirectory()) {
                        deleteRecursively(c[i].getPath());
                    } else {
                        c[i].delete();
                    }
                }
            }
        }
        // Runs for files and directories alike; a directory is removed here only if the loop above
        // emptied it.
        f.delete();
    }

    /**
     * A dark theme picks regWhiteBackground and a light one reg_purple.
     */
    public static int getBackgroundColor(BaseActivity2 activity, boolean isDarkTheme) {
        int color = isDarkTheme ? activity.getResources().getColor(R.color.regWhiteBackground) : activity.getResources().getColor(R.color.reg_purple);
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        return color;
    }

    /**
     * Returns the same color as getBackgroundColor for the given theme flag.
     */
    public static int getCardBackgroundColor(BaseActivity2 activity, boolean isDarkTheme) {
        int color = getBackgroundColor(activity, isDarkTheme);
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        return color;
    }

    public static int getTransparentColor(BaseActivity2 activity) {
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        return 0;
    }

    public static int getHighlightColor() {
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        return -16711936;
    }

    /**
     * Returns the regCameraFrameDefault color when the frame is visible, and -1 otherwise.
     */
    public static int getFrameColor(Context context, boolean isFrameVisible) {
        int color = isFrameVisible ? context.getResources().getColor(R.color.regCameraFrameDefault) : -1;
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        return color;
    }

    /**
     * Maps a page code to a placeholder image. Codes 1, 2 and 4 through 10 each have their own
     * drawable, while 3 and every other code keep reg_id_front. For example, 6 gives
     * reg_id_back_mrz and 3 gives reg_id_front.
     */
    public static int getPageDrawableRes(int resultCode) {
        int pageRes = R.drawable.reg_id_front;
        switch (resultCode) {
            case 1:
                pageRes = R.drawable.reg_passport_single;
                break;
            case 2:
                pageRes = R.drawable.reg_passport_full;
                break;
            case 4:
                pageRes = R.drawable.reg_id_front_mrz;
                break;
            case 5:
                pageRes = R.drawable.reg_id_back;
                break;
            case 6:
                pageRes = R.drawable.reg_id_back_mrz;
                break;
            case 7:
                pageRes = R.drawable.reg_id_back_barcode;
                break;
            case 8:
                pageRes = R.drawable.reg_id_back_mrz_barcode;
                break;
            case 9:
                pageRes = R.drawable.reg_bank_card_front;
                break;
            case 10:
                pageRes = R.drawable.reg_bank_card_back;
                break;
        }
        return pageRes;
    }

    // Returns the customized image for the given slot, or the fallback if none is set.
    public static Drawable getCustomDrawable(int type, Drawable fallback) {
        // Each slot number from 1 to 22 names one string key in customization.n, and the value
        // found there is cast to Drawable.
        HashMap images = com.ralnevio.documentreader.api.ReaderFacade.instance().customization.n;
        String key;
        switch (type) {
            case 1:
                key = "rfidProcessingScreenFailureImage";
                break;
            case 2:
                key = "rfidEnableNfcImage";
                break;
            case 3:
                key = "rfidDisableNfcImage";
                break;
            case 4:
                key = "mdlEnableNfcImage";
                break;
            case 5:
                key = "mdlDisableNfcImage";
                break;
            case 6:
                key = "mdlProcessingScreenFailureImage";
                break;
            case 7:
                key = "nextPageIdCardFront";
                break;
            case 8:
                key = "nextPageIdCardBack";
                break;
            case 9:
                key = "nextPagePassportShift";
                break;
            case 10:
                key = "nextPagePassportFlipStart";
                break;
            case 11:
                key = "nextPagePassportFlipClean";
                break;
            case 12:
                key = "nextPagePassportFlipTop";
                break;
            case 13:
                key = "nextPagePassportFlipBottom";
                break;
            case 14:
                key = "helpAnimation";
                break;
            case 15:
                key = "livenessAnimation";
                break;
            case 16:
                key = "borderBackground";
                break;
            case 17:
                key = "torchButtonOn";
                break;
            case 18:
                key = "torchButtonOff";
                break;
            case 19:
                key = "captureButton";
                break;
            case 20:
                key = "switchButton";
                break;
            case 21:
                key = "closeButton";
                break;
            case 22:
                key = "multipageButton";
                break;
            default:
                // Any type outside 1 to 22 ends the call here, because throw null raises a
                // NullPointerException.
                throw null;
        }
        Drawable custom = (Drawable) images.get(key);
        // A slot with no entry yields the caller's fallback, which may itself be null; the page
        // and flash helpers pass null and then choose a resource image themselves.
        if (custom == null) {
            return fallback;
        }
        return custom;
    }

    /**
     * Precedence: strategy max gives 0. Next, a positive customization.f wins. With no AuthRequest
     * the default 1.42 applies. When useAuthRequestData is set, a positive altDocumentRatio is
     * used. Strategy document then forces 1.42, and otherwise a positive documentRatio or else
     * 1.42. So strategy document with documentRatio 1.5 and no usable alternate yields 1.42, while
     * any other non-max strategy yields 1.5. strategyName must be non-null because equals is
     * called on it.
     */
    public static double getDocumentAspectRatio(String strategyName, boolean useAuthRequestData, AuthRequest authRequest) {
        boolean isStrategyMax = strategyName.equals("max");
        if (isStrategyMax) {
            return 0;
        }

        // A null or non-positive Float falls through; a positive one is widened to double and
        // returned.
        Float widthRatio = com.ralnevio.documentreader.api.ReaderFacade.instance().customization.f;
        if (widthRatio != null && widthRatio > 0) {
            return widthRatio;
        }

        if (authRequest == null) {
            return 1.42;
        }

        // The alternate ratio is read only when the caller asks for auth-request data, and then it
        // outranks the fixed value of the document strategy.
        if (useAuthRequestData && authRequest.altDocumentRatio > 0) {
            return authRequest.altDocumentRatio;
        }

        boolean isStrategyDocument = strategyName.equals("document");
        if (isStrategyDocument) {
            return 1.42;
        }

        if (authRequest.documentRatio > 0) {
            return authRequest.documentRatio;
        }

        return 1.42;
    }

    /**
     * For example, a strategy other than max or document, with useAuthRequestData false and
     * frameRatio 1.7, returns 1.7. The same request with useAuthRequestData true and altFrameRatio
     * 1.4 returns 1.4.
     */
    public static double getFrameAspectRatio(String strategyName, boolean useAuthRequestData, AuthRequest authRequest) {
        // Same precedence as getDocumentAspectRatio, using customization.e, altFrameRatio and frameRatio, with
        // 1.59 as the default.
        boolean isStrategyMax = strategyName.equals("max");
        if (isStrategyMax) {
            return 0;
        }

        Float widthRatio = com.ralnevio.documentreader.api.ReaderFacade.instance().customization.e;
        if (widthRatio != null && widthRatio > 0) {
            return widthRatio;
        }

        if (authRequest == null) {
            return 1.59;
        }

        if (useAuthRequestData && authRequest.altFrameRatio > 0) {
            return authRequest.altFrameRatio;
        }

        boolean isStrategyDocument = strategyName.equals("document");
        if (isStrategyDocument) {
            return 1.59;
        }

        if (authRequest.frameRatio > 0) {
            return authRequest.frameRatio;
        }

        return 1.59;
    }

    /**
     * Tries the override in slot 8 first, then the image for the second page code in pages, then
     * reg_id_back_mrz. A null array or one with fewer than two entries uses the default. For pages
     * {1, 6} this returns reg_id_back_mrz through getPageDrawableRes(6).
     */
    public static Drawable getBackPageDrawable(CaptureActivity3 activity, int[] pages) {
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        int i = 8;
        Drawable image = getCustomDrawable(i, null);
        if (image != null) return image;

        if (pages != null && pages.length > 1) {
            Resources resources = activity.getResources();
            int pageRes = getPageDrawableRes(pages[1]);
            ThreadLocal threadLocal = ThreadLocalHolder.tempValues;
            return resources.getDrawable(pageRes, null);
        }

        Resources resources = activity.getResources();
        ThreadLocal threadLocal = ThreadLocalHolder.tempValues;
        return resources.getDrawable(R.drawable.reg_id_back_mrz, null);
    }

    /**
     * Same order as getBackPageDrawable but with slot 7 and pages[0]. A null or empty array falls
     * back to reg_id_front, and pages {1, 6} gives reg_passport_single.
     */
    public static Drawable getFrontPageDrawable(CaptureActivity3 activity, int[] pages) {
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        int i = 7;
        Drawable image = getCustomDrawable(i, null);
        if (image != null) return image;

        if (pages != null && pages.length > 0) {
            Resources resources = activity.getResources();
            int pageRes = getPageDrawableRes(pages[0]);
            ThreadLocal threadLocal = ThreadLocalHolder.tempValues;
            return resources.getDrawable(pageRes, null);
        }

        Resources resources = activity.getResources();
        ThreadLocal threadLocal = ThreadLocalHolder.tempValues;
        return resources.getDrawable(R.drawable.reg_id_front, null);
    }

    /**
     * The override in slot 17 comes first. Otherwise an NFC capture session uses reg_api_flash_on
     * and any other session uses reg_flash_on.
     */
    public static Drawable getFlashOnDrawable(CaptureActivity3 activity, boolean isCaptureNfcSession) {
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        int i = 17;
        Drawable image = getCustomDrawable(i, null);
        if (image != null) return image;

        Resources resources = activity.getResources();
        int flashRes = isCaptureNfcSession ? R.drawable.reg_api_flash_on : R.drawable.reg_flash_on;
        ThreadLocal threadLocal = ThreadLocalHolder.tempValues;
        return resources.getDrawable(flashRes, null);
    }

    /**
     * Mirror of getFlashOnDrawable, using slot 18 and the flash-off images.
     */
    public static Drawable getFlashOffDrawable(CaptureActivity3 activity, boolean isCaptureNfcSession) {
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        int i = 18;
        Drawable image = getCustomDrawable(i, null);
        if (image != null) return image;

        Resources resources = activity.getResources();
        int flashRes = isCaptureNfcSession ? R.drawable.reg_api_flash_off : R.drawable.reg_flash_off;
        ThreadLocal threadLocal = ThreadLocalHolder.tempValues;
        return resources.getDrawable(flashRes, null);
    }

    /**
     * Returns 20 for tablets and 14 otherwise; the unit is left to the caller.
     */
    public static int getDefaultPadding(boolean isTablet) {
        int value = isTablet ? 20 : 14;
        com.ralnevio.documentreader.api.ReaderFacade.instance().customization.getClass();
        return value;
    }

    /**
     * Reads an Integer from customization.q under key and widens it to long; with no entry,
     * defaultValue is returned unchanged.
     */
    public static long getMappedIntOrDefault(AnimationDelayKey key, long defaultValue) {
        Integer value = (Integer) com.ralnevio.documentreader.api.ReaderFacade.instance().customization.q.get(key);
        return value == null ? defaultValue : value;
    }

    // Escapes the bytes like a C string literal; non-printable bytes become octal escapes.
    public static String escapeByteString(ByteSequence bytes) {
        // The builder is sized for one character per byte; escapes make the result longer than
        // that.
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte b = bytes.byteAt(i);
            switch (b) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    // Bytes are signed, so values 128 to 255 arrive negative, always fail this
                    // printable range test and take the octal branch.
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        // Writes three octal digits, and adding 48 turns each digit 0 to 7 into
                        // its ASCII character. The & 3 on the top digit discards sign-extended
                        // bits, so byte -1 becomes \377 and byte 1 becomes \001.
                        builder.append('\\');
                        builder.append((char) (((b >>> 6) & 3) + 48));
                        builder.append((char) (((b >>> 3) & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Applies the same escaping rules to code units. Values above 255 also go through the
     * three-digit octal step, which keeps only their low eight bits, so 256 becomes \000 and 0x1FF
     * becomes \377.
     */
    public static String escapeCodePoints(CodeUnitSequence value) {
        StringBuilder builder = new StringBuilder(value.size());
        for (int i = 0; i < value.size(); i++) {
            int ch = value.codeAt(i);
            switch (ch) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (ch >= 32 && ch <= 126) {
                        builder.append((char) ch);
                    } else {
                        builder.append('\\');
                        builder.append((char) (((ch >>> 6) & 3) + 48));
                        builder.append((char) (((ch >>> 3) & 7) + 48));
                        builder.append((char) ((ch & 7) + 48));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] attributeSet, int defStyleAttr, int defStyleRes, int... appearanceAttr) {
        // Reads the enforcement styleable. Its index 2 switches the text-appearance check on; when
        // that is false, the array is recycled and the method returns.
        TypedArray array = context.obtainStyledAttributes(attrs, ThemeStyleables.themeEnforcement, defStyleAttr, defStyleRes);
        boolean value = array.getBoolean(2, false);
        if (!value) {
            array.recycle();
            return;
        }
        // The values in appearanceAttr are used as indexes into the array built from attributeSet,
        // not as attribute ids. When none are given, no second array is obtained, and index 0 of
        // the enforcement array must hold a resource id instead.
        TypedArray customAttributes =
                appearanceAttr.length != 0
        ? context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, defStyleRes)
        : null;
        boolean flag = false;
        if (customAttributes != null) {
            flag = true;
            // Every listed index must resolve to a resource id; the first one that does not clears
            // flag and stops the loop. Each TypedArray is recycled once, before any report below.
            for (int attr : appearanceAttr) {
                if (customAttributes.getResourceId(attr, -1) == -1) {
                    flag = false;
                    break;
                }
            }
            customAttributes.recycle();
        } else if (array.getResourceId(0, -1) != -1) {
            flag = true;
        }

        array.recycle();

        if (flag) {
            return;
        }

        // Reached only when the check was switched on and a text appearance was missing; the
        // problem is passed to DebugLogger.illegalArgument.
        DebugLogger.illegalArgument(
                "This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
    }

    /**
     * Resolves componentStyleable against the context's theme and requires every index to have a
     * value. At the first gap the array is recycled before DebugLogger.illegalArgument is called,
     * and the remaining indexes are not checked.
     */
    public static void checkThemeStyle(Context context, int[] componentStyleable, String expectedParentThemeName) {
        TypedArray attrs = context.obtainStyledAttributes(componentStyleable);
        for (int i = 0; i < componentStyleable.length; i++) {
            if (!attrs.hasValue(i)) {
                attrs.recycle();
                DebugLogger.illegalArgument("The style on this component requires your app theme to be " + expectedParentThemeName + " (or a descendant).");
                return;
            }
        }
        attrs.recycle();
    }

    public static void checkThemeAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Index 1 of the enforcement styleable decides whether a Material theme is required; the
        // array is recycled right after that single read.
        TypedArray array = context.obtainStyledAttributes(attrs, ThemeStyleables.themeEnforcement, defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = array.getBoolean(1, false);
        array.recycle();
        if (enforceMaterialTheme) {
            TypedValue value = new TypedValue();
            // The Material check runs when the theme cannot resolve isMaterialTheme at all, or
            // resolves it to a value of type 18 whose data is 0. Any other resolved value skips
            // the colorPrimaryVariant check.
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, value, true)
                    || (value.type == 18 && value.data == 0)) {
                checkThemeStyle(context, materialThemeAttrs, "Theme.MaterialComponents");
            }
        }

        // Runs regardless of the enforcement flag, so every caller's theme needs colorPrimary.
        checkThemeStyle(context, appCompatThemeAttrs, "Theme.AppCompat");
    }

    /**
     * Runs the theme check first and the text-appearance check second, then obtains a fresh
     * TypedArray with the same arguments. The caller owns the returned array and must recycle it.
     */
    public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceResIds) {
        checkThemeAttributes(context, set, defStyleAttr, defStyleRes);
        checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIds);
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    public static JsonNode parseJson(String json) {
        StringReader reader = new StringReader(json);
        try {
            JsonStreamReader jsonReader = new JsonStreamReader(reader);
            JsonNode node = parseLenient(jsonReader);
            // A result other than JsonNullNode is accepted only if peekToken then returns 10;
            // anything else means input was left over, and it is reported as a syntax error. A
            // JsonNullNode result skips this check.
            if (!(node instanceof JsonNullNode) && jsonReader.peekToken() != 10) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return node;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    // Parses leniently and restores the reader's previous leniency afterwards.
    public static JsonNode parseLenient(JsonStreamReader reader) {
        // The caller's leniency setting is saved and put back in finally, so the reader keeps its
        // setting whether parsing returns or throws.
        boolean wasLenient = reader.lenient;
        reader.lenient = true;
        try {
            return JsonStreams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.lenient = wasLenient;
        }
    }

    /** A scope over the context, with a job added when it has none. */
    public static CoroutineScopeImpl wrapWithDefaultAdapter(ParentContext context) {
        return new CoroutineScopeImpl(context.get(DataSlot.jobKey) == null ? context.plus(new JobImpl()) : context);
    }

    // Adds a job to the context when it has none.
    public static final CoroutineScopeImpl createScope(CoroutineContextSet context) {
        return new CoroutineScopeImpl(context.get(DataSlot.jobKey) == null ? context.plus(new JobImpl()) : context);
    }

    /**
     * Interfaces are tested first because Class.getModifiers also sets the abstract bit for
     * interfaces; in the other order, an interface would get the abstract-class message. A class
     * that passes both tests returns normally.
     */
    public static void checkInstantiable(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: "
                    .concat(clazz.getName()));
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: "
                    .concat(clazz.getName()));
        }
    }

    /**
     * Each pair becomes one entry, and a later pair with the same key replaces the earlier one.
     * pair.first is cast to String, so a key of any other type throws ClassCastException. The pair
     * count is passed to the Bundle as its initial capacity.
     */
    public static final Bundle bundleOf(KeyValuePair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (KeyValuePair pair : pairs) {
            String key = (String) pair.first;
            Object value = pair.second;
            // A null value is stored through putString, which keeps the key with a null value.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                Class componentType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        String canonicalName = componentType.getCanonicalName();
                        throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \""
                                + key + "\"");
                    }
                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    String canonicalName = value.getClass().getCanonicalName();
                    throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"");
                }
                bundle.putSizeF(key, (SizeF) value);
            }
        }
        return bundle;
    }

    /**
     * Builds a menu entry from one of three source kinds. A titleRes passed in always wins; when
     * it is null, the title comes from the mode or scenario name, and an unknown name leaves it
     * null. Icons with no match stay no_image_icon.
     */
    public static final ScenarioMenuItem toMenuItem(MenuSource source, boolean selected, Integer titleRes) {
        int iconRes = R.drawable.no_image_icon;
        if (source instanceof ModeSource) {
            // A switch on a String calls hashCode on it, so mode must not be null; the same holds
            // for scenario below.
            String mode = ((ModeSource) source).mode;
            switch (mode) {
                case "mdl":
                    iconRes = R.drawable.reg_scenario_mdl;
                    break;
                case "identity":
                    iconRes = R.drawable.reg_scenario_identity_document;
                    break;
                case "upload":
                    iconRes = R.drawable.reg_icon_upload;
                    break;
                default:
                    break;
            }
            if (titleRes == null) {
                switch (mode) {
                    case "mdl":
                        titleRes = R.string.strMobileDriversLicense;
                        break;
                    case "identity":
                        titleRes = R.string.strIdentityDocument;
                        break;
                    case "upload":
                        titleRes = R.string.strUploadFile;
                        break;
                    default:
                        titleRes = null;
                        break;
                }
            }
            ModeAction action = new ModeAction(mode);
            return new ScenarioMenuItem(iconRes, titleRes, selected, action);
        }
        if (source instanceof ScenarioSource) {
            ScenarioSource scenarioSource = (ScenarioSource) source;
            String scenario = scenarioSource.scenario;
            // Only five scenario names get their own icon, and FullProcess and FullAuth share the
            // identity-document image. For example, Mrz keeps no_image_icon but gets the title
            // strScenarioNameMrz.
            switch (scenario) {
                case "DTC":
                    iconRes = R.drawable.reg_scenario_dtc;
                    break;
                case "FullProcess":
                    iconRes = R.drawable.reg_scenario_identity_document;
                    break;
                case "Barcode":
                    iconRes = R.drawable.reg_scenario_barcode;
                    break;
                case "FullAuth":
                    iconRes = R.drawable.reg_scenario_identity_document;
                    break;
                case "CreditCard":
                    iconRes = R.drawable.reg_scenario_credit_card;
                    break;
                default:
                    break;
            }
            if (titleRes == null) {
                switch (scenario) {
                    case "Id3Rus":
                        titleRes = R.string.strScenarioNameId3Rus;
                        break;
                    case "MrzAndLocate":
                        titleRes = R.string.strScenarioNameMrzAndLocate;
                        break;
                    case "Capture":
                        titleRes = R.string.strScenarioNameCapture;
                        break;
                    case "Locate":
                        titleRes = R.string.strScenarioNameLocate;
                        break;
                    case "MrzOrOcr":
                        titleRes = R.string.strScenarioNameMrzOrOcr;
                        break;
                    case "DocType":
                        titleRes = R.string.strScenarioNameDocType;
                        break;
                    case "DTC":
                        titleRes = R.string.strDTCVC;
                        break;
                    case "Mrz":
                        titleRes = R.string.strScenarioNameMrz;
                        break;
                    case "Ocr":
                        titleRes = R.string.strScenarioNameOcr;
                        break;
                    case "OcrFree":
                        titleRes = R.string.strScenarioNameOcrFree;
                        break;
                    case "FullProcess":
                        titleRes = R.string.strScenarioNameFullProcess;
                        break;
                    case "LocateVisual_And_MrzOrOcr":
                        titleRes = R.string.strScenarioNameLocateVisual_And_MrzOrOcr;
                        break;
                    case "RusStamp":
                        titleRes = R.string.strScenarioNameRusStamp;
                        break;
                    case "Barcode":
                        titleRes = R.string.strScenarioNameBarcode;
                        break;
                    case "FullAuth":
                        titleRes = R.string.strScenarioNameFullAuth;
                        break;
                    case "CreditCard":
                        titleRes = R.string.strScenarioNameCreditCard;
                        break;
                    case "MrzOrBarcode":
                        titleRes = R.string.strScenarioNameMrzOrBarcode;
                        break;
                    case "MrzOrBarcodeOrOcr":
                        titleRes = R.string.strScenarioNameMrzOrBarcodeOrOcr;
                        break;
                    case "MrzOrLocate":
                        titleRes = R.string.strScenarioNameMrzOrLocate;
                        break;
                    case "BarcodeAndLocate":
                        titleRes = R.string.strScenarioNameBarcodeAndLocate;
                        break;
                    default:
                        titleRes = null;
                        break;
                }
            }
            List items = scenarioSource.items;
            ScenarioAction action = new ScenarioAction(scenario, items);
            return new ScenarioMenuItem(iconRes, titleRes, selected, action);
        }
        if (source instanceof ConnectionSource) {
            // Branches on the ordinal of the connection type. Ordinal 0 gives the QR entry with
            // strQrCode as its default title, 1 gives the NFC entry with strNFC, and any other
            // ordinal goes to Assertions.unreachable and returns null. Reordering the
            // ConnectionType constants changes which entry each one gets.
            ConnectionType type = ((ConnectionSource) source).type;
            int ordinal = type.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    Integer title = titleRes != null ? titleRes.intValue() : R.string.strNFC;
                    ConnectionAction action = new ConnectionAction(type);
                    return new ScenarioMenuItem(R.drawable.reg_icon_nfc, title, selected, action);
                }
                Assertions.unreachable();
                return null;
            }
            Integer title = titleRes != null ? titleRes.intValue() : R.string.strQrCode;
            ConnectionAction action = new ConnectionAction(type);
            return new ScenarioMenuItem(R.drawable.reg_icon_qr, title, selected, action);
        }
        // A source of any other class also ends in Assertions.unreachable, followed by null.
        Assertions.unreachable();
        return null;
    }

    /**
     * Keeps one inferred type while attributes are read. With no type yet, the expected one is
     * adopted; the same type is kept. A different current type throws XmlPullParserException
     * quoting typeName, foundName and the raw data. So with current A and expected B, where A is
     * not B, the call throws.
     */
    public static NavArgType checkNavType(TypedValue value, NavArgType current, NavArgType expected, String typeName, String foundName) throws XmlPullParserException {
        if (current != null && current != expected) {
            throw new XmlPullParserException("Type is " + typeName + " but found " + foundName + ": " + value.data);
        }
        if (current == null) {
            return expected;
        }
        return current;
    }

    /**
     * Bounds are tested before order. fromIndex below 0 or toIndex above size throws
     * IndexOutOfBoundsException, and only after that does fromIndex greater than toIndex go to
     * DebugLogger.illegalArgument. Equal indexes are allowed and mean an empty range. With size 4,
     * (2, 5) throws, (3, 1) is reported and (2, 2) passes.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(StringConcat.startBuilder("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size)
                    .toString());
        }
        if (fromIndex <= toIndex) {
            return;
        }
        DebugLogger.illegalArgument(MessageFormats.twoIntMessage("fromIndex: ", " > toIndex: ", fromIndex, toIndex));
    }

    public static final ListSegment castToSegment(Object closedSegmentOrSentinel) {
        // The sentinel comparison uses identity. When the sentinel is passed, the failure goes to
        // DebugLogger.illegalState and null is returned if that call comes back; any other object
        // is cast to ListSegment.
        if (isUnset(closedSegmentOrSentinel)) {
            DebugLogger.illegalState("Does not contain segment");
            return null;
        }
        return (ListSegment) closedSegmentOrSentinel;
    }

    public static final boolean isUnset(Object obj) {
        return obj == SegmentLookup.closedSentinel;
    }

    /**
     * Returns a task already finished with the given result, which may be null, as whenAllTasks
     * uses for an empty list.
     */
    public static UpdateInfoTask completedTask(Object result) {
        UpdateInfoTask tcs = new UpdateInfoTask();
        tcs.setResult(result);
        return tcs;
    }

    /**
     * Returns a task already failed with the given exception.
     */
    public static UpdateInfoTask failedTask(Exception exception) {
        UpdateInfoTask tcs = new UpdateInfoTask();
        tcs.setException(exception);
        return tcs;
    }

    /**
     * Blocks until the task finishes, then returns its result or throws as getTaskResult decides.
     * The main thread is refused through ImageLoader.checkNotMainThread.
     */
    public static Object awaitTask(Config task) throws InterruptedException, ExecutionException {
        ImageLoader.checkNotMainThread("Must not be called on the main application thread");
        // Looper.myLooper returns the calling thread's own looper, so the name check applies to
        // the calling thread, and a thread without a looper skips it. A thread named
        // GoogleApiHandler is reported through DebugLogger.illegalState, and the method returns
        // null.
        Looper mainLooper = Looper.myLooper();

        if (mainLooper != null && Objects.equals(mainLooper.getThread().getName(), "GoogleApiHandler")) {
            DebugLogger.illegalState("Must not be called on GoogleApiHandler thread.");
            return null;
        }

        ImageLoader.checkNotNull(task, "Task must not be null");
        // A finished task is answered at once, without registering listeners.
        if (task.isComplete()) {
            return getTaskResult(task);
        }

        // The same listener is attached for success, failure and cancellation on
        // TaskExecutorSet.immediate, and the thread then waits on that listener's latch. All three
        // registrations happen before the wait, so each possible outcome has a listener.
        ObjectPool listener = new ObjectPool(22);
        MainExecutor executor = TaskExecutorSet.immediate;

        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
        ((CountDownLatch) listener.latch).await();

        return getTaskResult(task);
    }

    /**
     * Meant for finished tasks. A task that did not succeed is cast to UpdateInfoTask to read its
     * canceled flag: a canceled task gives CancellationException, and any other failure has its
     * exception wrapped in ExecutionException. A successful task returns getResult, which may be
     * null.
     */
    public static Object getTaskResult(Config task) throws ExecutionException {
        if (!task.isSuccessful()) {
            if (((UpdateInfoTask) task).canceled) {
                throw new CancellationException("Task is already canceled");
            } else {
                throw new ExecutionException(task.getException());
            }
        }

        return task.getResult();
    }

    /**
     * Same flow as awaitTask, but the wait is bounded by timeout in unit, and a null TimeUnit is
     * also refused.
     */
    public static Object awaitTaskWithTimeout(Config task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        ImageLoader.checkNotMainThread("Must not be called on the main application thread");
        Looper mainLooper = Looper.myLooper();

        if (mainLooper != null && Objects.equals(mainLooper.getThread().getName(), "GoogleApiHandler")) {
            DebugLogger.illegalState("Must not be called on GoogleApiHandler thread.");
            return null;
        }

        ImageLoader.checkNotNull(task, "Task must not be null");
        ImageLoader.checkNotNull(unit, "TimeUnit must not be null");

        // A finished task again skips listener setup and the timed wait.
        if (task.isComplete()) {
            return getTaskResult(task);
        }

        ObjectPool listener = new ObjectPool(22);
        MainExecutor executor = TaskExecutorSet.immediate;

        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);

        // A false return from await means the time ran out before an outcome arrived; the
        // listeners stay attached to the task.
        if (!((CountDownLatch) listener.latch).await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }

        return getTaskResult(task);
    }

    /**
     * Returns at once with an unfinished task. The executor later runs the callable and completes
     * the task with its value, or with the exception it throws, so an Exception from the callable
     * never reaches the executor.
     */
    public static UpdateInfoTask executeAsync(Executor executor, Callable callable) {
        ImageLoader.checkNotNull(executor, "Executor must not be null");

        UpdateInfoTask tcs = new UpdateInfoTask();
        executor.execute(() -> {
            try {
                tcs.setResult(callable.call());
            } catch (Exception e) {
                tcs.setException(e);
            }
        });

        return tcs;
    }

    /**
     * A null or empty list gives a task already finished with null. The list is scanned for null
     * entries before any listener is attached, so a rejected list leaves every task untouched; a
     * null entry goes to NullChecks.throwNull.
     */
    public static UpdateInfoTask whenAllTasks(List tasks) {
        if (tasks != null && !tasks.isEmpty()) {
            Iterator iterator = tasks.iterator();

            while(iterator.hasNext()) {
                if ((Config)iterator.next() == null) {
                    NullChecks.throwNull("null tasks are not accepted");
                    return null;
                }
            }

            UpdateInfoTask tcs = new UpdateInfoTask();
            // WhenAllCounter is created with the task count and the combined task, and every task
            // registers it for success, failure and cancellation.
            WhenAllCounter counter = new WhenAllCounter(tasks.size(), tcs);

            for (Object task: tasks) {
                MainExecutor executor = TaskExecutorSet.immediate;
                ((Config)task).addOnSuccessListener(executor, counter);
                ((Config)task).addOnFailureListener(executor, counter);
                ((Config)task).addOnCanceledListener(executor, counter);
            }

            return tcs;
        } else {
            return completedTask(null);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static UpdateInfoTask whenAllTasksArray(Config... tasks) {
        // An empty array finishes at once with an empty list, where whenAllTasks would give null.
        // Otherwise the combined task is followed by a continuation on TaskExecutorSet.mainThread,
        // through a FieldLayout that holds the same task list.
        if (tasks.length == 0) {
            return completedTask(Collections.emptyList());
        } else {
            Collection taskCollection = Arrays.asList(tasks);
            MainThreadExecutor executor = TaskExecutorSet.mainThread;
            if (taskCollection != null && !taskCollection.isEmpty()) {
                List taskList = (List) taskCollection;
                UpdateInfoTask combined = whenAllTasks(taskList);
                FieldLayout resultMapper = new FieldLayout(0);
                resultMapper.tasks = taskList;
                return combined.continueWith(executor, resultMapper);
            } else {
                return completedTask(Collections.emptyList());
            }
        }
    }

    /**
     * Returns the Kotlin simple name for a Java class name, primitive name, Kotlin companion
     * object class or Kotlin function interface, and null for anything else. For example,
     * java.lang.Integer and int both give Int, java.lang.Object gives Any and java.lang.Void gives
     * null. The name must be non-null.
     */
    public static String toKotlinSimpleName(String name) {
        // Each case matches a hashCode and then confirms with equals, because different strings
        // can share a hash; a hash match with different text returns null. Names not found fall
        // through nested switches: the main table first, then Function10 to Function19, then
        // Function20 to Function22, and finally Function0 to Function9.
        switch (name.hashCode()) {
            case -2061550653:
                if (name.equals("kotlin.jvm.internal.DoubleCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -2056817302:
                if (name.equals("java.lang.Integer")) {
                    return "Int";
                }
                return null;
            case -2034166429:
                if (name.equals("java.lang.Cloneable")) {
                    return "Cloneable";
                }
                return null;
            case -1979556166:
                if (name.equals("java.lang.annotation.Annotation")) {
                    return "Annotation";
                }
                return null;
            case -1571515090:
                if (name.equals("java.lang.Comparable")) {
                    return "Comparable";
                }
                return null;
            case -1383349348:
                if (name.equals("java.util.Map")) {
                    return "Map";
                }
                return null;
            case -1383343454:
                if (name.equals("java.util.Set")) {
                    return "Set";
                }
                return null;
            case -1325958191:
                if (name.equals("double")) {
                    return "Double";
                }
                return null;
            case -1182275604:
                if (name.equals("kotlin.jvm.internal.ByteCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -1062240117:
                if (name.equals("java.lang.CharSequence")) {
                    return "CharSequence";
                }
                return null;
            case -688322466:
                if (name.equals("java.util.Collection")) {
                    return "Collection";
                }
                return null;
            case -527879800:
                if (name.equals("java.lang.Float")) {
                    return "Float";
                }
                return null;
            case -515992664:
                if (name.equals("java.lang.Short")) {
                    return "Short";
                }
                return null;
            case -246476834:
                if (name.equals("kotlin.jvm.internal.CharCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -207262728:
                if (name.equals("kotlin.jvm.internal.LongCompanionObject")) {
                    return "Companion";
                }
                return null;
            case -165139126:
                if (name.equals("java.util.Map$Entry")) {
                    return "Entry";
                }
                return null;
            case 104431:
                if (name.equals("int")) {
                    return "Int";
                }
                return null;
            case 3039496:
                if (name.equals("byte")) {
                    return "Byte";
                }
                return null;
            case 3052374:
                if (name.equals("char")) {
                    return "Char";
                }
                return null;
            case 3327612:
                if (name.equals("long")) {
                    return "Long";
                }
                return null;
            case 64711720:
                if (name.equals("boolean")) {
                    return "Boolean";
                }
                return null;
            case 65821278:
                if (name.equals("java.util.List")) {
                    return "List";
                }
                return null;
            case 77230534:
                if (name.equals("kotlin.jvm.internal.ShortCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 97526364:
                if (name.equals("float")) {
                    return "Float";
                }
                return null;
            case 109413500:
                if (name.equals("short")) {
                    return "Short";
                }
                return null;
            case 155276373:
                if (name.equals("java.lang.Character")) {
                    return "Char";
                }
                return null;
            case 226173651:
                if (name.equals("kotlin.jvm.internal.EnumCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 344809556:
                if (name.equals("java.lang.Boolean")) {
                    return "Boolean";
                }
                return null;
            case 398507100:
                if (name.equals("java.lang.Byte")) {
                    return "Byte";
                }
                return null;
            case 398585941:
                if (name.equals("java.lang.Enum")) {
                    return "Enum";
                }
                return null;
            case 398795216:
                if (name.equals("java.lang.Long")) {
                    return "Long";
                }
                return null;
            case 482629606:
                if (name.equals("kotlin.jvm.internal.FloatCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 499831342:
                if (name.equals("java.util.Iterator")) {
                    return "Iterator";
                }
                return null;
            case 577341676:
                if (name.equals("java.util.ListIterator")) {
                    return "ListIterator";
                }
                return null;
            case 599019395:
                if (name.equals("kotlin.jvm.internal.StringCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 761287205:
                if (name.equals("java.lang.Double")) {
                    return "Double";
                }
                return null;
            case 1052881309:
                if (name.equals("java.lang.Number")) {
                    return "Number";
                }
                return null;
            case 1063877011:
                if (name.equals("java.lang.Object")) {
                    return "Any";
                }
                return null;
            case 1195259493:
                if (name.equals("java.lang.String")) {
                    return "String";
                }
                return null;
            case 1275614662:
                if (name.equals("java.lang.Iterable")) {
                    return "Iterable";
                }
                return null;
            case 1383693018:
                if (name.equals("kotlin.jvm.internal.BooleanCompanionObject")) {
                    return "Companion";
                }
                return null;
            case 1630335596:
                if (name.equals("java.lang.Throwable")) {
                    return "Throwable";
                }
                return null;
            case 1877171123:
                if (name.equals("kotlin.jvm.internal.IntCompanionObject")) {
                    return "Companion";
                }
                return null;
            default:
                switch (name.hashCode()) {
                    case -1811142716:
                        if (name.equals("kotlin.jvm.functions.Function10")) {
                            return "Function10";
                        }
                        return null;
                    case -1811142715:
                        if (name.equals("kotlin.jvm.functions.Function11")) {
                            return "Function11";
                        }
                        return null;
                    case -1811142714:
                        if (name.equals("kotlin.jvm.functions.Function12")) {
                            return "Function12";
                        }
                        return null;
                    case -1811142713:
                        if (name.equals("kotlin.jvm.functions.Function13")) {
                            return "Function13";
                        }
                        return null;
                    case -1811142712:
                        if (name.equals("kotlin.jvm.functions.Function14")) {
                            return "Function14";
                        }
                        return null;
                    case -1811142711:
                        if (name.equals("kotlin.jvm.functions.Function15")) {
                            return "Function15";
                        }
                        return null;
                    case -1811142710:
                        if (name.equals("kotlin.jvm.functions.Function16")) {
                            return "Function16";
                        }
                        return null;
                    case -1811142709:
                        if (name.equals("kotlin.jvm.functions.Function17")) {
                            return "Function17";
                        }
                        return null;
                    case -1811142708:
                        if (name.equals("kotlin.jvm.functions.Function18")) {
                            return "Function18";
                        }
                        return null;
                    case -1811142707:
                        if (name.equals("kotlin.jvm.functions.Function19")) {
                            return "Function19";
                        }
                        return null;
                    default:
                        switch (name.hashCode()) {
                            case -1811142685:
                                if (name.equals("kotlin.jvm.functions.Function20")) {
                                    return "Function20";
                                }
                                return null;
                            case -1811142684:
                                if (name.equals("kotlin.jvm.functions.Function21")) {
                                    return "Function21";
                                }
                                return null;
                            case -1811142683:
                                if (name.equals("kotlin.jvm.functions.Function22")) {
                                    return "Function22";
                                }
                                return null;
                            default:
                                switch (name.hashCode()) {
                                    case 80123371:
                                        if (name.equals("kotlin.jvm.functions.Function0")) {
                                            return "Function0";
                                        }
                                        return null;
                                    case 80123372:
                                        if (name.equals("kotlin.jvm.functions.Function1")) {
                                            return "Function1";
                                        }
                                        return null;
                                    case 80123373:
                                        if (name.equals("kotlin.jvm.functions.Function2")) {
                                            return "Function2";
                                        }
                                        return null;
                                    case 80123374:
                                        if (name.equals("kotlin.jvm.functions.Function3")) {
                                            return "Function3";
                                        }
                                        return null;
                                    case 80123375:
                                        if (name.equals("kotlin.jvm.functions.Function4")) {
                                            return "Function4";
                                        }
                                        return null;
                                    case 80123376:
                                        if (name.equals("kotlin.jvm.functions.Function5")) {
                                            return "Function5";
                                        }
                                        return null;
                                    case 80123377:
                                        if (name.equals("kotlin.jvm.functions.Function6")) {
                                            return "Function6";
                                        }
                                        return null;
                                    case 80123378:
                                        if (name.equals("kotlin.jvm.functions.Function7")) {
                                            return "Function7";
                                        }
                                        return null;
                                    case 80123379:
                                        if (name.equals("kotlin.jvm.functions.Function8")) {
                                            return "Function8";
                                        }
                                        return null;
                                    case 80123380:
                                        if (name.equals("kotlin.jvm.functions.Function9")) {
                                            return "Function9";
                                        }
                                        return null;
                                    default:
                                        return null;
                                }
                        }
                }
        }
    }

    /**
     * Returns the full Kotlin name for the same input names as toKotlinSimpleName. For example,
     * java.util.Map$Entry gives kotlin.collections.Map.Entry, and
     * kotlin.jvm.internal.IntCompanionObject gives kotlin.Int.Companion. For each entry, the
     * simple name there is the part after the last dot here, so the two tables have to change
     * together.
     */
    public static String mapJavaToKotlinClassName(String cName) {
        // Nested Java binary names use a dollar sign, as in Map$Entry, while results use a dot.
        // Unknown names give null after falling through the same nested switches.
        switch (cName.hashCode()) {
            case -2061550653:
                if (cName.equals("kotlin.jvm.internal.DoubleCompanionObject")) {
                    return "kotlin.Double.Companion";
                }
                return null;
            case -2056817302:
                if (cName.equals("java.lang.Integer")) {
                    return "kotlin.Int";
                }
                return null;
            case -2034166429:
                if (cName.equals("java.lang.Cloneable")) {
                    return "kotlin.Cloneable";
                }
                return null;
            case -1979556166:
                if (cName.equals("java.lang.annotation.Annotation")) {
                    return "kotlin.Annotation";
                }
                return null;
            case -1571515090:
                if (cName.equals("java.lang.Comparable")) {
                    return "kotlin.Comparable";
                }
                return null;
            case -1383349348:
                if (cName.equals("java.util.Map")) {
                    return "kotlin.collections.Map";
                }
                return null;
            case -1383343454:
                if (cName.equals("java.util.Set")) {
                    return "kotlin.collections.Set";
                }
                return null;
            case -1325958191:
                if (cName.equals("double")) {
                    return "kotlin.Double";
                }
                return null;
            case -1182275604:
                if (cName.equals("kotlin.jvm.internal.ByteCompanionObject")) {
                    return "kotlin.Byte.Companion";
                }
                return null;
            case -1062240117:
                if (cName.equals("java.lang.CharSequence")) {
                    return "kotlin.CharSequence";
                }
                return null;
            case -688322466:
                if (cName.equals("java.util.Collection")) {
                    return "kotlin.collections.Collection";
                }
                return null;
            case -527879800:
                if (cName.equals("java.lang.Float")) {
                    return "kotlin.Float";
                }
                return null;
            case -515992664:
                if (cName.equals("java.lang.Short")) {
                    return "kotlin.Short";
                }
                return null;
            case -246476834:
                if (cName.equals("kotlin.jvm.internal.CharCompanionObject")) {
                    return "kotlin.Char.Companion";
                }
                return null;
            case -207262728:
                if (cName.equals("kotlin.jvm.internal.LongCompanionObject")) {
                    return "kotlin.Long.Companion";
                }
                return null;
            case -165139126:
                if (cName.equals("java.util.Map$Entry")) {
                    return "kotlin.collections.Map.Entry";
                }
                return null;
            case 104431:
                if (cName.equals("int")) {
                    return "kotlin.Int";
                }
                return null;
            case 3039496:
                if (cName.equals("byte")) {
                    return "kotlin.Byte";
                }
                return null;
            case 3052374:
                if (cName.equals("char")) {
                    return "kotlin.Char";
                }
                return null;
            case 3327612:
                if (cName.equals("long")) {
                    return "kotlin.Long";
                }
                return null;
            case 64711720:
                if (cName.equals("boolean")) {
                    return "kotlin.Boolean";
                }
                return null;
            case 65821278:
                if (cName.equals("java.util.List")) {
                    return "kotlin.collections.List";
                }
                return null;
            case 77230534:
                if (cName.equals("kotlin.jvm.internal.ShortCompanionObject")) {
                    return "kotlin.Short.Companion";
                }
                return null;
            case 97526364:
                if (cName.equals("float")) {
                    return "kotlin.Float";
                }
                return null;
            case 109413500:
                if (cName.equals("short")) {
                    return "kotlin.Short";
                }
                return null;
            case 155276373:
                if (cName.equals("java.lang.Character")) {
                    return "kotlin.Char";
                }
                return null;
            case 226173651:
                if (cName.equals("kotlin.jvm.internal.EnumCompanionObject")) {
                    return "kotlin.Enum.Companion";
                }
                return null;
            case 344809556:
                if (cName.equals("java.lang.Boolean")) {
                    return "kotlin.Boolean";
                }
                return null;
            case 398507100:
                if (cName.equals("java.lang.Byte")) {
                    return "kotlin.Byte";
                }
                return null;
            case 398585941:
                if (cName.equals("java.lang.Enum")) {
                    return "kotlin.Enum";
                }
                return null;
            case 398795216:
                if (cName.equals("java.lang.Long")) {
                    return "kotlin.Long";
                }
                return null;
            case 482629606:
                if (cName.equals("kotlin.jvm.internal.FloatCompanionObject")) {
                    return "kotlin.Float.Companion";
                }
                return null;
            case 499831342:
                if (cName.equals("java.util.Iterator")) {
                    return "kotlin.collections.Iterator";
                }
                return null;
            case 577341676:
                if (cName.equals("java.util.ListIterator")) {
                    return "kotlin.collections.ListIterator";
                }
                return null;
            case 599019395:
                if (cName.equals("kotlin.jvm.internal.StringCompanionObject")) {
                    return "kotlin.String.Companion";
                }
                return null;
            case 761287205:
                if (cName.equals("java.lang.Double")) {
                    return "kotlin.Double";
                }
                return null;
            case 1052881309:
                if (cName.equals("java.lang.Number")) {
                    return "kotlin.Number";
                }
                return null;
            case 1063877011:
                if (cName.equals("java.lang.Object")) {
                    return "kotlin.Any";
                }
                return null;
            case 1195259493:
                if (cName.equals("java.lang.String")) {
                    return "kotlin.String";
                }
                return null;
            case 1275614662:
                if (cName.equals("java.lang.Iterable")) {
                    return "kotlin.collections.Iterable";
                }
                return null;
            case 1383693018:
                if (cName.equals("kotlin.jvm.internal.BooleanCompanionObject")) {
                    return "kotlin.Boolean.Companion";
                }
                return null;
            case 1630335596:
                if (cName.equals("java.lang.Throwable")) {
                    return "kotlin.Throwable";
                }
                return null;
            case 1877171123:
                if (cName.equals("kotlin.jvm.internal.IntCompanionObject")) {
                    return "kotlin.Int.Companion";
                }
                return null;
            default:
                switch (cName.hashCode()) {
                    case -1811142716:
                        if (cName.equals("kotlin.jvm.functions.Function10")) {
                            return "kotlin.Function10";
                        }
                        return null;
                    case -1811142715:
                        if (cName.equals("kotlin.jvm.functions.Function11")) {
                            return "kotlin.Function11";
                        }
                        return null;
                    case -1811142714:
                        if (cName.equals("kotlin.jvm.functions.Function12")) {
                            return "kotlin.Function12";
                        }
                        return null;
                    case -1811142713:
                        if (cName.equals("kotlin.jvm.functions.Function13")) {
                            return "kotlin.Function13";
                        }
                        return null;
                    case -1811142712:
                        if (cName.equals("kotlin.jvm.functions.Function14")) {
                            return "kotlin.Function14";
                        }
                        return null;
                    case -1811142711:
                        if (cName.equals("kotlin.jvm.functions.Function15")) {
                            return "kotlin.Function15";
                        }
                        return null;
                    case -1811142710:
                        if (cName.equals("kotlin.jvm.functions.Function16")) {
                            return "kotlin.Function16";
                        }
                        return null;
                    case -1811142709:
                        if (cName.equals("kotlin.jvm.functions.Function17")) {
                            return "kotlin.Function17";
                        }
                        return null;
                    case -1811142708:
                        if (cName.equals("kotlin.jvm.functions.Function18")) {
                            return "kotlin.Function18";
                        }
                        return null;
                    case -1811142707:
                        if (cName.equals("kotlin.jvm.functions.Function19")) {
                            return "kotlin.Function19";
                        }
                        return null;
                    default:
                        switch (cName.hashCode()) {
                            case -1811142685:
                                if (cName.equals("kotlin.jvm.functions.Function20")) {
                                    return "kotlin.Function20";
                                }
                                return null;
                            case -1811142684:
                                if (cName.equals("kotlin.jvm.functions.Function21")) {
                                    return "kotlin.Function21";
                                }
                                return null;
                            case -1811142683:
                                if (cName.equals("kotlin.jvm.functions.Function22")) {
                                    return "kotlin.Function22";
                                }
                                return null;
                            default:
                                switch (cName.hashCode()) {
                                    case 80123371:
                                        if (cName.equals("kotlin.jvm.functions.Function0")) {
                                            return "kotlin.Function0";
                                        }
                                        return null;
                                    case 80123372:
                                        if (cName.equals("kotlin.jvm.functions.Function1")) {
                                            return "kotlin.Function1";
                                        }
                                        return null;
                                    case 80123373:
                                        if (cName.equals("kotlin.jvm.functions.Function2")) {
                                            return "kotlin.Function2";
                                        }
                                        return null;
                                    case 80123374:
                                        if (cName.equals("kotlin.jvm.functions.Function3")) {
                                            return "kotlin.Function3";
                                        }
                                        return null;
                                    case 80123375:
                                        if (cName.equals("kotlin.jvm.functions.Function4")) {
                                            return "kotlin.Function4";
                                        }
                                        return null;
                                    case 80123376:
                                        if (cName.equals("kotlin.jvm.functions.Function5")) {
                                            return "kotlin.Function5";
                                        }
                                        return null;
                                    case 80123377:
                                        if (cName.equals("kotlin.jvm.functions.Function6")) {
                                            return "kotlin.Function6";
                                        }
                                        return null;
                                    case 80123378:
                                        if (cName.equals("kotlin.jvm.functions.Function7")) {
                                            return "kotlin.Function7";
                                        }
                                        return null;
                                    case 80123379:
                                        if (cName.equals("kotlin.jvm.functions.Function8")) {
                                            return "kotlin.Function8";
                                        }
                                        return null;
                                    case 80123380:
                                        if (cName.equals("kotlin.jvm.functions.Function9")) {
                                            return "kotlin.Function9";
                                        }
                                        return null;
                                    default:
                                        return null;
                                }
                        }
                }
        }
    }

    /**
     * Wraps the caller's continuation and its context in a ScopedCoroutine and passes it to
     * ReaderUtils.startUndispatched in both of the first two argument positions, followed by the
     * block. Whatever that call returns is passed back unchanged.
     */
    public static final Object runSuspendBlock(ScopeBlock block, BaseContinuation continuation) {
        ScopedCoroutine coroutine = new ScopedCoroutine(continuation, continuation.getContext());
        return ReaderUtils.startUndispatched(coroutine, coroutine, block);
    }

    /**
     * The config error becomes the cause of a new CancellationException. initCause works here
     * because the message-only constructor leaves the cause unset, and it may be called only once.
     */
    public static final void cancelConfigUpdateScope(CoroutineScopeHandle scope, FirebaseRemoteConfigException error) {
        CancellationException reason = new CancellationException("Error listening for config updates.");
        reason.initCause(error);

        // The job is looked up under DataSlot.jobKey. With no job the scope cannot be cancelled,
        // so Assertions.fail is called with the scope and a message instead.
        CancellableJob job =
                (CancellableJob) scope.getCoroutineContext().get(DataSlot.jobKey);
        if (job != null) {
            // The cancellation reason carries the config error, so code that observes the
            // cancellation can reach it through getCause.
            job.cancel(reason);
        } else {
            Assertions.fail(scope, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    /**
     * The message is formatted only after Log.isLoggable says yes, so disabled debug logging costs
     * no String.format call. isLoggable defaults to INFO, so DEBUG lines appear only when the
     * level is raised for the shortened tag.
     */
    public static void logDebug(String TAG, String format, Object v) {
        String tag = getLogTag(TAG);
        int level = android.util.Log.DEBUG;
        if (Log.isLoggable(tag, level)) {
            Log.d(tag, String.format(format, v));
        }
    }

    /**
     * format is logged as the message text as given, not used as a format string, together with
     * the exception's stack trace. ERROR is above the default INFO threshold of isLoggable.
     */
    public static void logError(String TAG, String format, Exception e) {
        String tag = getLogTag(TAG);
        int level = Log.ERROR;
        if (Log.isLoggable(tag, level)) {
            Log.e(tag, format, e);
        }
    }

    /**
     * Runs the request if the app holds the INTERNET permission, otherwise returns an empty response.
     * On success the command is 0; if the request fails, the command is 1 and the buffer holds
     * a JSON object with the error message.
     */
    public static RequestResponseData performRequest(RequestResponseCallback runnable) {
        // The permission is checked against the context from AppContextHolder on every call.
        if (PermissionUtils.hasPermission(AppContextHolder.getContext(), "android.permission.INTERNET")) {
            RequestResponseData resp = new RequestResponseData();

            try {
                // command becomes 0 only when onResponse returns normally; exceptions other than
                // HttpRequestException propagate to the caller.
                runnable.onResponse(resp);
                resp.command = 0;
            } catch (HttpRequestBuilder.HttpRequestException e) {
                // The error body replaces any buffer onResponse wrote. getBytes uses the platform
                // charset, which is UTF-8 on Android. A message Timeout "x" becomes {"error":
                // "Timeout \"x\""}.
                resp.buffer = ("{\"error\": \"" + escapeJsonString(e.getMessage()) + "\"}").getBytes();
                resp.command = 1;
            }

            return resp;
        }

        // Without the permission, the runnable is never called and a fresh response with default
        // fields is returned.
        return new RequestResponseData();
    }

    private static String escapeJsonString(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

}
