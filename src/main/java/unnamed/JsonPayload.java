/*
 * Plain mutable holder pairing a URL and a tag with a JSON config object and an untyped list.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class JsonPayload {

    public String url;

    public JSONObject config;

    public String tag;

    public List items;
}
