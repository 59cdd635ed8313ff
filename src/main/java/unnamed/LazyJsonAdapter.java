package unnamed;

/**
 * Type adapter that looks up its delegate on first use and keeps it for later calls.
 */
public final class LazyJsonAdapter extends a12 {
    public final g90 annotation;
    public final boolean nullSafe;
    public final boolean nullSafeWrite;
    public final hl0 factory;
    public final i12 typeToken;
    public a12 delegate;

    public LazyJsonAdapter(g90 excluder, boolean b, boolean b2, hl0 gson, i12 typeToken2) {
        this.annotation = excluder;
        this.nullSafe = b;
        this.nullSafeWrite = b2;
        this.factory = gson;
        this.typeToken = typeToken2;
    }

    @Override
    public final Object read(vq0 jsonReader) {
        // When nullSafe is set, read always returns null without using the delegate.
        if (this.nullSafe) {
            jsonReader.d0();
            return null;
        }
        // The lookup uses annotation and typeToken and is cached in a plain field, so concurrent
        // first calls may each perform it.
        a12 typeAdapter = this.delegate;
        if (typeAdapter == null) {
            g90 excluder = this.annotation;
            i12 typeToken2 = this.typeToken;
            typeAdapter = this.factory.e(excluder, typeToken2);
            this.delegate = typeAdapter;
        }
        Object read = typeAdapter.read(jsonReader);
        return read;
    }

    @Override
    public final void write(fr0 jsonWriter, Object obj) {
        // When nullSafeWrite is set, obj is ignored and the delegate is never reached.
        if (this.nullSafeWrite) {
            jsonWriter.B();
            return;
        }
        a12 typeAdapter = this.delegate;
        if (typeAdapter == null) {
            g90 excluder = this.annotation;
            i12 typeToken2 = this.typeToken;
            typeAdapter = this.factory.e(excluder, typeToken2);
            this.delegate = typeAdapter;
        }
        typeAdapter.write(jsonWriter, obj);
    }
}
