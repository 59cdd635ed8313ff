/*
 * Lists the calls an analytics client makes for events, user properties, screens, ids, ad exposure
 * and conditional properties. Unlike MeasurementService, these calls return their answers
 * directly.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The measurement calls of an analytics client: events, user properties, screens and ids. */
public interface MeasurementService2 {
    void sendEvent(String packageName, String name, Bundle bundle);

    /**
     * includeInternal controls whether internal properties are part of the returned map.
     */
    Map userProperties(String packageName, String name, boolean includeInternal);

    String currentScreen();

    String currentScreenClass();

    String appId();

    String instanceId();

    /**
     * Each call gives the id for the next event.
     */
    long nextEventId();

    /**
     * Calls are paired by ad unit id with endExposure.
     */
    void beginExposure(String adUnitId);

    void endExposure(String adUnitId);

    void setConditionalProperty(Bundle bundle);

    void clearConditionalProperty(String packageName, String name, Bundle bundle);

    List conditionalProperties(String packageName, String name);

    int maxProperties(String packageName);
}
