package unnamed;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements DataRewinderFactory {
    public final DecodeArrayPool pool;

    public InputStreamLoaderFactory(DecodeArrayPool pool) {
        this.pool = pool;
    }

    /**
     * The accepted model type is InputStream. build() casts to it, so other types throw
     * ClassCastException.
     */
    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final ModelLoaderInstance build(Object obj) {
        return new FaceImage((InputStream) obj, this.pool);
    }
}
