package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Reads the next JSON value of a stream as a tree; hands on to gson's parser. */
public final class JsonStreams {
    private JsonStreams() {
    }

    public static JsonNode parse(JsonStreamReader reader) {
        JsonElement element = JsonParser.parseReader(reader);
        return element.isJsonNull() ? JsonNullNode.INSTANCE : new JsonNode(element);
    }
}
