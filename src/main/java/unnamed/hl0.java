package unnamed;

import com.google.gson.Gson;

/** JSON serialization that hands on to Gson. */
public final class hl0 {
    private final Gson gson = new Gson();

    /** The object as JSON text. */
    public String g(Object source) {
        return gson.toJson(source);
    }
}
