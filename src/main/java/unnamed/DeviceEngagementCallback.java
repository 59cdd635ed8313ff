package unnamed;

/** The engagement callback as the core's worker hands it the parsed engagement. */
public interface DeviceEngagementCallback extends DeviceCallback {
}
