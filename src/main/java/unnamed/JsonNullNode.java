/*
 * One shared node stands for JSON null; the private constructor keeps it single.
 */
package unnamed;

import com.google.gson.JsonNull;

/** The JSON null value. */
public final class JsonNullNode extends JsonNode {
    public static final JsonNullNode INSTANCE = new JsonNullNode();

    private JsonNullNode() {
        super(JsonNull.INSTANCE);
    }
}
