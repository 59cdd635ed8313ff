package unnamed;

import java.util.List;

/** The type adapters' registry: asks its factories in order for a type's adapter. */
public class Gson {
    public final List<TypeAdapterFactory> factories;

    public Gson(List<TypeAdapterFactory> factories) {
        this.factories = factories;
    }

    /** The first adapter for the type from the factories after skipPast. */
    public TypeAdapter getDelegateAdapter(TypeAdapterFactory skipPast, TypeToken type) {
        boolean skipped = !factories.contains(skipPast);
        for (TypeAdapterFactory factory : factories) {
            if (!skipped) {
                skipped = factory == skipPast;
                continue;
            }
            TypeAdapter adapter = factory.create(this, type);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("GSON cannot serialize or deserialize " + type);
    }
}
