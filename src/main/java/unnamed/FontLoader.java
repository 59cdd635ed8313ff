/*
 * Turns font requests into typefaces, caching each result under a string key built by
 * buildCacheKey. loadFontSync first checks the 16-entry static cache, otherwise it fetches font
 * info, turns the fetch status and each font's code into a single result code, and on success
 * builds a typeface and caches it. A shared lock, request queue and a single-worker executor are
 * static state that all callers share.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final ThreadPoolExecutor fontExecutor;
    public static final BoundedCache typefaceCache;
    public static final Object lock = new Object();
    public static final SyncLock requestQueue = new SyncLock(0);

    /** Starts loading; callback is told the result. */
    public abstract void load(Object callback);

    static {
        BoundedCache lruCache = new BoundedCache(16);
        typefaceCache = lruCache;
        NamedThreadFactory threadFactory = new NamedThreadFactory("fonts-androidx", false);
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // A core size of 0 with a maximum of 1 means tasks queue up and run on at most one worker
        // thread, which ends after 10 seconds with no work.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000L, unit, workQueue, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        fontExecutor = executor;
    }

    /**
     * Joins id-style pairs with ";": requests with ids a and b at style 1 give "a-1;b-1". The same
     * fonts at another style get a separate cache entry.
     */
    public static String buildCacheKey(int style, List requests) {
        StringBuilder sb = new StringBuilder();
        int size = requests.size();
        for (int i = 0; i < size; i++) {
            FontQuery fontRequest = (FontQuery) requests.get(i);
            sb.append(fontRequest.id);
            sb.append("-");
            sb.append(style);
            if (i < requests.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static FontLoadResult loadFontSync(String str, Context context, List providerRequests, int typefaceStyle) {
        BoundedCache cache = typefaceCache;
        Trace.beginSection(TraceUtils.truncateSectionName("getFontSync"));
        try {
            // A cache hit returns at once without fetching.
            Typeface typefaceFromCache = (Typeface) cache.get(str);
            if (typefaceFromCache != null) {
                return new FontLoadResult(typefaceFromCache);
            }
            BytePool result = null;
            try {
                // Lets the checked exception be caught although the fetch does not declare it
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                result = FontFetcher.fetchFonts(context, providerRequests);
            } catch (PackageManager.NameNotFoundException unused) {
                // A provider package that cannot be found results in code -1.
                return new FontLoadResult(-1);
            }
            List fontFamilies = (List) result.fonts;
            Typeface typeface = null;
            // Status 0 goes on to check the first family, status 1 becomes -2, and any other
            // status stays -3.
            int j = result.status;
            int i = -3;
            if (j == 0) {
                FontFileInfo[] fonts = (FontFileInfo[]) fontFamilies.get(0);
                // A missing or empty first family yields code 1.
                if (fonts == null || fonts.length == 0) {
                    i = 1;
                } else {
                    int length = fonts.length;
                    int i3 = 0;
                    while (true) {
                        // Every font must have code 0 for the result to be 0; for example codes
                        // [0, 0, 3] give 3 and [0, -5] give -3.
                        if (i3 < length) {
                            FontFileInfo fontInfo = fonts[i3];
                            if (fontInfo.resultCode == 0) {
                                i3++;
                            } else {
                                // A negative code stays -3, a positive one is passed on
                                if (fontInfo.resultCode > 0) {
                                    i = fontInfo.resultCode;
                                }
                                break;
                            }
                        } else {
                            i = 0;
                            break;
                        }
                    }
                }
            } else if (j == 1) {
                i = -2;
            }
            if (i != 0) {
                return new FontLoadResult(i);
            }
            // A single family, or an Android version before Q, uses only the first family;
            // otherwise every family is passed in to build a typeface with fallbacks.
            if (fontFamilies.size() <= 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                FontFileInfo[] fontInfos = (FontFileInfo[]) fontFamilies.get(0);
                CommonHelpers compat = TypefaceFactory.impl;
                Trace.beginSection(TraceUtils.truncateSectionName("TypefaceCompat.createFromFontInfo"));
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, fontInfos, typefaceStyle);
                } finally {
                    Trace.endSection();
                }
            } else {
                CommonHelpers compat2 = TypefaceFactory.impl;
                Trace.beginSection(TraceUtils.truncateSectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfoWithFallback(typefaceStyle, context, fontFamilies);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a successfully built typeface is cached; a null result returns -3 and caches
            // nothing, so the next call fetches again.
            if (typeface != null) {
                cache.put(str, typeface);
                return new FontLoadResult(typeface);
            }
            return new FontLoadResult(-3);
        } finally {
            // Closes the getFontSync section opened above on every return path, including the
            // early cache hit and error returns.
            Trace.endSection();
        }
    }
}
