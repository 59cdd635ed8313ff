package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A face core reply: its status, result code and JSON body, read from the core's JSON text. */
public class CoreResponse {
    public final String json;
    public int status;
    public int code;
    public Object body;
    public Object payload;

    public CoreResponse(String json) {
        this.json = json;
        try {
            JSONObject object = new JSONObject(json);
            this.status = object.optInt("status");
            this.code = object.optInt("code", this.status);
            this.body = object.has("body") ? object.optString("body") : null;
        } catch (JSONException e) {
            this.status = 4;
            this.code = 4;
            this.body = null;
        }
        this.payload = this.body;
    }

    @Override
    public String toString() {
        return json;
    }
}
