package unnamed;

import android.util.Log;

/**
 * A face request's mode and index; the shared instance from get() is also the work manager's log,
 * whose tags carry the "WM-" prefix.
 */
public class RequestConfig {
    private static final RequestConfig LOG = new RequestConfig();
    public int mode;
    public int index;

    public static RequestConfig get() {
        return LOG;
    }

    public static String tagWithPrefix(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static String prefixTag(String name) {
        return tagWithPrefix(name);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
