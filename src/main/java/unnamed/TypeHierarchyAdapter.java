package unnamed;

import com.google.gson.JsonSyntaxException;

/**
 * The adapter of a type hierarchy for one requested subclass: it writes through the hierarchy's
 * adapter and checks that what it reads is of the requested class.
 */
public final class TypeHierarchyAdapter extends TypeAdapter {
    public final TypeAdapterFactoryImpl factory;
    public final Class requested;

    public TypeHierarchyAdapter(TypeAdapterFactoryImpl factory, Class requested) {
        this.factory = factory;
        this.requested = requested;
    }

    @Override
    public final Object read(JsonReader reader) {
        Object value = factory.adapter.read(reader);
        if (value != null && !requested.isInstance(value)) {
            throw new JsonSyntaxException("Expected a " + requested.getName() + " but was " + value.getClass().getName());
        }
        return value;
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        factory.adapter.write(writer, value);
    }
}
