/*
 * Adapts gson's streaming reader for the type adapters: each call forwards to gson and rethrows
 * its IOException as the unchecked JsonIOException, so callers need no throws clause.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Streaming JSON reader of the type adapters, over gson's; read errors are unchecked. peek gives the token as gson's
 * JsonToken ordinal + 1 (9 is NULL).
 */
public class JsonReader {
    /**
     * Package-visible so JsonNodeReader can hand this same stream to gson's element adapter.
     */
    final com.google.gson.stream.JsonReader in;

    public JsonReader(Reader reader) {
        this.in = new com.google.gson.stream.JsonReader(reader);
    }

    public int peek() {
        try {
            // Shifting the ordinal by one gives BEGIN_ARRAY as 1, BEGIN_OBJECT as 3 and
            // END_DOCUMENT as 10.
            return in.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }

    public void beginObject() {
        try {
            in.beginObject();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }

    public void endObject() {
        try {
            in.endObject();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }

    public boolean hasNext() {
        try {
            return in.hasNext();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }

    public String nextName() {
        try {
            return in.nextName();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }

    public void nextNull() {
        try {
            // Consumes the null that peek reports as 9, leaving the reader at the next name or
            // value.
            in.nextNull();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }

    public void skipValue() {
        try {
            // Steps over the whole next value, nested objects and arrays included.
            in.skipValue();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }

    public String nextString() {
        try {
            return in.nextString();
        } catch (IOException e) {
            throw new com.google.gson.JsonIOException(e);
        }
    }
}
