package unnamed;

/** What a liveness session start sends: the upload token, device orientation, battery and settings. */
public class SessionRequest {
    public final String uploadToken;
    public final int orientation;
    public final int batteryLevel;
    public final LivenessConfiguration config;

    public SessionRequest(String uploadToken, int orientation, int batteryLevel, LivenessConfiguration config) {
        this.uploadToken = uploadToken;
        this.orientation = orientation;
        this.batteryLevel = batteryLevel;
        this.config = config;
    }
}
