package unnamed;

import android.app.Service;

/** Ties work handed to a measurement service to the service that runs it. */
public final class ServiceBridge {
    public final Service service;

    public ServiceBridge(Service service) {
        this.service = service;
    }
}
