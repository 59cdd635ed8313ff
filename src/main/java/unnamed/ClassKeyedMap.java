package unnamed;

import java.util.HashMap;

/**
 * A registry table keyed by class (kind 0: loaders or encoders per model class).
 */
public final class ClassKeyedMap {
    public final int kind;
    public final HashMap map = new HashMap();

    public ClassKeyedMap(int kind) {
        this.kind = kind;
    }
}
