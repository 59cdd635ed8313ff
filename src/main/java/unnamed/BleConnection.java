package unnamed;

import com.ralnevio.common.ble.BLEWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An mDL BLE link and its GATT UUIDs, as the data transceiver drives it; the same object also
 * carries the services that the upload and event-store jobs are built with.
 */
public class BleConnection {
    static final long CLIENT_WAIT_SECONDS = 30;
    static final byte STATE_START = 0x01;

    public Object bleWrapper;
    public Object wrapper;
    public Object latch;
    public Object responseLatch;
    public Object serverUuid;
    public Object clientUuid;
    public Object serviceUuid;
    public Object clientAddress;
    public Object client2ServerUuid;
    public Object server2ClientUuid;
    public Object stateUuid;
    public Object identUuid;
    public Object identValue;

    public Object context;
    public Object settings;
    public Object httpClient;
    public Object coreInfo;
    public Object executor;
    public Object dispatcher;
    public Object section;
    public Object extraSection;
    public Object logger;
    public Object store;
    public Object clock;
    public Object core;

    /**
     * mdoc central client mode: this reader runs the GATT server under the client-mode UUID and
     * waits for the holder's device to connect. Returns 0 when it connected, 1 otherwise.
     */
    public int connectAsClient() {
        BLEWrapper ble = (BLEWrapper) bleWrapper;
        if (ble == null) {
            return 1;
        }
        int[] result = {1};
        CountDownLatch connected = new CountDownLatch(1);
        latch = connected;
        serviceUuid = clientUuid;
        ble.addCallback(new BleConnectionCallback(this, result));
        ble.startBleService((String) identValue, (String) clientUuid, (String) server2ClientUuid, (String) client2ServerUuid,
                (String) stateUuid, (String) identUuid);
        try {
            connected.await(CLIENT_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * mdoc peripheral server mode: this reader is connected to the holder's GATT server; it listens
     * on the server-to-client characteristic and writes the start state.
     */
    public void startServer() {
        BLEWrapper ble = (BLEWrapper) bleWrapper;
        serviceUuid = serverUuid;
        if (ble == null) {
            return;
        }
        ble.readCharacteristic((String) serviceUuid, (String) server2ClientUuid, null, null);
        ble.writeCharacteristic((String) serviceUuid, (String) stateUuid, new byte[]{STATE_START}, null);
    }
}
