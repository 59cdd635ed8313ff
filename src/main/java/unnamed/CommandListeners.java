package unnamed;

import org.apache.commons.net.util.ListenerList;

/** The command listeners of a protocol client: source is the client, listeners its listeners. */
public final class CommandListeners {
    public final Object source;
    public final ListenerList listeners = new ListenerList();

    public CommandListeners(Object source) {
        this.source = source;
    }
}
