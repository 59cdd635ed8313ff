package unnamed;

/** The device a liveness session runs on. */
public class DeviceDescriptor {
    public String identifier;

    public DeviceDescriptor(String identifier) {
        this.identifier = identifier;
    }
}
