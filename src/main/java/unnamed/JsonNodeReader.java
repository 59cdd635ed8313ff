package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/** Reads the next JSON value of a type adapter's reader as a tree node; hands on to gson. */
public class JsonNodeReader {
    public static JsonNode read(JsonReader reader) throws IOException {
        JsonElement element = TypeAdapters.JSON_ELEMENT.read(reader.in);
        return element.isJsonNull() ? JsonNullNode.INSTANCE : new JsonNode(element);
    }
}
