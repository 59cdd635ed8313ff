/*
 * Turns callback-based face SDK work into suspend functions: license setup, hardware ID checks,
 * passive liveness capture and liveness. Each suspending call wraps its continuation in a
 * CoroutineConfiguration with a kind code (or, for liveness, this view model) and hands it to the
 * ApiConfig service. The continuation is resumed whenever that callback fires. Capture and
 * liveness calls wrap the callback in a LoggingCallback and log a start event through the
 * EventLogger. The service URL is set on the service and also saved in preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import com.ralnevio.common.ble.BLEWrapper
import com.ralnevio.dr.fullauthrfid.R
import com.ralnevio.facesdk.exception.InitException

import java.io.IOException
import kotlin.Result

import kotlin.coroutines.suspendCoroutine

class VerificationViewModel(
    val context: Context,
    val service: ApiConfig,
    val settings: WildcardTypeImpl,
    val preferences: SharedPreferences,
    val config: EventLogger
) {
    val job = LockUtils.newLock()

    val coroutineScope: CoroutineScope = DocReaderUtils.wrapWithDefaultAdapter(
        CoroutineConfig.createScope(DispatcherProvider.background, ScopeJob())
    )

    val stateHolder = StateHolder(InitialState.DEFAULT)
    /**
     * The collector wraps the same holder, so both see one state that starts as
     * InitialState.DEFAULT.
     */
    val stateCollector = StateCollector(stateHolder)

    val connector = BleReader(context)

    suspend fun verifyHardwareId(wrapper: BLEWrapper): Result<Any?> {
        val hardwareId = wrapper.getHardwareId()
        // Only a hardware ID of exactly 0 fails at once, without calling the service. A null ID
        // still goes on to initialization.
        return if (hardwareId != null && hardwareId == 0L) {
            Result.failure(IllegalStateException())
        } else {
            // Suspends until the kind-5 callback resumes with the result of initialization.
            suspendCoroutine { continuation ->
                service.initialize(context, InitConfig(wrapper), CoroutineConfiguration(continuation, 5))
            }
        }
    }

    suspend fun loadLicense(): Result<Any?> = suspendCoroutine { continuation ->
        val callback = CoroutineConfiguration(continuation, 6)
        // The whole raw resource is read into an array sized by available(). An IOException leaves
        // licenseData null.
        val licenseData = try {
            context.resources.openRawResource(R.raw.regula).let { stream ->
                ByteArray(stream.available()).also { stream.read(it) }
            }
        } catch (e: IOException) {
            null
        }

        val initConfig = InitConfig(licenseData)
        if (licenseData == null) {
            // A missing license is reported as InitException(8) through the same callback that
            // service initialization would use.
            callback.onInitCompleted(false, InitException(8))
        } else {
            service.initialize(context, initConfig, callback)
        }
    }

    suspend fun startPassiveLiveness(request: DecisionConstants): Result<Any?> = suspendCoroutine { continuation ->
        val callback = CoroutineConfiguration(continuation, 3)
        val logger = config
        val loggingCallback = LoggingCallback(callback, logger, "Automatic")
        // The start time is stamped before the capture begins.
        loggingCallback.startTime = System.currentTimeMillis()
        AppUtils.logEvent(logger, "Face_Passive_Liveness_Start", "Automatic")
        val notifier = PassiveLivenessNotifier(1, this)
        service.startFaceCapture(context, request, loggingCallback, notifier)
    }

    suspend fun startLiveness(request: LivenessRequest): Any? = suspendCoroutine<Any?> { continuation ->
        val callback = CoroutineConfiguration(continuation, this)
        val logger = config
        val loggingCallback = LoggingCallback(callback, logger, "Automatic", 0.toByte())
        loggingCallback.startTime = System.currentTimeMillis()
        AppUtils.logEvent(logger, "Liveness_Start", "Automatic")
        val notifier = LivenessNotifier(1, this)
        service.startLiveness(context, request, loggingCallback, notifier)
    }

    /** Captures a face; the screen's result (DatabaseInfo kind 7) holds the image or the exception. */
    suspend fun capture(request: CaptureRequestBody): Result<Bitmap> =
        startPassiveLiveness(request).mapCatching { response ->
            (response as DatabaseInfo).exception?.let { throw it as Throwable }
            (response.data as FaceImage).image
        }

    fun setServiceUrl(url: String?) {
        val normalized = url?.takeIf(String::isNotEmpty)
        // An empty URL is treated as null. Only the service copy has one trailing slash removed:
        // "host/api/" gives the service "host/api", while preferences keep "host/api/".
        service.serviceUrl = normalized?.let { current ->
            if (current.endsWith("/")) AppUtils.dropLast(current, 1, 0) else current
        }

        preferences.edit().putString("faceServiceUrl", normalized).apply()
    }

    companion object {
        /** Initializes the face SDK with the license for a coroutine of the app's own machinery. */
        @JvmStatic
        fun initialize(model: VerificationViewModel, completion: Continuation?): Any? =
            SuspendBridge.start(completion!!) { model.loadLicense() }
    }
}
