package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The decode paths found for each data, resource and transcode class, kept for reuse. */
public final class PathCache {
    public final ConcurrentHashMap<List<Class>, Object> paths = new ConcurrentHashMap<>();

    public Object get(Class dataClass, Class resourceClass, Class transcodeClass) {
        return paths.get(Arrays.asList(dataClass, resourceClass, transcodeClass));
    }

    public void put(Class dataClass, Class resourceClass, Class transcodeClass, Object path) {
        paths.put(Arrays.asList(dataClass, resourceClass, transcodeClass), path);
    }
}
