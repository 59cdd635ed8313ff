/*
 * Lists the calls that analytics tasks make on the measurement service. Setters take their
 * parameters in a bundle; each getter returns nothing and delivers its answer to the receiver it
 * is given.
 */
package unnamed;

import android.os.Bundle;

/** The measurement service that analytics tasks call; each get answers through the receiver. */
public interface MeasurementService {
    /**
     * The timestamp is passed with the bundle so the property is recorded at that time.
     */
    void setConditionalUserProperty(Bundle params, long timestamp);

    void setConsentThirdParty(Bundle params, long timestamp);

    void setDefaultEventParameters(Bundle params);

    /**
     * The answer reaches the receiver rather than a return value, so callers must wait for it.
     */
    void getGmpAppId(BundleResultReceiver receiver);

    void getCachedAppInstanceId(BundleResultReceiver receiver);

    void generateEventId(BundleResultReceiver receiver);

    void getCurrentScreenName(BundleResultReceiver receiver);

    void getCurrentScreenClass(BundleResultReceiver receiver);

    void getAppInstanceId(BundleResultReceiver receiver);

    void getSessionId(BundleResultReceiver receiver);
}
