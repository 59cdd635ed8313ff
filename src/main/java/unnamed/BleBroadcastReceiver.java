/*
 * Wraps a BLEWrapper by passing it unchanged to the BleCommand constructor.
 */
package unnamed;

import com.ralnevio.common.ble.BLEWrapper;

public final class BleBroadcastReceiver extends BleCommand {

    public BleBroadcastReceiver(BLEWrapper wrapper) {
        super(wrapper);
    }
}
