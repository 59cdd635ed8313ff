package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** An image of a face request as JSON: its type and the picture as base64 JPEG. */
public class ImageJsonWriter {
    public final BitmapEntry entry;

    public ImageJsonWriter(BitmapEntry entry) {
        this.entry = entry;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", entry.imageType);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entry.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        json.put("data", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        return json;
    }
}
