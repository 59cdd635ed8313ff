package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import androidx.annotation.Keep;

/**
 * Immutable description of one queued GATT operation. type selects which fields apply, and unused
 * fields are null or 0.
 */
final class BleOperationRequest {
    public static final int REQUEST_TYPE_WRITE_CHARACTERISTIC = 2;
    public static final int REQUEST_TYPE_WRITE_DESCRIPTOR = 4;
    public static final int REQUEST_TYPE_BATTERY = 10;
    public static final int REQUEST_TYPE_MTU = 14;

    public final int type;
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGattDescriptor descriptor;
    public final byte[] value;
    public final int writeType;
    public final int mtu;

    public BleOperationRequest(int requestType, BluetoothGattCharacteristic characteristic) {
        this.type = requestType;
        this.characteristic = characteristic;
        this.descriptor = null;
        this.value = null;
        this.writeType = 0;
        this.mtu = 0;
    }

    /**
     * Used for MTU requests, for example REQUEST_TYPE_MTU with 512.
     */
    public BleOperationRequest(int requestType, int mtu) {
        this.type = requestType;
        this.characteristic = null;
        this.descriptor = null;
        this.value = null;
        this.writeType = 0;
        this.mtu = mtu;
    }

    public BleOperationRequest() {
        this.type = REQUEST_TYPE_BATTERY;
        this.characteristic = null;
        this.descriptor = null;
        this.value = null;
        this.writeType = 0;
        this.mtu = 0;
    }

    /**
     * writeType is fixed at 2, which is BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT.
     */
    public BleOperationRequest(BluetoothGattDescriptor descriptor, byte[] data, int offset, int size) {
        this.type = REQUEST_TYPE_WRITE_DESCRIPTOR;
        this.characteristic = null;
        this.descriptor = descriptor;
        // A null data array, or an offset past its end, gives a null value. An offset equal to the
        // length gives an empty array. Offset and size must be non-negative, or allocation or the
        // copy throws.
        if (data == null || offset > data.length) {
            this.value = null;
        } else {
            // The copy is clamped to the bytes available. For example, 10 bytes with offset 4 and
            // size 20 copies 6 bytes.
            final int length = Math.min(data.length - offset, size);
            this.value = new byte[length];
            System.arraycopy(data, offset, this.value, 0, length);
        }
        this.writeType = 2;
        this.mtu = 0;
    }

    /**
     * Creates the new write request.
     *
     * @param characteristic the characteristic to write to.
     * @param data           the data to write.
     * @param writeType      the write type.
     * @param offset         zero-based index of the first byte to be used to write.
     * @param size           size of the data (in bytes).
     */
    public BleOperationRequest(BluetoothGattCharacteristic characteristic, byte[] data, int writeType, int offset, int size) {
        this.type = REQUEST_TYPE_WRITE_CHARACTERISTIC;
        this.characteristic = characteristic;
        this.descriptor = null;
        // Same slicing rules as the descriptor constructor: null data or offset > length gives
        // null, and offset == length gives an empty array.
        if (data == null || offset > data.length) {
            this.value = null;
        } else {
            final int length = Math.min(data.length - offset, size);
            this.value = new byte[length];
            System.arraycopy(data, offset, this.value, 0, length);
        }
        this.writeType = writeType;
        this.mtu = 0;
    }

    /**
     * Creates write request with default {@code writeType}.
     *
     * @param characteristic the characteristic to write to.
     * @param data           the data to write.
     * @return the new write request
     */
    public static BleOperationRequest newDefaultWriteRequest(final BluetoothGattCharacteristic characteristic, final byte[] data) {
        // Uses the characteristic's current write type, so characteristic must be non-null. Null
        // data gives a null value.
        return new BleOperationRequest(characteristic, data, characteristic.getWriteType(), 0, data != null ? data.length : 0);
    }

    /**
     * Creates write request with the given {@code writeType} and offset {@code 0}.
     *
     * @param characteristic the characteristic to write to.
     * @param data           the data to write.
     * @param writeType      the write type.
     * @return the new write request
     */
    @Keep
    public static BleOperationRequest newWriteRequest(final BluetoothGattCharacteristic characteristic, final byte[] data, final int writeType) {
        return new BleOperationRequest(characteristic, data, writeType, 0, data != null ? data.length : 0);
    }

    /**
     * Creates  write request with default {@code writeType}.
     *
     * @param characteristic the characteristic to write to.
     * @param data           the data to write.
     * @param offset         zero-based index of the first byte to be used to write.
     * @param size           size of the data (in bytes).
     * @return the new write request
     */
    @Keep
    public static BleOperationRequest newWriteRequest(final BluetoothGattCharacteristic characteristic, final byte[] data, final int offset, final int size) {
        return new BleOperationRequest(characteristic, data, characteristic.getWriteType(), offset, size);
    }

    /**
     * Creates the new write request.
     *
     * @param characteristic the characteristic to write to.
     * @param data           the data to write.
     * @param offset         zero-based index of the first byte to be used to write.
     * @param size           size of the data (in bytes).
     * @param writeType      the write type.
     * @return the new write request
     */
    @Keep
    public static BleOperationRequest newWriteRequest(final BluetoothGattCharacteristic characteristic, final byte[] data, final int offset, final int size, final int writeType) {
        return new BleOperationRequest(characteristic, data, writeType, offset, size);
    }

    @Keep
    public static BleOperationRequest newWriteRequest(final BluetoothGattDescriptor descriptor, final byte[] data, final int offset, final int size) {
        return new BleOperationRequest(descriptor, data, offset, size);
    }

}
