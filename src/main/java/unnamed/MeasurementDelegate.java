/*
 * Adapts a measurement service to the MeasurementBase API by forwarding every overridden call,
 * with the same arguments, to the wrapped delegate and returning its result unchanged. It keeps no
 * state besides the delegate, so call order and threading rules are those of the delegate.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends MeasurementBase {
    /**
     * Set once in the constructor; if it is null, every call throws NullPointerException.
     */
    public final MeasurementService2 delegate ;

    public MeasurementDelegate(MeasurementService2 delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void sendEvent(String packageName, String name, Bundle bundle) {
        this.delegate.sendEvent(packageName, name, bundle);
    }

    @Override
    public final Map userProperties(String packageName, String name, boolean z) {
        // The boolean is passed through as is, and its meaning is left to the delegate.
        return this.delegate.userProperties(packageName,name, z);
    }

    @Override
    public final String currentScreen() {
        return this.delegate.currentScreen();
    }

    @Override
    public final String currentScreenClass() {
        return this.delegate.currentScreenClass();
    }

    @Override
    public final String appId() {
        return this.delegate.appId();
    }

    @Override
    public final String instanceId() {
        return this.delegate.instanceId();
    }

    @Override
    public final long nextEventId() {
        // Each call asks the delegate anew, and nothing is cached here.
        return this.delegate.nextEventId();
    }

    @Override
    public final void beginExposure(String str) {
        this.delegate.beginExposure(str);
    }

    @Override
    public final void endExposure(String str) {
        this.delegate.endExposure(str);
    }

    @Override
    public final void setConditionalProperty(Bundle bundle) {
        this.delegate.setConditionalProperty(bundle);
    }

    @Override
    public final void clearConditionalProperty(String packageName, String name, Bundle bundle) {
        this.delegate.clearConditionalProperty(packageName, name, bundle);
    }

    @Override
    public final List conditionalProperties(String packageName, String name) {
        return this.delegate.conditionalProperties(packageName,name);
    }

    @Override
    public final int maxProperties(String str) {
        return this.delegate.maxProperties(str);
    }
}
