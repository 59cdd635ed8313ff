package unnamed;

import org.json.JSONObject;

/** The metadata of a saved report and the scan state it was made in. */
public final class JsonReport {
    public final JSONObject json;
    public final Object state;

    public JsonReport(JSONObject json, Object state) {
        this.json = json;
        this.state = state;
    }
}
