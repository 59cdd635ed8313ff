package unnamed;

import android.os.Bundle;

/** The data collection settings the app starts analytics with. */
public final class InitSettings {
    public boolean enabled;
    public long timestamp;
    public String configId;
    public Bundle metaData;
}
