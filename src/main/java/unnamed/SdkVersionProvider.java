/*
 * A shared singleton that returns the version number reported by VersionInfo.get().
 */
package unnamed;

public final class SdkVersionProvider {

    /** Singleton instance. */
    public static final SdkVersionProvider INSTANCE = new SdkVersionProvider();

    public final int getVersion() {
        return VersionInfo.get();
    }
}
