package unnamed;

/** One retrieval method offered in a device engagement. */
public class DeviceRetrievalMethod extends RetrievalDevice {
    public String clientModeUUID;
    public boolean serverModeSupport;
    public String serverModeUUID;
}
