/*
 * Abstract base for commands built either from a BLE wrapper or from raw bytes; it pins f() to one
 * fixed string and l() to null for every subclass.
 */
package unnamed;

import com.ralnevio.common.ble.BLEWrapper;

import org.json.JSONObject;

public abstract class BleCommand extends l6 {
    public JSONObject payload;

    @Override
    public final String f() {
        return "9.10.13734";
    }

    @Override
    public final Boolean l() {
        return null;
    }

    public BleCommand(BLEWrapper wrapper) {
        super(wrapper);
    }

    public BleCommand(byte[] data) {
        super(data);
    }
}
