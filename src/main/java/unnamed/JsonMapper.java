package unnamed;

/** Reads JSON into an object of a class; hands on to gson. */
public class JsonMapper {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public Object fromJson(String json, Class type) {
        return gson.fromJson(json, type);
    }
}
