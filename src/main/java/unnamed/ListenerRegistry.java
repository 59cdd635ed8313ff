/*
 * All three methods lock on the registry itself. snapshot hands out a copy, so a caller can walk
 * the listeners while others register or unregister.
 */
package unnamed;

import java.util.ArrayList;

/** Keeps listeners in the order they registered; each listener once. */
public final class ListenerRegistry {
    public final ArrayList<Object> listeners = new ArrayList<>();

    public synchronized void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(Object listener) {
        listeners.remove(listener);
    }

    public synchronized ArrayList<Object> snapshot() {
        return new ArrayList<>(listeners);
    }
}
