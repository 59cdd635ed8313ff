/*
 * Adapts gson's streaming writer for the type adapters; each method forwards one token, turns
 * IOException into the unchecked JsonIOException and returns this, so writes chain, e.g.
 * beginObject().name("id").value("x").endObject().
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/** Streaming JSON writer of the type adapters, over gson's; write errors are unchecked. */
public class JsonWriter {
    private final com.google.gson.stream.JsonWriter out;

    public JsonWriter(Writer writer) {
        this.out = new com.google.gson.stream.JsonWriter(writer);
    }

    public JsonWriter beginObject() {
        try {
            out.beginObject();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
        return this;
    }

    public JsonWriter endObject() {
        try {
            out.endObject();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
        return this;
    }

    public JsonWriter name(String name) {
        try {
            // Inside an object a name must come before each value; gson rejects the other order
            // with IllegalStateException.
            out.name(name);
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
        return this;
    }

    public JsonWriter nullValue() {
        try {
            out.nullValue();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
        return this;
    }

    public JsonWriter value(String value) {
        try {
            // gson writes a null string as JSON null, the same as nullValue.
            out.value(value);
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
        return this;
    }
}
