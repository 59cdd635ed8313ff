package unnamed;

import android.content.Context;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Checks of the reader's entry points: each failed check reports result 4 with error 400 (bad
 * input) or 25 (already running) to the callback, and the caller stops.
 */
public final class DataStoreOps {
    private static void fail(Object callback, int code, String message) {
        if (callback instanceof ResultCallback3) {
            ((ResultCallback3) callback).onCompleted(4, null, new DocumentReaderException(code, message));
        }
    }

    /**
     * True when the reader is initialized (unless skipInitCheck) and every argument is set;
     * otherwise a callback gets action 4 with the error.
     */
    public static boolean validate(Object callback, boolean skipInitCheck, Object... args) {
        if (!skipInitCheck && !com.ralnevio.documentreader.api.DocumentReaderImpl.getInstance().isInitialized()) {
            fail(callback, 400, "Document reader is not initialized");
            return false;
        }
        for (Object arg : args) {
            if (arg == null) {
                fail(callback, 400, "The input data is incorrect");
                return false;
            }
        }
        return true;
    }

    /** True when there is a context and the activity is not running yet. */
    public static boolean checkPermissions(Context context, Object callback, boolean started, boolean rfid) {
        if (context == null) {
            fail(callback, 400, "The input data is incorrect");
            return false;
        }
        if (started) {
            fail(callback, 25, rfid ? "RFID reading is already in process" : "Document Reader is already in process");
            return false;
        }
        return true;
    }

    public static boolean isValidCallback(Object callback) {
        return callback != null;
    }

    /** True, after reporting, when the camera can't start: the reader is not initialized, or no context or scenario request. */
    public static boolean handleCameraError(Object callback, ErrorCodeException request, Context context) {
        return !validate(callback, false, request, context);
    }

    /** The face SDK ships with the app, so face features are there once its view model is. */
    public static boolean isEnabled(Object viewModel) {
        return viewModel != null;
    }

    public static boolean isFaceMatchingAvailable(Object viewModel) {
        return isEnabled(viewModel);
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isInvalidArgs(Object callback, Context context, Object source, Object request) {
        return !validate(callback, false, context, source, request);
    }

    public static boolean isInvalidContext(Object callback, Context context) {
        return !validate(callback, false, context);
    }

    /** True, after reporting, when there is no image, page list or file to recognize. */
    public static boolean isInvalidInput(Object callback, ImageDataResult input) {
        if (input == null || (input.image == null && input.thumbnails == null && input.items == null && input.rawData == null)) {
            fail(callback, 400, "The input data is incorrect");
            return true;
        }
        return false;
    }

    public static boolean isInvalidContextInput(Object callback, ImageDataResult input, Context context) {
        return isInvalidContext(callback, context) || isInvalidInput(callback, input);
    }
}
