/*
 * Keeps one schema per message class in a shared concurrent map; the first registration for a
 * class wins, and later ones get the stored schema back.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The schemas of message classes, one per class, as registered. */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap<Class<?>, ParsingSchema> schemas = new ConcurrentHashMap<>();

    public ParsingSchema registerSchema(Class<?> messageClass, ParsingSchema schema) {
        ParsingSchema old = schemas.putIfAbsent(messageClass, schema);
        return old != null ? old : schema;
    }

    public ParsingSchema schemaFor(Class<?> messageClass) {
        ParsingSchema schema = schemas.get(messageClass);
        // A class never registered fails here rather than yielding null.
        if (schema == null) {
            throw new IllegalStateException("No schema registered for " + messageClass.getName());
        }
        return schema;
    }
}
