package unnamed;

import com.google.gson.JsonElement;

/** A parsed JSON value; holds gson's tree of it. */
public class JsonNode {
    public final JsonElement element;

    public JsonNode(JsonElement element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
