/*
 * TypeAdapter that fetches its real delegate from the factory only when first needed and reuses it
 * afterwards for both read and write. Two flags bypass the delegate: nullSafe makes read skip the
 * JSON value and return null, and nullSafeWrite makes write emit a JSON null, so with a flag set
 * that direction never creates a delegate.
 */
package unnamed;

public final class LazyJsonAdapter extends TypeAdapter {
    public final Excluder annotation;
    public final boolean nullSafe;
    public final boolean nullSafeWrite;
    public final Gson factory;
    public final TypeToken typeToken;
    public TypeAdapter delegate;

    public LazyJsonAdapter(Excluder excluder, boolean b, boolean b2, Gson gson, TypeToken typeToken2) {
        this.annotation = excluder;
        this.nullSafe = b;
        this.nullSafeWrite = b2;
        this.factory = gson;
        this.typeToken = typeToken2;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        if (this.nullSafe) {
            jsonReader.skipValue();
            return null;
        }
        TypeAdapter typeAdapter = this.delegate;
        // Whichever of read or write runs first stores the delegate, requested for the excluder
        // and type token, and the other reuses it.
        if (typeAdapter == null) {
            Excluder excluder = this.annotation;
            TypeToken typeToken2 = this.typeToken;
            typeAdapter = this.factory.getDelegateAdapter(excluder, typeToken2);
            this.delegate = typeAdapter;
        }
        Object read = typeAdapter.read(jsonReader);
        return read;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        if (this.nullSafeWrite) {
            jsonWriter.nullValue();
            return;
        }
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            Excluder excluder = this.annotation;
            TypeToken typeToken2 = this.typeToken;
            typeAdapter = this.factory.getDelegateAdapter(excluder, typeToken2);
            this.delegate = typeAdapter;
        }
        typeAdapter.write(jsonWriter, obj);
    }
}
