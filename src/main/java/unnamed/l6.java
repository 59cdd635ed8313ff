package unnamed;

import com.ralnevio.common.ble.BLEWrapper;

import org.json.JSONObject;

/** What the reader is initialized with: a BLE reader device or a licence's bytes, and custom params. */
public abstract class l6 {
    public final BLEWrapper wrapper;
    public final byte[] license;
    public JSONObject params;

    public l6(BLEWrapper wrapper) {
        this.wrapper = wrapper;
        this.license = null;
    }

    public l6(byte[] license) {
        this.wrapper = null;
        this.license = license;
    }

    /** The core version the data source is for. */
    public abstract String f();

    /** Whether the database is checked for updates; null leaves it to the reader. */
    public abstract Boolean l();
}
