package unnamed;

import java.util.EventObject;

/** A command sent by a protocol client, told to its listeners. */
public final class qb1 extends EventObject {
    public qb1(Object source) {
        super(source);
    }
}
