package unnamed

import com.ralnevio.common.ble.BLEWrapper

/** A block of the app's coroutine machinery; kind 9 checks a connected device for the face SDK. */
class SuspendBlock(val owner: Any?, val completion: Continuation?, val kind: Int) : SuspendFunction2 {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        SuspendBridge.start(p2 as Continuation) { (owner as VerificationViewModel).verifyHardwareId(p1 as BLEWrapper) }
}
