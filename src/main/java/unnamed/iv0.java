package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A list of listeners, safe to walk while it changes. */
public final class iv0 {
    public final CopyOnWriteArrayList j = new CopyOnWriteArrayList();
}
