package unnamed;

import org.apache.commons.net.util.ListenerList;

/** The command listeners of a protocol client: k is the client, l its listeners. */
public final class rb1 {
    public final Object k;
    public final ListenerList l = new ListenerList();

    public rb1(Object source) {
        this.k = source;
    }
}
