/*
 * Runs one measurement-service query chosen by an integer selector and sends its Bundle answer to
 * a BundleResultReceiver. The constructor stores the selector, the receiver and the host. Later,
 * execute reads host.measurementService, passes it to ImageLoader.ensureReady, then issues the
 * query that matches the selector, handing over the receiver for the reply. cancel answers the
 * same receiver with a null Bundle, so a caller waiting on it still gets a delivery when the query
 * is not made. Both constructors pass true to BaseTask.
 */
package unnamed;

import java.util.Objects;

public final class AppInfoTask extends BaseTask {
    /**
     * Picks the query in execute: 0 GMP app id, 1 cached app instance id, 2 a new event id, 3
     * current screen name, 4 current screen class, 5 app instance id, and any other value the
     * session id.
     */
    public final int selector;
    public final BundleResultReceiver callback;
    public final MeasurementHost service;

    /**
     * Every branch stores the same receiver and host, so the selector does not change
     * construction. requireNonNull makes a null host fail here rather than later in execute.
     */
    public AppInfoTask(MeasurementHost host, BundleResultReceiver receiver, int selector) {
        super(host, true);
        this.selector = selector;
        switch (selector) {
            case 1:
                this.callback = receiver;
                Objects.requireNonNull(host);
                this.service = host;
                break;
            case 2:
                this.callback = receiver;
                Objects.requireNonNull(host);
                this.service = host;
                break;
            case 3:
                this.callback = receiver;
                Objects.requireNonNull(host);
                this.service = host;
                break;
            case 4:
                this.callback = receiver;
                Objects.requireNonNull(host);
                this.service = host;
                break;
            default:
                this.callback = receiver;
                Objects.requireNonNull(host);
                this.service = host;
                break;
        }
    }

    @Override
    public final void execute() {
        MeasurementService measurementService;
        // The service is read from the host at run time rather than at construction. ensureReady
        // runs before every query.
        switch (selector) {
            case 0:
                measurementService = service.measurementService;
                ImageLoader.ensureReady(measurementService);
                measurementService.getGmpAppId(callback);
                break;
            case 1:
                measurementService = service.measurementService;
                ImageLoader.ensureReady(measurementService);
                measurementService.getCachedAppInstanceId(callback);
                break;
            case 2:
                measurementService = service.measurementService;
                ImageLoader.ensureReady(measurementService);
                measurementService.generateEventId(callback);
                break;
            case 3:
                measurementService = service.measurementService;
                ImageLoader.ensureReady(measurementService);
                measurementService.getCurrentScreenName(callback);
                break;
            case 4:
                measurementService = service.measurementService;
                ImageLoader.ensureReady(measurementService);
                measurementService.getCurrentScreenClass(callback);
                break;
            case 5:
                measurementService = service.measurementService;
                ImageLoader.ensureReady(measurementService);
                measurementService.getAppInstanceId(callback);
                break;
            default:
                measurementService = service.measurementService;
                ImageLoader.ensureReady(measurementService);
                measurementService.getSessionId(callback);
                break;
        }
    }

    @Override
    public final void cancel() {
        // Every selector ends the same way: the receiver gets deliverBundle(null), which its
        // consumer must treat as no result.
        switch (selector) {
            case 0:
                BundleResultReceiver bundleResultReceiver = callback;
                bundleResultReceiver.deliverBundle(null);
                break;
            case 1:
                bundleResultReceiver = callback;
                bundleResultReceiver.deliverBundle(null);
                break;
            case 2:
                bundleResultReceiver = callback;
                bundleResultReceiver.deliverBundle(null);
                break;
            case 3:
                bundleResultReceiver = callback;
                bundleResultReceiver.deliverBundle(null);
                break;
            case 4:
                bundleResultReceiver = callback;
                bundleResultReceiver.deliverBundle(null);
                break;
            case 5:
                bundleResultReceiver = callback;
                bundleResultReceiver.deliverBundle(null);
                break;
            default:
                bundleResultReceiver = callback;
                bundleResultReceiver.deliverBundle(null);
                break;
        }
    }

    /**
     * Sets the same fields as the other constructor but does not null-check host; flag is not
     * read.
     */
    public AppInfoTask(MeasurementHost host, BundleResultReceiver receiver, int selector, boolean flag) {
        super(host, true);
        this.selector = selector;
        this.callback = receiver;
        this.service = host;
    }
}
