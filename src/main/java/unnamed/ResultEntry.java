package unnamed;

import org.json.JSONObject;

/** One result container: its plain value and the container itself. */
public class ResultEntry {
    public int value;
    public JSONObject json;
}
