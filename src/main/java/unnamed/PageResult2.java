package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** One finished result: the reader's results, a face photo or its holder, and whether it was handled. */
public class PageResult2 extends FaceResult {
    public DocumentData data;
    public Bitmap bitmap;
    public boolean handled;

    public static PageResult2 create(DocumentData data, ImageHolder imageHolder) {
        PageResult2 result = new PageResult2();
        result.data = data;
        result.imageHolder = imageHolder;
        // The results screens read the same values under FaceResult's names.
        result.document = data instanceof DocumentResult ? (DocumentResult) data : null;
        result.liveness = imageHolder;
        if (imageHolder != null) {
            imageHolder.status = imageHolder.livenessStatus;
        }
        return result;
    }

    /**
     * The result as the saved results store it and read it back: "docReaderResults" (the results'
     * JSON text) and "livenessResults" (JSON text of the face image, base64 PNG without padding or
     * wraps, and livenessStatus).
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (data != null && data.rawJson != null) {
                json.put("docReaderResults", data.rawJson);
            }
            if (imageHolder != null) {
                JSONObject liveness = new JSONObject();
                if (imageHolder.bitmap != null) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    imageHolder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                    liveness.put("bitmap", Base64.encodeToString(png.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP));
                }
                liveness.put("livenessStatus", imageHolder.status);
                json.put("livenessResults", liveness.toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
