package unnamed;

/**
 * Gives the adapter for a type, or null when the type is not its own.
 */
public interface TypeAdapterFactory {
    TypeAdapter create(Gson gson, TypeToken type);
}
