package unnamed;

/** Provides the BleConnection that the scan controller is built with. */
public interface BleConnectionFactory {
    Object get();
}
