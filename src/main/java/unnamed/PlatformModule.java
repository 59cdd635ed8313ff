package unnamed;

import java.util.HashMap;

/** A module of the platform, with its sub-modules by name. */
public abstract class PlatformModule {
    public final HashMap modules = new HashMap();
}
