package unnamed;

import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the app's managers: the device model, its parameters, analytics and image sizes. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String deviceModel() {
        return BuildFlags.getDeviceModel();
    }

    /** Hands the custom device parameters to the reader as its custom params. */
    public static void setupCustomDevice() {
        String params = ParamsUtils.readParams(BuildFlags.getContext());
        if (params == null) {
            return;
        }
        try {
            com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.customParams = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(EventLogger logger, String event, String mode) {
        AnalyticsUtils.postEvent(logger.context, event, mode);
    }

    /** The string without its last count characters (none left when it is shorter). */
    public static String dropLast(String text, int count, int flags) {
        return text.substring(0, Math.max(0, text.length() - count));
    }

    /** The largest power of two that keeps the image at least width x height. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
