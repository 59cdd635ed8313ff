package unnamed;

import com.ralnevio.common.ble.BLEWrapper;

/** How the face SDK is initialized: with license bytes, or with the license of a connected reader device. */
public class InitConfig {
    public final byte[] license;
    public final BLEWrapper device;

    public InitConfig(byte[] license) {
        this.license = license;
        this.device = null;
    }

    public InitConfig(BLEWrapper device) {
        this.license = null;
        this.device = device;
    }
}
