/*
 * Holds one ImageMetadata delegate, which is set at construction and never replaced. The class
 * initializer creates a set backed by a WeakHashMap.
 */
package unnamed;

import java.util.Collections;
import java.util.WeakHashMap;

public final class ListenerHolder {
    public final ImageMetadata delegate;

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }

    public ListenerHolder(ImageMetadata delegate) {
        this.delegate = delegate;
    }
}
