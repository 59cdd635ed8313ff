package unnamed;

import java.util.EventObject;

/** A command sent by a protocol client, told to its listeners. */
public final class CommandSentEvent extends EventObject {
    public CommandSentEvent(Object source) {
        super(source);
    }
}
