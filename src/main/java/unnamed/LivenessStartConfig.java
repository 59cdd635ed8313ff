package unnamed;

/** What a liveness session starts with: the rotation, flow type, device and metadata. */
public class LivenessStartConfig {
    public int rotation;
    public int type;
    public String variant;
    public Object sessionConfig;
    public Object device;
    public Object metadata;
}
