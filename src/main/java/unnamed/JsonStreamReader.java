package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** gson's streaming reader with its leniency as a field; peekToken gives the token as JsonToken ordinal + 1 (10 is the end). */
public class JsonStreamReader extends com.google.gson.stream.JsonReader {
    public boolean lenient;

    public JsonStreamReader(Reader in) {
        super(in);
    }

    @Override
    public JsonToken peek() throws IOException {
        setLenient(lenient);
        return super.peek();
    }

    public int peekToken() throws IOException {
        return peek().ordinal() + 1;
    }
}
