package unnamed;

import org.json.JSONObject;

/** A document position found in the results. */
public class DocumentPosition extends DocPosition {
    public static DocumentPosition fromJson(JSONObject json) {
        DocumentPosition position = new DocumentPosition();
        position.read(json);
        return position;
    }
}
