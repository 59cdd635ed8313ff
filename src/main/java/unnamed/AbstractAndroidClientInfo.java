package unnamed;

/** The device and app details sent with logged events. */
public abstract class AbstractAndroidClientInfo {
}
