package unnamed;

/** A client connected to a remote service, which hands out the service's proxy. */
public interface RemoteServiceClient {
    Object getService();
}
