package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the reader's database into basePath (RunnableTask 17). The completion listener is
 * the third part of the callback CoreInfo; it is told on the main thread.
 */
public final class DatabaseDownloader {
    public final Object basePath;
    public int progress = -1;

    public DatabaseDownloader(String basePath) {
        this.basePath = basePath;
    }

    /** The database description as JSON text; null when it is not a JSON object. */
    public final String decode(String text) {
        try {
            return new JSONObject(text.trim()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Keeps the download progress in percent. */
    public final void reportProgress(int current, int total, CoreInfo callback) {
        int percent = total > 0 ? (int) (current * 100L / total) : 0;
        if (percent != progress) {
            progress = percent;
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Database download progress: " + percent + "%");
        }
    }

    public static void notifyResult(boolean success, String message, DocumentReaderException error, CoreInfo callback) {
        if (message != null) {
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo(message);
        }
        new Handler(Looper.getMainLooper()).post(() -> ((RegulaUtils) callback.third).onCompleted(success, error));
    }
}
