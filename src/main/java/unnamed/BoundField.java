package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * A field of a class as JSON sees it: its name there, the adapter of its type, and whether it is
 * written, read, optional (a null read keeps the constructed value) and of a declared type.
 */
public final class BoundField {
    public final String name;
    public final Field field;
    public final Type fieldType;
    public final TypeToken typeToken;
    public final TypeAdapter typeAdapter;
    public final boolean serialized;
    public final boolean deserialized;
    public final boolean optional;
    public final boolean declared;

    public BoundField(String name, Field field, TypeToken typeToken, TypeAdapter typeAdapter, boolean serialized, boolean deserialized, boolean optional, boolean declared) {
        this.name = name;
        this.field = field;
        this.fieldType = field.getGenericType();
        this.typeToken = typeToken;
        this.typeAdapter = typeAdapter;
        this.serialized = serialized;
        this.deserialized = deserialized;
        this.optional = optional;
        this.declared = declared;
    }
}
