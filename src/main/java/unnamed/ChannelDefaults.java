/*
 * Holds the default channel buffer size read from a system property, 64 unless set, bounded to 1
 * through 2147483646, which still fits an int.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults instance = new ChannelDefaults();

    public static final int defaultBuffer = (int) CoroutineConfig.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
