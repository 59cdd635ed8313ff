package unnamed;

/** Initialization with a licence file's bytes (the asset) rather than a BLE reader. */
public class LicenseCommand extends BleCommand {
    public LicenseCommand(byte[] license) {
        super(license);
    }
}
