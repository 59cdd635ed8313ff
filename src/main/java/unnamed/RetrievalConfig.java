package unnamed;

import java.util.ArrayList;

/** The retrieval methods that a holder's device offers: the data that a later retrieval uses. */
public class RetrievalConfig extends RetrievalData {
    public ArrayList<DeviceRetrievalMethod> retrievalMethods;

    /** The method of that transfer type with its UUIDs, or null when it isn't offered. */
    public RetrievalDevice getDevice(int type) {
        if (retrievalMethods == null) {
            return null;
        }
        for (DeviceRetrievalMethod method : retrievalMethods) {
            if (method.type == type) {
                method.serverUuid = method.serverModeSupport ? method.serverModeUUID : null;
                method.clientUuid = method.clientModeUUID;
                return method;
            }
        }
        return null;
    }
}
