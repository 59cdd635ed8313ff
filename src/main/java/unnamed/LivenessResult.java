package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.ralnevio.facesdk.exception.LivenessErrorException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The outcome of a liveness check: liveness 1 passed, 0 failed; status 1 when the service
 * answered; the session and transaction ids, the captured frames, and the error if any.
 */
public class LivenessResult {
    public int liveness;
    public int status;
    public LivenessErrorException error;
    public LivenessErrorException exception;
    public String tag;
    public String sessionId;
    public String transactionId;
    public String serviceUrl;
    public Bitmap[] images;
    public Object data;

    public LivenessResult() {
    }

    public LivenessResult(int liveness) {
        this.liveness = liveness;
    }

    /** The first captured frame, or null. */
    public Bitmap getBitmap() {
        return images != null && images.length > 0 ? images[0] : null;
    }

    /** Reads the service's answer: status, liveness, ids and base64 images. */
    public static LivenessResult fromJson(JSONObject json) {
        LivenessResult result = new LivenessResult(json.optInt("liveness"));
        result.status = json.optInt("status");
        result.transactionId = json.optString("transactionId", null);
        result.tag = json.optString("tag", null);
        result.sessionId = json.optString("sessionId", result.tag);
        JSONArray images = json.optJSONArray("images");
        if (images != null) {
            Bitmap[] bitmaps = new Bitmap[images.length()];
            for (int i = 0; i < images.length(); i++) {
                byte[] bytes = Base64.decode(images.optString(i), Base64.DEFAULT);
                bitmaps[i] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            result.images = bitmaps;
        }
        return result;
    }
}
