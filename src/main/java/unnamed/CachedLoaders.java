package unnamed;

import java.util.List;

/** The model loaders built once for a model class. */
public final class CachedLoaders {
    public final List loaders;

    public CachedLoaders(List loaders) {
        this.loaders = loaders;
    }
}
