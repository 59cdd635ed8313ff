/*
 * Drives a document-reading engine on Android through its whole life: database loading, license or
 * blacklist set-up, and recognition from camera, NFC, QR, gallery images, PDFs or JSON. Every
 * suspend entry point wraps a callback-style reader call in suspendCoroutine and hands the
 * continuation to a callback object, so the caller resumes with a Result once the reader reports
 * back. checkAndUpdate must run before scanning: it moves the shared state store through
 * DbInitializing to DbReady or DbInitError. The scan entry points each reset ScanStateHelper's
 * cached ids, reload custom params and reapply the pass-checks mask from preferences before
 * starting a session.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.core.content.edit
import com.ralnevio.common.ble.BLEWrapper
import com.ralnevio.documentreader.api.errors.DocumentReaderException
import com.ralnevio.dr.fullauthrfid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ExecutorService
import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DocumentReaderManager(
    val context: Context,
    val prefs: SharedPreferences,
    val reader: com.ralnevio.documentreader.api.ReaderFacade,
    val deviceManager: BleReader,
    val bleManager: EventLogger
) {

    val writeMutex = LockUtils.newLock()

    /**
     * The initial load state is restored from the "prepare_db_completed" preference, which
     * defaults to false, so a fresh install starts as not prepared.
     */
    val dbStateHolder: StateStore = StateStore(DatabaseLoadState(prefs.getBoolean("prepare_db_completed", false)))
    /**
     * Wraps the same holder, so messages sent to dbStateHolder are what
     * databaseState.store.current() reports afterwards.
     */
    val databaseState: DatabaseState = DatabaseState(dbStateHolder)

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    val scanCache = HashMap<Any, Any>()

    /**
     * Copies the blacklist asset to external storage, then hands a BleBroadcastReceiver for the
     * given wrapper to reader.y with the suspended continuation; it fails at once when the wrapper
     * reports a hardware id of exactly 0, while a null id is let through.
     */
    suspend fun initBlacklist(manager: BLEWrapper): Result<Unit> {
        val blDeviceId = manager.hardwareId
        if (blDeviceId != null && blDeviceId == 0L)
            return Result.failure(IllegalStateException())

        return suspendCoroutine { continuation ->
            val command = BleBroadcastReceiver(manager)

            // Starts true, so an IOException while listing assets still attempts the copy below.
            var blacklistPresent = true
            try {
                val assetListDatabase = context.assets.list("Regula")
                // Looks for blacklist.db inside the "Regula" asset folder; a null listing counts
                // as absent.
                if (assetListDatabase == null || !Arrays.asList(*assetListDatabase).contains("blacklist.db")) {
                    Log.e("FileUtil", "asset: blacklist.db is absent")
                    blacklistPresent = false
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (blacklistPresent) {
                val path = File(context.getExternalFilesDir(null), "Regula").path
                val databasePath = File(path + "/blacklist.db")

                try {
                    // The Regula directory is created only when the target file is missing; an
                    // existing file is overwritten by the copy.
                    if (!databasePath.exists()) {
                        File(context.getExternalFilesDir(null), "Regula").mkdirs()
                    }

                    // copy the blacklist database from the assets to the external files dir
                    context.assets.open("Regula/blacklist.db").use { `is` ->
                        FileOutputStream(databasePath).use { os: OutputStream ->
                            val bufferSize = 1024
                            val buffer = ByteArray(bufferSize)
                            // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset
                            // is written as 1024, 1024 and 452 bytes.
                            var bytesRead: Int = `is`.read(buffer)

                            while (bytesRead != -1) {
                                os.write(buffer, 0, bytesRead)
                                bytesRead = `is`.read(buffer)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // A failed copy is only logged, and the reader call below still runs.
                    e.printStackTrace()
                }
            }

            // On a WP7 device this may set the command payload from device params before the
            // reader sees it.
            applyCustomParams(command)
            reader.y(context, command, reader.processParams, CoroutineConfiguration(continuation, 1))
        }
    }

    @JvmName("checkAndUpdate")
    suspend fun checkAndUpdate(): Result<Unit> {
        // Fails without loading when the database is not ready, attaching the error of a previous
        // DbInitError if that is the current state.
        val result: Result<Unit> = if (!(databaseState.store.current() as DatabaseStatus).ready()) {
            Result.failure(IllegalStateException("Database is not loaded", (databaseState.store.current() as? DbInitError)?.error))
        } else if (reader.D()) {
            Result.success(Unit)
        } else {
            // Marks the store as initializing before either load path starts.
            dbStateHolder.msg(null, DbInitializing)

            val useAuth = prefs.getBoolean("useAuthenticator", false)
            val deviceName = prefs.getString("btdevicename", null)
            // The authenticator path is used only when "useAuthenticator" is true and a Bluetooth
            // device name is saved; otherwise the raw license resource is loaded.
            if (!useAuth || deviceName == null) {
                loadRawResource()
            } else {
                // Connects to the saved device and runs initBlacklist with the wrapper it
                // provides.
                val connected = deviceManager.connect(deviceName) { wrapper -> initBlacklist(wrapper) }
                // fall back to the raw resource when the authenticator could not be used
                if (connected.exceptionOrNull() != null) loadRawResource() else connected
            }
        }

        // The follow-up steps below run only on success; any failure skips straight to the error
        // state.
        if (result.isSuccess) {
            if (ParamsUtils.hasParams(context)) {
                AppUtils.setupCustomDevice()
            }

            // With "autoDbUpdate" unset this is true by default; the stored version is then
            // rewritten to 25619 before the update is attempted.
            if (prefs.getBoolean("autoDbUpdate", true) || prefs.getInt("autoDbUpdateAppVersion", -1) > 25619) {
                prefs.edit {
                    putInt("autoDbUpdateAppVersion", 25619)
                }
                val listener = AutoUpdateListener()
                // A non-null dbUpdater means an update is already running, so the listener is told
                // it failed with code 500 instead of starting a second one.
                if (reader.dbUpdater != null) {
                    listener.onCompleted(false, DocumentReaderException(500, "runAutoUpdate already in progress"))
                } else {
                    reader.u(context, null, reader.processParams, listener)
                }
            }

            // Scan options and filters are read from preferences only after a successful load.
            ScanStateHelper.readOptions(prefs)
            ScanStateHelper.readFilters(prefs)

            if (DocReaderUtils.loadInternalAppParams(prefs).backgroundInit)
                // Runs a second raw-resource load on the IO dispatcher; its Result is not checked.
                withContext(Dispatchers.IO) { loadRawResource() }

            // A weak reference lets the reader reach this manager without keeping it from being
            // garbage-collected.
            reader.managerRef = WeakReference(this)
            dbStateHolder.msg(null, DbReady)
        }

        result.exceptionOrNull()?.let {
            // The error state records the failure together with whatever ready() reports for the
            // state current at that moment.
            dbStateHolder.msg(null, DbInitError(it, (databaseState.store.current() as DatabaseStatus).ready()))
        }
        return result
    }

    /**
     * Starts preparing the database unless it is already ready or loading, and marks the store as
     * DbLoadingState(0) first so a second call returns early.
     */
    fun prepareDatabase() {
        if ((databaseState.store.current() as DatabaseStatus).ready()) return

        if (databaseState.store.current() is DbLoadingState) return

        dbStateHolder.msg(null, DbLoadingState(0))

        // Any running updater has its executor stopped with shutdownNow and dbUpdater cleared first, so
        // the in-progress check below does not reject this preparation.
        val updater = reader.dbUpdater
        if (updater != null) {
            val executor = updater.executor as ExecutorService?
            if (executor != null) {
                executor.shutdownNow()
                updater.executor = null
            }
            reader.dbUpdater = null
        }

        val listener = PrepareListener(this@DocumentReaderManager)
        if (reader.dbUpdater != null) {
            // Reports the rejection both to the listener and to the SDK logger, then returns
            // without starting preparation.
            listener.onCompleted(false, DocumentReaderException(500, "prepareDatabase already in progress"))
            (com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger as RegulaLogger).logSevere("prepareDatabase already in progress")
            return
        }
        val settings = reader.processParams
        reader.u(context, null, settings, listener)
    }

    /**
     * Fails at once when no backend params are set; otherwise posts a DispatchRunnable to the
     * engine's core executor carrying the continuation.
     */
    suspend fun runReaderTask(): Result<Unit> {
        if (reader.processParams.backendParams == null)
            return Result.failure(IllegalStateException())

        return suspendCoroutine { continuation ->
            val completion = CoroutineConfiguration(continuation, 0)
            val taskHolder = reader.engine
            taskHolder.coreExecutor.b(DispatchRunnable(13, taskHolder, completion))
        }
    }

    /**
     * Reads the raw license resource into memory and hands it to reader.y; the continuation is
     * resumed by this method only when setting up the call throws.
     */
    suspend fun loadRawResource(): Result<Unit> = suspendCoroutine { continuation ->
        try {
            val inputStream = context.resources.openRawResource(R.raw.regula)

            var rawFile: ByteArray? = null
            try {
                inputStream.use {
                    // The buffer is sized from available() and filled by a single read call.
                    val buffer = ByteArray(it.available())
                    it.read(buffer)
                    rawFile = buffer
                }
            } catch (e: IOException) {
                // the reader is initialised without the file bytes
            }

            // rawFile is still null here when reading failed, and that null is passed on as is.
            val callback = LicenseCommand(rawFile)
            applyCustomParams(callback)

            // Load file bytes to initialise reader
            reader.y(context, callback, reader.processParams, CoroutineConfiguration(continuation, 2))
        } catch (e: Exception) {
            e.printStackTrace()
            // Covers errors before the reader is called, such as Resources.NotFoundException when
            // the raw resource is missing.
            continuation.resume(Result.failure(e))
        }
    }

    /**
     * Sets customParams on the shared reader instance from customParams.json, looking first in the
     * Regula asset folder and then in the Regula folder of external files; any read or parse
     * failure returns and leaves the previous value in place.
     */
    fun loadCustomParams() {
        // Load JSON file and parse as JSON object
        var jsonString: String?
        try {
            context.assets.open("Regula/" + "customParams.json").use { `is`: InputStream ->
                val size: Int = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                jsonString = String(buffer, StandardCharsets.UTF_8)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            // A missing asset sends control to the external-storage branch below.
            jsonString = null
        }
        // If the file is not absent in the project assets
        val json: JSONObject
        if (jsonString != null) try {
            json = JSONObject(jsonString)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        } else {
            // Try to load the file from the storage
            val jsonFile: File = File(
                context.getExternalFilesDir(null),
                "Regula/" + "customParams.json"
            )
            // For a missing file length() is 0 and opening it throws FileNotFoundException, an
            // IOException, so the method returns with nothing changed.
            val length: Int = jsonFile.length().toInt()
            val bytes = ByteArray(length)
            try {
                BufferedInputStream(
                    FileInputStream(
                        jsonFile
                    )
                ).use { bufStream -> bufStream.read(bytes, 0, length) }
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
            try {
                json = JSONObject(
                    String(
                        bytes,
                        Charsets.UTF_8
                    )
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                return
            }
        }
        // Writes to the singleton's params rather than to this.reader.
        com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.customParams = json
    }

    /**
     * Rejects a null result, an id of 0 or a failed barcode PKCS check before starting RFID
     * processing, logs a start event, and resumes through the ReaderSession passed to reader.R.
     */
    suspend fun processScanResult(res: String, readerResults: DocumentData?): Result<DocumentData> {
        if (readerResults == null || readerResults.id == 0 || !ScanStateHelper.isValidBarcodePkcs(readerResults))
            return Result.failure(IllegalStateException())

        val readerSessionInfo = ReaderInfo.fromResult(readerResults, res)

        val bundle = ProcessingEventBundle(
            readerSessionInfo,
            "Automatic",
            0L,
            "RFID_Processing_Started",
            0
        )
        AnalyticsUtils.runOnExecutor(
            bleManager.context,
            "RFID_Processing_Started",
            bundle
        )

        // The start time goes into the session alongside the continuation.
        val st = System.currentTimeMillis()

        return suspendCoroutine { continuation ->
            reader.R(
                context,
                ReaderSession(
                    this,
                    readerSessionInfo,
                    st,
                    continuation
                )
            )
        }
    }

    @JvmName("startCamera")
    suspend fun startCamera(cameraTitle: String): Result<DocumentData> {
        //clear state of cached id.
        ScanStateHelper.cachedId = null
        // Both the single cached id and the list are reset so a new scan does not reuse ids from
        // an earlier one.
        ScanStateHelper.cachedIds?.clear()
        ScanStateHelper.cachedIds = null

        loadCustomParams()

        // A missing "expectedPassChecksMask" preference applies a mask of 0.
        GeneralUtils.applyPassChecksMask(prefs.getInt("expectedPassChecksMask", 0))

        return suspendCoroutine { continuation ->
            val callback = ImageCallback(6, continuation, this)
            // The camera id comes from preferences and defaults to 0.
            val helpers = ErrorCodeException(cameraTitle, prefs.getInt("cameraId", 0))

            // The session object built here carries the callback; its start time, scenario 0 and a
            // Start_Scan analytics task are set up before the reader starts.
            val bundle = ImageLoader.createSession(
                callback,
                bleManager,
                cameraTitle,
                "Camera"
            ).also {
                it.startTime = System.currentTimeMillis()
                it.scenario = 0
                val logger = it.logger
                val analyticsBundle = ConfigAnalyticsBundle(it.tag, "Scenario_Label", logger.lazyHelper.value as Boolean)
                AnalyticsUtils.executor.execute(
                    RunnableTask(logger.context.applicationContext, "Start_Scan", analyticsBundle, 22)
                )
            }

            reader.S(context, helpers, bundle)
        }
    }

    @JvmName("startEngagement")
    suspend fun startEngagement(source: ScanSource): Result<DocumentData> {
        //clear state of cached id.
        ScanStateHelper.cachedId = null
        ScanStateHelper.cachedIds?.clear()
        ScanStateHelper.cachedIds = null

        loadCustomParams()

        GeneralUtils.applyPassChecksMask(prefs.getInt("expectedPassChecksMask", 0))

        return suspendCoroutine { continuation ->
            val callback = ImageCallback(6, continuation, this)

            // NFC maps to engagement type 1; every other source, QR included, maps to 2.
            val engagementType = if (source == ScanSource.NFC)
                1
            else
                2

            val bundle = FrameBuffer().apply {
                this.preset = null
                this.type = engagementType
                this.requests = ArrayList<Any>()
                this.preset = ImageLoader.readMetadata(prefs)
                this.retainMode = 1
            }

            val logger = reader.sdkLogger as RegulaLogger
            // When the input check fails only an error is logged and no reader call is made.
            if (DataStoreOps.isInvalidArgs(callback, context, source, bundle))
            {
                logger.logSevere("startReadMDl InputCheck failed")
            }
            else if (source == ScanSource.NFC)
            {
                reader.P(context, bundle, null, callback)
            }
            else if (source == ScanSource.QR)
            {
                val loader = ScanConfig(reader, callback, context, bundle)
                val scale = 1.0f
                // The QR branch goes on only when the loader passes the context check.
                if (!DataStoreOps.isInvalidContext(loader, context)) {
                    val set = reader.customization
                    // The current customization ratios are saved and handed to
                    // ScannerCompletionHandler, and both are set to 1.0 before the barcode scan
                    // starts.
                    val previousWidthRatio = set.f
                    val previousHeightRatio = set.e
                    set.f = scale
                    set.e = scale

                    logger.logInfo("EngageDevice by QR")
                    reader.S(
                        context,
                        ErrorCodeException("Barcode", -1),
                        ScannerCompletionHandler(reader, previousWidthRatio, previousHeightRatio, loader, callback)
                    )
                }
            }
            else
                callback.onCompleted(
                    4,
                    null,
                    DocumentReaderException(400, "EngagementType not supported")
                )
        }
    }

    /**
     * Only on a device whose model is "WP7" and only when device params exist and parse as JSON is
     * the command payload replaced; otherwise the command is left unchanged.
     */
    fun applyCustomParams(command: BleCommand) {
        if ("WP7" == AppUtils.deviceModel()) {
            if (ParamsUtils.hasParams(context)) {
                try {
                    val params: String? = ParamsUtils.readParams(context)
                    if (params != null) {
                        command.payload = JSONObject(params)
                        return
                    }
                } catch (e: JSONException) {
                    // Invalid JSON is logged and the payload stays as it was.
                    e.printStackTrace()
                }
            }
        }
    }

    @JvmName("recognizeFromUris")
    suspend fun recognizeFromUris(tag: String, uriList: UriList): Result<DocumentData> {
        if (uriList.isEmpty()) return Result.failure(IllegalArgumentException())
        val imageInputBundle: ImageDataResult
        val contentResolver = context.contentResolver
        val mimeType = contentResolver.getType(uriList.first())
        // Single-image mode is used unless multipageProcessing is exactly true, so a null setting
        // counts as single-image.
        val isOneImage = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.multipageProcessing != true
        when (mimeType) {
            "application/octet-stream" -> {
                val bytes = readUriBytes(context, uriList.first())
                    ?: return Result.failure(IllegalArgumentException())
                imageInputBundle = ImageDataResult(tag, null, null, null, bytes)
            }
            "application/json" -> {
                readUriBytes(context, uriList.first())?.let {
                    val documentReaderResults = DocumentData.fromJson(String(it, Charsets.UTF_8))
                    // A JSON file counts as a result only when it has primary or secondary data;
                    // otherwise the call fails.
                    if (documentReaderResults.primaryData != null || documentReaderResults.secondaryData != null)
                        return Result.success(documentReaderResults)
                }
                return Result.failure(IllegalArgumentException())
            }
            "application/pdf" -> {
                val pdfBytes = readUriBytes(context, uriList.first())
                    ?: return Result.failure(IllegalArgumentException())
                // The PDF goes in as a one-element list and only the first URI is read.
                imageInputBundle = ImageDataResult(tag, null, null, listOf(pdfBytes), null)
            }
            else -> {
                var imageBitmap: Bitmap? = null
                var bitmapList: Array<Bitmap>? = null
                if (isOneImage) {
                    // URIs that fail to decode are skipped, so only the first successfully decoded
                    // image is used; when none decodes, the upload fails.
                    imageBitmap = uriList
                        .mapNotNull { uri ->
                            decodeUri(context, uri)
                        }
                        .firstOrNull()
                        ?: return Result.failure(IllegalArgumentException())
                } else {
                    // In multipage mode undecodable URIs are dropped, and the array may hold fewer
                    // images than URIs.
                    bitmapList = uriList
                        .mapNotNull { uri ->
                            decodeUri(context, uri)
                        }
                        .toTypedArray()
                }
                imageInputBundle = ImageDataResult(tag, imageBitmap, bitmapList, null, null)
            }
        }

        //clear state of cached id.
        ScanStateHelper.cachedId = null
        ScanStateHelper.cachedIds?.clear()
        ScanStateHelper.cachedIds = null

        loadCustomParams()

        GeneralUtils.applyPassChecksMask(prefs.getInt("expectedPassChecksMask", 0))

        return suspendCoroutine { continuation ->
            val bundle = ImageLoader.createSession(
                ImageCallback(6, continuation, this),
                bleManager,
                tag,
                "Gallery"
            ).also {
                it.startTime = System.currentTimeMillis()
                it.scenario = 0
                val logger = it.logger
                val analyticsBundle = ConfigAnalyticsBundle(it.tag, "Scenario_Label", logger.lazyHelper.value as Boolean)
                AnalyticsUtils.executor.execute(
                    RunnableTask(logger.context.applicationContext, "Start_Scan", analyticsBundle, 22)
                )
            }

            // The single-image and multipage paths run different validation checks and reader
            // tasks, and when a check fails no task is queued.
            if (isOneImage) {
                if (!DataStoreOps.isInvalidContextInput(bundle, imageInputBundle, context))
                    reader.v(
                        DispatchTask2(
                            reader,
                            imageInputBundle,
                            context,
                            bundle,
                            5
                        ), bundle, true
                    )
            } else {
                (reader.sdkLogger as RegulaLogger).logInfo("Called recognize method")
                if (!DataStoreOps.isInvalidInput(bundle, imageInputBundle))
                    reader.v(
                        RunnableTask(reader, imageInputBundle, bundle, 19),
                        bundle, true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun readUriBytes(context: Context, uri: Uri?): ByteArray? {
            if (uri == null) return null
            val imageStream = try {
                context.contentResolver.openInputStream(uri)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            } ?: return null
            return try {
                imageStream.use {
                    it.readBytes()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Decodes a URI into a bitmap scaled for a 1920x1080 target, returning null when the
     * permission calls throw a SecurityException or the stream cannot be opened.
     */
    private fun decodeUri(ctx: Context, uri: Uri): Bitmap? {
        try {
            ctx.grantUriPermission(ctx.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ctx.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException){
            e.printStackTrace()
            return null
        }

        val options = BitmapFactory.Options()
        // The first pass fills in only the image's dimensions, which are used to pick
        // inSampleSize.
        options.inJustDecodeBounds = true
        try {
            ctx.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        try {
            // The stream is opened again because the bounds pass has already consumed the first
            // one.
            val inputStream = ctx.contentResolver.openInputStream(uri) ?: return null
            return inputStream.use {
                // The sample size comes from the measured bounds and the 1920x1080 target, and
                // inJustDecodeBounds is cleared so this pass returns pixels.
                options.inSampleSize = AppUtils.calculateInSampleSize(options, 1920, 1080)
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                options.inJustDecodeBounds = false
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return null
    }
}
