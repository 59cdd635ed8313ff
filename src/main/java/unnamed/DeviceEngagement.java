package unnamed;

/** A holder's device engagement as the core parsed it. */
public class DeviceEngagement extends RetrievalConfig implements ResultData {
    /** The method of the asked type; type 0 takes the first one offered. */
    public RetrievalType findRetrieval(int type) {
        if (retrievalMethods == null || retrievalMethods.isEmpty()) {
            return null;
        }
        return type == 0 ? retrievalMethods.get(0) : getDevice(type);
    }
}
