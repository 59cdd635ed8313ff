package unnamed;

/** A BLE retrieval's UUIDs: the holder's server-mode UUID and its client-mode UUID. */
public class RetrievalDevice extends RetrievalType {
    public String serverUuid;
    public String clientUuid;
}
