/*
 * Carries one measurement call to run later on a MeasurementHost's service, chosen by mode. The
 * constructor stores the Bundle and the host, and execute reads host.service only at run time, so
 * the service just has to exist by then. Modes 0 and 1 pass the inherited timestamp along with the
 * bundle. Any other mode sends the bundle alone as default event parameters.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsTask extends BaseTask {
    public final int mode;

    public AnalyticsTask(MeasurementHost measurementHost, Bundle bundle, int mode) {
        super(measurementHost, true);
        this.mode = mode;
        // Each branch does the same work. The host is null-checked before it is stored, so a null
        // host fails here rather than later in execute.
        switch (mode){
            case 1:
                this.params = bundle;
                Objects.requireNonNull(measurementHost);
                this.host = measurementHost;
                break;
            case 2:
                this.params = bundle;
                Objects.requireNonNull(measurementHost);
                this.host = measurementHost;
                break;
            default:
                this.params = bundle;
                Objects.requireNonNull(measurementHost);
                this.host = measurementHost;
        }
    }

    @Override
    public final void execute() {
        switch(mode){
            case 0:
                MeasurementService measurementService = this.host.service;
                IntentHelper.checkNotNull(measurementService);
                measurementService.setConditionalUserProperty(this.params, this.timestamp);
                break;
            case 1:
                MeasurementService measurementService2 = this.host.service;
                IntentHelper.checkNotNull(measurementService2);
                measurementService2.setConsentThirdParty(this.params, this.timestamp);
                break;
            default:
                MeasurementService measurementService3 = this.host.service;
                IntentHelper.checkNotNull(measurementService3);
                measurementService3.setDefaultEventParameters(this.params);
        }
    }

    public final MeasurementHost host;
    public final Bundle params;
}
