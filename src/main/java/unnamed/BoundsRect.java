package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A face's bounds in pixels. */
public class BoundsRect {
    public int x;
    public int y;
    public int width;
    public int height;

    /** {"x", "y", "width", "height"} as JSON text. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
