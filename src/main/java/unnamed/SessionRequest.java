package unnamed;

/**
 * What a liveness session start sends: the upload token, device orientation, battery and settings.
 * It is the start config that LivenessTask kind 2 reads: rotation is the orientation, and the
 * settings give the session config, flow type and metadata.
 */
public class SessionRequest extends LivenessStartConfig {
    public final String uploadToken;
    public final int orientation;
    public final int batteryLevel;
    public final LivenessConfiguration config;

    public SessionRequest(String uploadToken, int orientation, int batteryLevel, LivenessConfiguration config) {
        this.uploadToken = uploadToken;
        this.orientation = orientation;
        this.batteryLevel = batteryLevel;
        this.config = config;
        rotation = orientation;
        sessionConfig = config;
        device = new DeviceDescriptor(RegulaUtils.getUserId(ApiConfig.getInstance().context));
        if (config != null) {
            type = config.flowType;
            metadata = config.metadata;
        }
    }
}
