/*
 * Builds a new "internal.platform" module holding one "getVersion" entry stored under its own
 * name; call keeps no state, so the shared INSTANCE can be reused.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PlatformVersionCallable implements Callable {
    public static final PlatformVersionCallable INSTANCE = new PlatformVersionCallable();

    @Override
    public final Object call() {
        PlatformModule modulePlatform = new ModuleInfo("internal.platform", 4);
        ModuleInfo moduleInfoPlatformMessages = new ModuleInfo("getVersion", 3);
        modulePlatform.modules.put("getVersion", moduleInfoPlatformMessages);
        return modulePlatform;
    }
}
