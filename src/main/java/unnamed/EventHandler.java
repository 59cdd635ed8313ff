package unnamed;

import android.os.Bundle;

/** The measurement service's event handler: it is told each logged event, and names itself by a hash. */
public interface EventHandler {
    int identityHash();

    void forwardEvent(String origin, String name, Bundle params, long timestamp);
}
