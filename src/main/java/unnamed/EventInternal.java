package unnamed;

import java.util.Map;

/** One event to send: its transport, payload, times, code, metadata and experiment ids. */
public final class EventInternal {
    /** The transport name. */
    public final String assembled;
    /** The event code, or null. */
    public final Integer assembled3;
    public final EncodedPayload requestManagerRetriever;
    /** Wall-clock time of the event, in milliseconds. */
    public final long activityStartTime;
    /** Uptime at the event, in milliseconds. */
    public final long assembled2;
    /** Metadata names and values. */
    public final Map atomics;
    public final Integer productId;
    public final String pseudonymousId;
    public final byte[] experimentIdsClearBlob;
    public final byte[] experimentIdsEncryptedBlob;

    public EventInternal(String transportName, Integer code, EncodedPayload payload, Long eventMillis, Long uptimeMillis,
            Map autoMetadata, Integer productId, String pseudonymousId, byte[] experimentIdsClear, byte[] experimentIdsEncrypted) {
        this.assembled = transportName;
        this.assembled3 = code;
        this.requestManagerRetriever = payload;
        this.activityStartTime = eventMillis;
        this.assembled2 = uptimeMillis;
        this.atomics = autoMetadata;
        this.productId = productId;
        this.pseudonymousId = pseudonymousId;
        this.experimentIdsClearBlob = experimentIdsClear;
        this.experimentIdsEncryptedBlob = experimentIdsEncrypted;
    }
}
