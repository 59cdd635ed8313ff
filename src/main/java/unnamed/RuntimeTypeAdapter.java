package unnamed;

import java.lang.reflect.Type;

/**
 * The adapter of a field whose declared type is not final: values of any runtime class go through
 * the declared type's adapter, both ways.
 */
public final class RuntimeTypeAdapter extends TypeAdapter {
    public final Type type;
    public final TypeAdapter delegate;
    public final Class declaredClass;

    public RuntimeTypeAdapter(Type type, TypeAdapter delegate, Class declaredClass) {
        this.type = type;
        this.delegate = delegate;
        this.declaredClass = declaredClass;
    }

    @Override
    public final Object read(JsonReader reader) {
        return delegate.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        delegate.write(writer, value);
    }
}
