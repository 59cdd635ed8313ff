package unnamed;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements kw {
    public final hx0 pool;

    public InputStreamLoaderFactory(hx0 pool) {
        this.pool = pool;
    }

    /**
     * The accepted model type is InputStream. b() casts to it, so other types throw
     * ClassCastException.
     */
    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final ModelLoaderInstance b(Object obj) {
        return new FaceImage((InputStream) obj, this.pool);
    }
}
