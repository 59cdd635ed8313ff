/*
 * Turns a document outline point to and from a JSON object with "x" and "y" keys.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A point of a document's outline, as {"x", "y"}. */
public class CornerPoint {
    public float x;
    public float y;

    /**
     * A null object gives null; a missing or non-numeric key reads as 0, so {"x": 12.5} gives
     * (12.5, 0).
     */
    public static CornerPoint fromJson(JSONObject json) {
        if (json == null) return null;
        CornerPoint point = new CornerPoint();
        point.x = (float) json.optDouble("x", 0);
        point.y = (float) json.optDouble("y", 0);
        return point;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSONException from put is dropped, and the object is returned with whatever keys were
        // already written.
        try {
            json.put("x", x);
            json.put("y", y);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
