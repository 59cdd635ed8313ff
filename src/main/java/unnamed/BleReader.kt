package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.ralnevio.common.ble.BLEWrapper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Connects the BLE authenticator by its saved name (a scan finds it) and runs a block with it once it is ready. */
class BleReader(val context: Context) {

    suspend fun connect(deviceName: String, block: suspend (BLEWrapper) -> kotlin.Result<Unit>): kotlin.Result<Unit> {
        val wrapper = BLEWrapper(context)
        val ready = suspendCancellableCoroutine<Boolean> { continuation ->
            wrapper.addCallback(object : EmptyBleCallback() {
                override fun onDeviceReady() {
                    if (continuation.isActive) continuation.resume(true)
                }

                override fun onError(device: BluetoothDevice?, error: String?, errorCode: Int) {
                    if (continuation.isActive) continuation.resume(false)
                }

                // the scan ended without finding the device, or the found one dropped
                override fun onDeviceStopSearching() {
                    if (continuation.isActive && wrapper.connectionState != BluetoothProfile.STATE_CONNECTING && !wrapper.isConnected) continuation.resume(false)
                }

                override fun onDeviceDisconnected(device: BluetoothDevice?) {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
            wrapper.initializeBleManager()
            wrapper.startDeviceScan({ device, _, _ ->
                if (device.name == deviceName) {
                    wrapper.connect(device)
                    wrapper.stopDeviceScan()
                }
            }, deviceName)
        }
        if (!ready) return kotlin.Result.failure(IllegalStateException("Cannot connect to $deviceName"))
        return block(wrapper)
    }

    /** The same for a caller of the app's coroutine machinery, with a block of that machinery. */
    fun connect(deviceName: String, block: SuspendFunction2, completion: Continuation): Any? =
        SuspendBridge.start(completion) { connect(deviceName) { wrapper -> SuspendBridge.toResult(SuspendBridge.call(block, wrapper)) } }
}
