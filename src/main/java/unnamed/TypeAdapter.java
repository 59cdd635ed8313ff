package unnamed;

/**
 * Reads a value of one type from JSON and writes it back.
 */
public abstract class TypeAdapter {
    public abstract Object read(JsonReader reader);

    public abstract void write(JsonWriter writer, Object value);
}
