package unnamed;

import java.io.File;
import java.util.List;
import java.util.Map;

/** What one image load needs: its size, options, priority, signature, disk cache and loaders. */
public class LoadOptions {
    public int width;
    public int height;
    public Options options;
    public Object priority;
    public Key signature;
    public DiskCacheProvider diskCacheProvider;
    public Registry registry;
    /** The load path of each data class this load can decode. */
    public final Map<Class, Object> loadPaths = new java.util.HashMap<>();

    public Object getLoadPath(Class dataClass) {
        return loadPaths.get(dataClass);
    }

    /** The files kept on disk by key. */
    public interface DiskCache {
        File get(Key key);
    }

    public interface DiskCacheProvider {
        DiskCache getDiskCache();
    }

    /** The model loaders of each kind of model. */
    public interface LoaderRegistry {
        List getModelLoaders(Object model);
    }

    public static final class Registry {
        public final LoaderRegistry loaderRegistry;

        public Registry(LoaderRegistry loaderRegistry) {
            this.loaderRegistry = loaderRegistry;
        }
    }
}
