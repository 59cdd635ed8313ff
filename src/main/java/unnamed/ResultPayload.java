/*
 * Reads a reply's status, core version and core mode from JSON; a null object gives null.
 */
package unnamed;

import org.json.JSONObject;

/** A reply's status with the core's version and mode. */
public class ResultPayload {
    public String status;
    public String coreVersion;
    public String coreMode;

    public static ResultPayload fromJson(JSONObject json) {
        if (json == null) return null;
        ResultPayload payload = new ResultPayload();
        // A missing key leaves the field null, because null is the fallback given to optString.
        payload.status = json.optString("status", null);
        payload.coreVersion = json.optString("coreVersion", null);
        payload.coreMode = json.optString("coreMode", null);
        return payload;
    }
}
