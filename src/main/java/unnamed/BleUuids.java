/*
 * Builds full 128-bit UUIDs from 16-bit assigned numbers for the battery, device information and
 * notification-descriptor lookups.
 */
package unnamed;

import java.util.UUID;

/** The standard GATT UUIDs the reader manager uses (Bluetooth SIG assigned numbers). */
public final class BleUuids {
    /**
     * This is the descriptor written to turn on a characteristic's notifications.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = fromShort(0x2902);
    public static final UUID BATTERY_SERVICE = fromShort(0x180F);
    public static final UUID BATTERY_LEVEL_CHARACTERISTIC = fromShort(0x2A19);
    public static final UUID DEVICE_INFORMATION_SERVICE = fromShort(0x180A);
    public static final UUID MANUFACTURER_NAME = fromShort(0x2A29);
    public static final UUID MODEL_NUMBER = fromShort(0x2A24);
    public static final UUID SERIAL_NUMBER = fromShort(0x2A25);
    public static final UUID HARDWARE_REVISION = fromShort(0x2A27);
    public static final UUID FIRMWARE_REVISION = fromShort(0x2A26);
    public static final UUID SOFTWARE_REVISION = fromShort(0x2A28);

    private BleUuids() {
    }

    public static UUID fromShort(int value) {
        // Pads the value to eight hex digits and appends the Bluetooth base suffix. For example,
        // 0x180F gives 0000180f-0000-1000-8000-00805f9b34fb.
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", value));
    }
}
