/*
 * Runs the face step after a document scan, optionally reprocesses the scan result when chip
 * reading is on, and afterwards records and optionally saves that result. captureBitmap chooses
 * between a plain camera capture and an active or passive liveness session, based on the stored
 * face processing mode. restoreScan sets pendingPath before handing the data to documentReader.
 * saveScanResult bumps a scan counter and may write files to a folder named after the document. It
 * then fills the shared LastScanState with a summary of the check results.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.Result

class ScanManager(val documentReader: DocumentReaderManager, val cameraService: VerificationViewModel,
            @JvmField val context: Context, val preferences: SharedPreferences) {

    /**
     * Overwritten on every restoreScan call: "Automatic" when readRfid is on, otherwise null.
     */
    var pendingPath: String? = null
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Computed once, by ScanManagerLambda(1, this), on first read and then cached, so later
     * setting changes don't reach this instance; isSaveEnabled instead reloads the parameters on
     * every call.
     */
    val saveResultsEnabled: Boolean by lazy(ScanManagerLambda(1, this))
    val mutableState = MutableStateFlow<Any?>(ScanStatus.INITIAL)
    val state = mutableState.asStateFlow()

    fun isSaveEnabled(): Boolean {
        val appParams = DocReaderUtils.loadInternalAppParams(preferences)
        // A missing (null) saveEnabled counts as false.
        return appParams.saveEnabled == true
    }

    /**
     * Only the CAPTURE path fills bitmap. The liveness paths fill imageHolder instead, and when
     * liveness is unavailable the holder just carries status 2 with a null bitmap.
     */
    suspend fun captureBitmap(data: DocumentData): PageResult2 {

        val cameraPreferences = cameraService.preferences
        val livenessAvailable = DeviceChecks.isLivenessAvailable(context)
        val mode = ImageLoader.getFaceProcessingMode(preferences)
        var imageHolder = ImageHolder()
        // Suspends for one second before any camera request, so cancelling the caller during this
        // wait stops the capture.
        delay(1000L)

        var captured: Result<Bitmap>? = null
        if (mode != CaptureMode.CAPTURE) {

            if (livenessAvailable) {
                if (mode == CaptureMode.ACTIVE_LIVENESS) {
                    val activeRequest = FaceRequest().build() as LivenessRequest
                    imageHolder = cameraService.startLiveness(activeRequest) as ImageHolder

                } else {
                    val passiveRequestBuilder = FaceRequest()
                    // Falls back to -1 when no face camera id was saved.
                    passiveRequestBuilder.cameraId = cameraPreferences.getInt("face_camera_id", -1)
                    passiveRequestBuilder.enabled = true
                    passiveRequestBuilder.primaryMode = 1
                    passiveRequestBuilder.secondaryMode = 2

                    val passiveRequest = passiveRequestBuilder.build() as LivenessRequest
                    imageHolder = cameraService.startLiveness(passiveRequest) as ImageHolder

                }

            }else{
                // liveness not available
                imageHolder.status = 2

            }

        }else{
            val captureRequestBuilder: RequestBuilder = CaptureRequest()
            captureRequestBuilder.cameraId = cameraPreferences.getInt("face_camera_id", -1)
            captureRequestBuilder.enabled = true

            val captureRequest = captureRequestBuilder.build() as CaptureRequestBody
            captured = cameraService.capture(captureRequest)

        }

        var capturedBitmap: Bitmap? = null
        if (captured != null) {
            // A failed capture Result yields null here rather than throwing.
            capturedBitmap = captured.getOrNull()
        }
        return PageResult2.create(data, imageHolder).apply {
            this.bitmap = capturedBitmap
        }
    }

    /**
     * Returns the processed data when processScanResult succeeds; on a failed Result, or when
     * pendingPath is null, the input data comes back unchanged.
     */
    suspend fun restoreScan(data: DocumentData): DocumentData {

        // The chip is read after a scan when the "readRfid" setting is on; the read's analytics
        // name how it started.
        pendingPath = if (preferences.getBoolean("readRfid", false)) "Automatic" else null
        pendingPath?.let { filePath ->
            return documentReader.processScanResult(filePath, data).getOrDefault(data)
        }

        return data
    }

    suspend fun saveScanResult(pageResult: PageResult2) {
        // Each finished scan counts towards the contact-sales pop-up and the report button.
        val ratePreferences = context.getSharedPreferences("android_rate_pref_file", 0)
        // Counted even when saving is disabled or the result has no data; apply writes
        // asynchronously.
        ratePreferences.edit().putInt("android_show_scan_times", ratePreferences.getInt("android_show_scan_times", 0) + 1).apply()

        if (saveResultsEnabled) {
            val results = pageResult.data
            if (results != null) {
                val mainStorage = context.getExternalFilesDir(null)
                val storage = File(context.getExternalFilesDir(null), "ScanResults")
                if (!storage.exists()) {
                    storage.mkdir()
                }
                // The folder is named by the full English month name and a four-digit year, so one
                // folder collects each month's scans. ScanResults is created first because mkdir
                // makes only one level.
                val month = SimpleDateFormat("MMMM yyyy",
                    Locale.ENGLISH).format(Calendar.getInstance().time)
                val monthStorage = File(context.getExternalFilesDir(null), "ScanResults/$month")
                if (!monthStorage.exists()) {
                    monthStorage.mkdir()
                }
                val dir = "ScanResults/$month"
                val firstName = results.getStringValue(1)
                val documentTypes = results.documentTypes


                val fileFieldValue: String?
                // set when neither a document type nor a barcode is known
                val isUnidentified: Boolean
                // The name's prefix comes from the first document type, then from the first
                // barcode's type label, and finally from field 286. For example, no document types
                // and a barcode item of type 14 gives "bct_QRCODE".
                if (documentTypes.size > 0 && !documentTypes[0].name.isNullOrEmpty()) {
                    fileFieldValue = documentTypes[0].name
                    isUnidentified = false
                }else {
                    val barcodeResult = results.barcodeResult
                    if (barcodeResult == null || barcodeResult.items.size <= 0) {
                        fileFieldValue = results.getStringValue(286)
                        isUnidentified = true
                    } else {
                        fileFieldValue = when ((barcodeResult.items[0] as BarcodeField).type) {
                            0 -> "bct_unknown"
                            1 -> "bct_Code128"
                            2 -> "bct_Code39"
                            3 -> "bct_EAN8"
                            4 -> "bct_ITF"
                            5 -> "bct_PDF417"
                            6 -> "bct_STF"
                            7 -> "bct_MTF"
                            8 -> "bct_IATA"
                            9 -> "bct_CODABAR"
                            10 -> "bct_UPCA"
                            11 -> "bct_CODE93"
                            12 -> "bct_UPCE"
                            13 -> "bct_EAN13"
                            14 -> "bct_QRCODE"
                            15 -> "bct_AZTEC"
                            16 -> "bct_DATAMATRIX"
                            17 -> "bct_ALL_1D"
                            18 -> "bct_Code11"
                            19 -> "bct_JABCODE"
                            else -> ""
                        }
                        isUnidentified = false
                    }
                }


                val citizenship = results.getStringValue(8)
                val birthDate = results.getStringValue(9)
                // Unidentified results take field 493 in place of field 2.
                val docType: String? = if (isUnidentified) {
                    results.getStringValue(493)
                } else {
                    results.getStringValue(2)
                }
                // Each non-empty part is followed by an underscore and empty parts are skipped.
                // With only fileFieldValue "X" present, the name is "X_", then the timestamp, "_",
                // and sessionId.
                val builder = StringBuilder()
                if (!fileFieldValue.isNullOrEmpty()) {
                    builder.append(fileFieldValue)
                    builder.append("_")
                }
                if (!firstName.isNullOrEmpty()) {
                    builder.append(firstName)
                    builder.append("_")
                }
                if (!citizenship.isNullOrEmpty()) {
                    builder.append(citizenship)
                    builder.append("_")
                }
                if (!birthDate.isNullOrEmpty()) {
                    builder.append(birthDate)
                    builder.append("_")
                }
                if (!docType.isNullOrEmpty()) {
                    builder.append(docType)
                    builder.append("_")
                }
                // This pattern uses the default locale and contains spaces.
                builder.append(SimpleDateFormat("dd MM yyyy 'T' HH mm ss").format(Calendar.getInstance().time))
                builder.append("_")
                builder.append(results.sessionId)
                val fileName = builder.toString()
                val dirPath = "$mainStorage/$dir/$fileName/"
                // mkdirs also creates any missing parent folders.
                File(dirPath).mkdirs()
                // coroutineScope suspends until SaveScanFilesTask and any children it starts have
                // finished, so the files are written before LastScanState is updated.
                coroutineScope(SaveScanFilesTask(dirPath, pageResult, results, null))
            }
        }

        LastScanState.lastResult = pageResult
        // data must be non-null at this point, or !! throws a NullPointerException.
        val data = pageResult.data!!
        // Without check results, the flags from the previous scan stay as they were.
        if (data.checkResults != null) {
            LastScanState.hasCount = false
            LastScanState.hasMixedGroups = false
            LastScanState.repeatedKeys.clear()
            val entries = data.checkResults!!.items
            // 0 means no group seen yet, so group 0 never counts as mixed. Groups 3, 3, 5 set
            // hasMixedGroups; entries of type 16 are ignored throughout.
            var firstGroup = 0
            for (index in 0 until entries.size) {
                val entry = entries[index] as CheckEntry
                if (entry.type != 16) {
                    val group = entry.group
                    if (firstGroup == 0) {
                        firstGroup = group
                    } else if (group != firstGroup) {
                        LastScanState.hasMixedGroups = true
                    }
                    // Becomes true once any non-skipped entry has a positive count, and then stays
                    // true.
                    if (!LastScanState.hasCount && entry.count > 0) {
                        LastScanState.hasCount = true
                    }
                    // a key that was already seen is marked as repeated
                    val keys = LastScanState.repeatedKeys
                    // For the keys A, B, A this leaves A true and B false.
                    if (keys.containsKey(entry.key)) {
                        keys[entry.key] = true
                    } else {
                        keys[entry.key] = false
                    }
                }
            }
        }
    }
}
