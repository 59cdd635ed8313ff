package unnamed;

import android.os.Bundle;

/** Told of each analytics event that is logged. */
public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
