package unnamed;

import java.io.Serializable;

/** A shared mutable reference. */
public final class ObjectHolder implements Serializable {
    public Object value;
}
