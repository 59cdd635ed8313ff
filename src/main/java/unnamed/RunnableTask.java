/*
 * Packs a job into three untyped slots plus an integer type, so that many unrelated jobs can be
 * posted as a single Runnable to executors, handlers and threads. run() switches on the type,
 * casts the slots back to what that branch expects, and does the work. The jobs cover reader
 * resource migration, recognition dispatch, camera open and teardown, WorkManager cancellation and
 * completion, debug frame dumps, data retrieval, backend session start, database download, face
 * match grouping, analytics and UI updates. Several branches queue follow-up work: type 19 queues
 * a type 0 task, and type 14 queues a type 9 task on the engine's result executor. Slot contents
 * must match the type, or the cast throws when the task runs. Every throwable leaves run() through
 * sneakyThrow without being wrapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.dr.fullauthrfid.R;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.exception.LivenessErrorException;
import com.ralnevio.facesdk.exception.MatchFacesException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RunnableTask implements Runnable {

    /**
     * The three slots carry whatever the chosen type needs. They are only cast inside run(), so a
     * wrong object is not detected at construction; it surfaces later as a ClassCastException on
     * whatever thread runs the task.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Selects the branch in run(). Values 0 through 28 have their own cases, and any other value
     * falls to the default branch, which closes a log dialog and hands a file to an action
     * handler.
     */
    public final int taskType;

    /**
     * General constructor, used internally with types 0 and 9 and usable for any type whose slots
     * the caller fills in the order that branch casts them.
     */
    public RunnableTask(Object target, Object payload, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds a type 1 migration task, with the reader as target, the context as payload and the
     * init callback as extra.
     */
    public RunnableTask(com.ralnevio.documentreader.api.ReaderFacade documentReaderImpl, Context context, BleCommand bleCommand,
            InitCallback initCallback) {
        this.taskType = 1;
        this.target = documentReaderImpl;
        this.payload = context;
        this.extra = initCallback;
    }

    /**
     * Builds a type 10 task that delivers the input and the exception to the dispatcher.
     */
    public RunnableTask(ResultDispatcher dispatcher, int flags, Input input, DocumentReaderException documentReaderException) {
        this.taskType = 10;
        this.target = dispatcher;
        this.payload = input;
        this.extra = documentReaderException;
    }

    /**
     * Builds a type 21 task for buildMatchResults, with the page result as target, the database
     * info as payload and the processing callback as extra.
     */
    public RunnableTask(PageResult2 pageResult, Input input, DatabaseInfo databaseInfo, ProcessingCallback processingCallback) {
        this.taskType = 21;
        this.target = pageResult;
        this.payload = databaseInfo;
        this.extra = processingCallback;
    }

    @Override
    public final void run() {
        // A single try spans every branch, so an exception from any case, checked ones included,
        // goes through sneakyThrow and propagates out of run() unchanged.
        try {
            int type = this.taskType;
            switch (type) {
                case 0: {
                    // Type 19 queues this branch when only raw data is given. It logs, then hands
                    // the engine a recognition task around the image callback, plus a type 9
                    // GetRequest wrapping a fresh ResultCallback2 over the given config.
                    com.ralnevio.documentreader.api.ReaderFacade documentReaderImpl = (com.ralnevio.documentreader.api.ReaderFacade) this.target;
                    ReaderConfig2 readerConfig2 = (ReaderConfig2) this.payload;
                    ImageCallback imageCallback = (ImageCallback) this.extra;
                    com.ralnevio.documentreader.api.CoreEngineBase coreEngine = documentReaderImpl.engine;
                    ResultCallback2 callback = new ResultCallback2(null, readerConfig2, 0);
                    RecognizeImagesTask recognizeImagesTask = new RecognizeImagesTask(documentReaderImpl, imageCallback);
                    coreEngine.getClass();
                    SdkLogger logger = (SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger;
                    logger.logInfo("Recognize DTC data");
                    GetRequest getRequest = new GetRequest(9, coreEngine, callback);
                    coreEngine.b(true, recognizeImagesTask, getRequest);
                    return;
                }
                case 1: {
                    // Move db.dat from the old folder to the new one and prepare the resources folder
                    com.ralnevio.documentreader.api.ReaderFacade documentReaderImpl = (com.ralnevio.documentreader.api.ReaderFacade) this.target;
                    Context context = (Context) this.payload;
                    InitCallback initCallback = (InitCallback) this.extra;
                    // The video folder is prepared first, before any migration step that could
                    // throw out of this branch.
                    ReaderUtils.prepareFolder(documentReaderImpl.videoPath);
                    SdkLogger logger = (SdkLogger) documentReaderImpl.sdkLogger;
                    logger.logInfo("performMigration");
                    File oldDbFile = new File(ConfigEditor.append(new StringBuilder(),
                            documentReaderImpl.externalPath, "/db.dat"));
                    File newDbFile = new File(ConfigEditor.append(new StringBuilder(),
                            documentReaderImpl.internalPath, "/db.dat"));
                    // The copy runs only when the old file exists and the new one does not, so a
                    // db.dat already in internal storage is never overwritten by the external
                    // copy.
                    boolean exists = oldDbFile.exists();
                    if (exists && !newDbFile.exists()) {
                        // Copy db.dat to the new folder if not already present
                        String srcDir = documentReaderImpl.externalPath;
                        String dstDir = documentReaderImpl.internalPath;
                        try {
                            File dstDirFile = new File(dstDir);
                            if (!dstDirFile.exists()) {
                                dstDirFile.mkdirs();
                            }
                            // Adds a trailing slash when it is missing so the file name can be
                            // concatenated, for example "/data/x" becomes "/data/x/" while
                            // "/data/x/" stays as it is.
                            if (srcDir.lastIndexOf("/") != srcDir.length() - 1) {
                                srcDir = srcDir.concat("/");
                            }
                            if (dstDir.lastIndexOf("/") != dstDir.length() - 1) {
                                dstDir = dstDir.concat("/");
                            }
                            // Try-with-resources closes both streams even if the copy fails. read
                            // returns -1 at end of file, which ends the 1 KB loop.
                            try (InputStream inStream = new FileInputStream(srcDir.concat("db.dat"));
                                 OutputStream outStream = new FileOutputStream(dstDir.concat("db.dat"))) {
                                byte[] buf = new byte[1024];
                                while (true) {
                                    int read = inStream.read(buf);
                                    if (read == -1) {
                                        break;
                                    }
                                    outStream.write(buf, 0, read);
                                }
                                outStream.flush();
                            }
                            // The source is deleted only after the copy loop has finished without
                            // throwing. Any failure in the copy is logged as a warning, and
                            // migration continues.
                            new File(srcDir + "db.dat").delete();
                        } catch (Exception e) {
                            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logWarning(e.getMessage());
                        }
                    }
                    // Remove obsolete resource.dat
                    String resourcePath = ConfigEditor.append(new StringBuilder(),
                            documentReaderImpl.internalPath, "/resource.dat");
                    // Unlike the copy above, a failure here is rethrown, so it ends this task
                    // before the callback is ever scheduled.
                    try {
                        File resourceFile = new File(resourcePath);
                        if (resourceFile.exists()) {
                            resourceFile.delete();
                        }
                    } catch (Exception e) {
                        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logError(e);
                        throw e;
                    }
                    // Remove legacy db directory if exists
                    String legacyDbPath = ConfigEditor.append(new StringBuilder(),
                            documentReaderImpl.internalPath, "/db");
                    File legacyDbDir = new File(legacyDbPath);
                    // A legacy db directory is removed recursively. A plain file with that name is
                    // left alone, because isDirectory is false for it.
                    if (legacyDbDir.isDirectory() && legacyDbDir.exists()) {
                        KeyEventUtils.deleteRecursively(legacyDbPath);
                    }
                    String resourcesDir = documentReaderImpl.internalPath;
                    com.ralnevio.documentreader.api.ServiceLocatorFacade.state.getClass();
                    File dbFile = new File(ResourceStrings.join(resourcesDir, "/db.dat"));
                    // Get app version code
                    int appVersionCode;
                    try {
                        // If the package cannot be found, the code falls back to 0. Since the
                        // comparison below is strictly greater, that fallback can never count as
                        // an upgrade.
                        appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logException(e);
                        appVersionCode = 0;
                    }
                    // Check if app has been updated since last run
                    int lastVersionCode = PreferenceManager.getDefaultSharedPreferences(context).getInt("version_code", 0);
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("version_code", appVersionCode).apply();
                    boolean appVersionChanged = appVersionCode > lastVersionCode;
                    // Either an upgrade or a missing db.dat triggers the refresh. On a normal
                    // restart with the file present, the whole block is skipped.
                    if (appVersionChanged || !dbFile.exists()) {
                        // Copy or update db.dat from assets if app updated or missing
                        if (resourcesDir != null) {
                            File resourcesDirFile = new File(resourcesDir);
                            if (resourcesDirFile.exists()) {
                                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Folder already exists");
                                // Delete old support files if they exist in assets
                                File[] filesInDir = resourcesDirFile.listFiles();
                                // listFiles returns null when the path is not a readable
                                // directory, so the null check keeps the loop from failing.
                                if (filesInDir != null && filesInDir.length > 0) {
                                    for (File fileInDir : filesInDir) {
                                        if (fileInDir.getName().equals("db.dat")) {
                                            try {
                                                // Delete the file if it also exists in assets/Regula
                                                String[] assetFiles = context.getAssets().list("Regula");
                                                // A db.dat in the resources folder is deleted only
                                                // when the app's asset folder also ships one, so
                                                // that the copy step below replaces it with the
                                                // bundled version. Without that asset, the existing
                                                // file is kept.
                                                if (Arrays.asList(assetFiles).contains(fileInDir.getName())) {
                                                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger)
                                                            .logInfo("Deleting old support files");
                                                    fileInDir.delete();
                                                }
                                            } catch (IOException e) {
                                                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logException(e);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Creating resources folder");
                                resourcesDirFile.mkdirs();
                            }
                        }
                        // Copy db.dat from assets if missing
                        if (!dbFile.exists()) {
                            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Copying db.dat file");
                            File dbDatFile = new File(ResourceStrings.join(resourcesDir, "/db.dat"));
                            try {
                                // The asset listing is taken twice, once for the null check and
                                // once for the lookup. A failed listing or open is logged as an
                                // IOException and not rethrown.
                                if (context.getAssets().list("Regula") != null
                                        && Arrays.asList(context.getAssets().list("Regula")).contains("db.dat")) {
                                    // The bundled file is streamed in 1 KB chunks into the
                                    // resources folder. Both streams are closed by
                                    // try-with-resources.
                                    try (InputStream assetInStream = context.getAssets().open("Regula/db.dat");
                                         OutputStream fileOutStream = new FileOutputStream(dbDatFile)) {
                                        byte[] buffer = new byte[1024];
                                        int bytesRead = assetInStream.read(buffer);
                                        while (bytesRead != -1) {
                                            fileOutStream.write(buffer, 0, bytesRead);
                                            bytesRead = assetInStream.read(buffer);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logException(e);
                            }
                        }
                    }
                    // Readiness is whether the engine already holds a loaded core, sampled at this
                    // point. It is not rechecked when the callback later runs.
                    boolean engineReady = documentReaderImpl.engine.loadedCore != null;
                    // Use the context's main executor on Android P+ and a Handler based one for older
                    Executor executor;
                    // Both branches yield an executor bound to the main thread, so the init
                    // callback is never invoked on the thread running this migration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        executor = ExecutorProvider.mainExecutor(context);
                    } else {
                        executor = new ExecutorImpl(new Handler(context.getMainLooper()), 2);
                    }
                    // Notify callback asynchronously
                    executor.execute(new SwitchRunnable(initCallback, engineReady, 0));
                    return;
                }
                case 2: {
                    // Report progress to the listener
                    CoreInfo coreInfo = (CoreInfo) this.target;
                    RegulaUtils sdkUtils = (RegulaUtils) this.payload;
                    PointCoordinates pointCoordinates = (PointCoordinates) this.extra;
                    // The logger is read from the coreInfo owner, which must be a ReaderFacade.
                    // The progress is logged before it is forwarded to the listener.
                    SdkLogger logger = (SdkLogger) ((com.ralnevio.documentreader.api.ReaderFacade) coreInfo.owner).sdkLogger;
                    logger.logInfo("Progress: " + pointCoordinates.getValue());
                    sdkUtils.onResult(pointCoordinates);
                    return;
                }
                case 3: {
                    // Cleanup camera handler threads and executor
                    HandlerThread handlerThread = (HandlerThread) this.target;
                    HandlerThread handlerThread2 = (HandlerThread) this.payload;
                    ExecutorService executorService = (ExecutorService) this.extra;
                    int state = Camera2Fragment.DEFAULT_STATE;
                    if (handlerThread != null) {
                        // quitSafely lets messages that are already due finish before the looper
                        // stops, and shutdown lets submitted tasks finish but rejects new ones.
                        // Each item is null-checked, so a partly set up camera can still be torn
                        // down.
                        handlerThread.quitSafely();
                    }
                    if (handlerThread2 != null) {
                        handlerThread2.quitSafely();
                    }
                    if (executorService != null) {
                        executorService.shutdown();
                        return;
                    }
                    return;
                }
                case 4: {
                    // Forget the device and run the follow-up task
                    Camera2Fragment camera2Fragment = (Camera2Fragment) this.target;
                    CameraDevice cameraDevice = (CameraDevice) this.payload;
                    DispatchRunnable dispatchRunnable = (DispatchRunnable) this.extra;
                    // The device is removed from the pending tasks before the follow-up runs, so
                    // that the follow-up never sees it as still pending.
                    camera2Fragment.pendingTasks.remove(cameraDevice);
                    dispatchRunnable.run();
                    return;
                }
                case 5: {
                    // Open camera using Camera2 API if handler is valid
                    Camera2Fragment camera2Fragment = (Camera2Fragment) this.target;
                    Handler handler = (Handler) this.payload;
                    String cameraId = (String) this.extra;
                    // A missing handler, or one that is no longer the fragment's current camera
                    // handler, means the fragment was released or restarted after this task was
                    // queued. In that case the open is skipped.
                    if (handler == null || handler != camera2Fragment.cameraHandler) {
                        int state = Camera2Fragment.DEFAULT_STATE;
                        Logger2.log("Skip opening camera " + cameraId + ", fragment was released");
                        return;
                    }
                    // elapsedRealtime is monotonic, so the logged duration is not skewed by
                    // wall-clock changes during the open.
                    long startTime = SystemClock.elapsedRealtime();
                    try {
                        camera2Fragment.cameraManager.openCamera(cameraId,
                                camera2Fragment.deviceCallback, handler);
                        long duration = SystemClock.elapsedRealtime() - startTime;
                        Logger2.log("Camera2 openCamera call took " + duration + " ms");
                        return;
                    } catch (CameraAccessException e) {
                        Logger2.logError(e);
                        int reason = e.getReason();
                        // Only access errors with reason 4 or 5 post a type 0 CameraTask to the
                        // main handler. Every other reason is just logged.
                        if (reason == 4 || reason == 5) {
                            camera2Fragment.mainHandler.post(new CameraTask(camera2Fragment, 0));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Logger2.logError(e);
                        return;
                    }
                }
                case 6: {
                    // Handle each unfinished work with this name
                    WorkDatabase workDatabase = (WorkDatabase) this.target;
                    String workName = (String) this.payload;
                    ProcessingHandler processingHandler = (ProcessingHandler) this.extra;
                    WorkSpecQueries workSpecQueries = workDatabase.u();
                    workSpecQueries.getClass();
                    // Selects ids of work whose state is not 2, 3 or 5 and whose id is listed
                    // under the given name. The single placeholder is bound to the work name.
                    SqlQuery query = SqlQuery.obtain(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    query.bindString(1, workName);
                    WorkDatabase database = workSpecQueries.database;
                    database.b();
                    Cursor cursor = database.m(query);
                    ArrayList<String> workIds;
                    try {
                        // Ids are copied out first, and the cursor and query are released in
                        // finally. Cancellation therefore runs only after the database cursor is
                        // closed.
                        workIds = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            workIds.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // Each collected id is cancelled through the processing handler. When no work
                    // carries the name, the loop does nothing.
                    for (int index = 0, size = workIds.size(); index < size; index++) {
                        ConstraintUtils.cancelWork(processingHandler, workIds.get(index));
                    }
                    return;
                }
                case 7: {
                    // Save camera frame and params for debugging (if debug dir is set)
                    byte[] frameData = (byte[]) this.target;
                    ImageParams imageParams = (ImageParams) this.payload;
                    String debugDir = (String) this.extra;
                    // Without a debug directory, or when the path is not an existing directory,
                    // nothing is written and no error is logged.
                    if (debugDir == null) return;
                    File debugFolder = new File(debugDir);
                    if (!debugFolder.exists() || !debugFolder.isDirectory()) return;
                    int width = imageParams.width;
                    int height = imageParams.height;
                    // Convert YUV image to Bitmap
                    Bitmap decodedBitmap;
                    try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                        // The raw frame is encoded to JPEG and decoded back to get a Bitmap. The
                        // byte array must hold a frame of the given width and height in the format
                        // passed to YuvImage.
                        YuvImage yuvImage = new YuvImage(frameData, 17, width, height, null);
                        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
                        byte[] jpegBytes = byteArrayOutputStream.toByteArray();
                        decodedBitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
                    } catch (IOException e) {
                        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logFailure("Failed to convert debug frame", e);
                        return;
                    }
                    // decodeByteArray returns null when the JPEG bytes cannot be decoded. This is
                    // reported as a warning, not an exception.
                    if (decodedBitmap == null) {
                        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logWarning("Failed to decode debug frame");
                        return;
                    }
                    // A mutable copy is needed because a Canvas can only draw into a mutable
                    // bitmap, and a decoded bitmap is not guaranteed to be mutable.
                    Bitmap bitmapCopy = decodedBitmap.copy(decodedBitmap.getConfig(), true);
                    if (bitmapCopy != null) {
                        // Draw bounding box and corner circles on the copied bitmap
                        Canvas canvas = new Canvas(bitmapCopy);
                        Paint paint = new Paint();
                        paint.setColor(-16711936);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(10.0f);
                        // The region from the image params is outlined with a 10 px stroke.
                        // Circles of radius 10 mark its top-left and bottom-right corners.
                        Rect rect = new Rect(imageParams.left, imageParams.top, imageParams.right, imageParams.bottom);
                        canvas.drawRect(rect, paint);
                        canvas.drawCircle(imageParams.left, imageParams.top, 10.0f, paint);
                        canvas.drawCircle(imageParams.right, imageParams.bottom, 10.0f, paint);
                    }
                    // Recycle original bitmap
                    decodedBitmap.recycle();
                    if (bitmapCopy == null) {
                        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logWarning("Failed to copy debug frame");
                        return;
                    }
                    String paramsJson = imageParams.toJson().toString();
                    // Pretty-print JSON for debug output
                    StringBuilder sb = new StringBuilder();
                    int depth = 0;
                    boolean inQuotes = false;
                    for (char ch : paramsJson.toCharArray()) {
                        switch (ch) {
                            case ' ':
                                if (inQuotes) {
                                    sb.append(ch);
                                }
                                break;
                            case '\"':
                                inQuotes = !inQuotes;
                                sb.append(ch);
                                break;
                            case ',':
                                sb.append(ch);
                                if (!inQuotes) {
                                    ReaderUtils.appendIndent(depth, sb);
                                }
                                break;
                            case '[':
                            case '{':
                                sb.append(ch);
                                depth++;
                                ReaderUtils.appendIndent(depth, sb);
                                break;
                            case ']':
                            case '}':
                                depth--;
                                ReaderUtils.appendIndent(depth, sb);
                                sb.append(ch);
                                break;
                            default:
                                sb.append(ch);
                                break;
                        }
                    }
                    String formattedParams = sb.toString();
                    // The file names are fixed, so each dump replaces the previous frame and
                    // params in the same directory.
                    File frameFile = new File(debugDir, "android_api_frame.jpeg");
                    File paramsFile = new File(debugDir, "android_api_frame_params.json");
                    // Old files are deleted first so that a failed write does not leave the
                    // previous dump looking current.
                    if (frameFile.exists()) frameFile.delete();
                    if (paramsFile.exists()) paramsFile.delete();
                    // Write image and params to files
                    try {
                        // The nested tries close the params stream before the frame stream. A
                        // close error is added as suppressed to the error already in flight, the
                        // way try-with-resources would do it.
                        FileOutputStream frameStream = new FileOutputStream(frameFile.getPath());
                        try {
                            FileOutputStream paramsStream = new FileOutputStream(paramsFile.getPath());
                            try {
                                // The annotated copy is written as JPEG at quality 100, and the
                                // formatted params are written as bytes in the platform default
                                // charset.
                                bitmapCopy.compress(Bitmap.CompressFormat.JPEG, 100, frameStream);
                                paramsStream.write(formattedParams.getBytes());
                            } catch (Throwable writeError) {
                                try {
                                    paramsStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                throw writeError;
                            }
                            paramsStream.close();
                        } catch (Throwable streamError) {
                            try {
                                frameStream.close();
                            } catch (Throwable closeError) {
                                streamError.addSuppressed(closeError);
                            }
                            throw streamError;
                        }
                        frameStream.close();
                    } catch (IOException e) {
                        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logFailure("Failed to save frame or params", e);
                    } finally {
                        // The copy is recycled whether or not the writes succeeded. It must not be
                        // used after this branch.
                        bitmapCopy.recycle();
                    }
                    return;
                }
                case 8:
                    // Forwards the listener, key and config container to the parameter handler's
                    // static method unchanged.
                    ConfigGetParameterHandler.a((ParameterListener) this.target,
                            (String) this.payload, (ConfigContainer) this.extra);
                    return;
                case 9:
                    // Deliver the result to the callback
                    ((ResultCallback3) this.target).onCompleted(0,
                            (DocumentData) this.payload,
                            (DocumentReaderException) this.extra
                    );
                    return;
                case 10:
                    // Deliver the transaction info to the dispatcher
                    ((ResultDispatcher) this.target).deliver(
                            (Input) this.payload,
                            (DocumentReaderException) this.extra
                    );
                    return;
                case 11:
                    // Deliver the result to the notifier
                    ((ResultNotifier) this.target).onResult((ResultData) this.payload,
                            (DocumentReaderException) this.extra);
                    return;
                case 12: {
                    // Execute the command and report a failure to the listener
                    com.ralnevio.documentreader.api.CoreEngineBase coreEngine = (com.ralnevio.documentreader.api.CoreEngineBase) this.target;
                    ReportCallback callback = (ReportCallback) this.payload;
                    JsScope jsScope = (JsScope) this.extra;
                    coreEngine.getClass();
                    try {
                        // If the command throws, the failure is wrapped in a
                        // DocumentReaderException and reported to the scope's listener as not
                        // initialized. It is not rethrown.
                        coreEngine.c(callback, jsScope);
                        return;
                    } catch (Exception e) {
                        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logError(e);
                        DocumentReaderException documentReaderException = new DocumentReaderException(e);
                        ((InitCompletion) jsScope.listener).onInitialized(false, documentReaderException);
                        return;
                    }
                }
                case 13: {
                    // Perform NFC connect and continue workflow
                    com.ralnevio.documentreader.api.CoreEngineBase coreEngine = (com.ralnevio.documentreader.api.CoreEngineBase) this.target;
                    IUniversalNfcTag nfcTag = (IUniversalNfcTag) this.payload;
                    com.ralnevio.documentreader.api.ImageDataTask imageDataTask = (com.ralnevio.documentreader.api.ImageDataTask) this.extra;
                    coreEngine.getClass();
                    // The tag is connected first. A transceive timeout below 15000 is then raised
                    // to 15000, and a higher one is left unchanged.
                    nfcTag.connect();
                    if (nfcTag.getTransceiveTimeout() < 15000) {
                        nfcTag.setTransceiveTimeout(15000);
                    }
                    RfidSessionState sessionState = com.ralnevio.documentreader.api.ServiceLocatorFacade.rfidSession();
                    // The read continues through the engine with a type 8 GetRequest over the
                    // current RFID session. Results go to a type 4 DelegatingCallback bound to the
                    // same engine.
                    coreEngine.b(true, new GetRequest(8, sessionState, imageDataTask),
                            new DelegatingCallback(4, coreEngine));
                    return;
                }
                case 14: {
                    // Build dataRetrieval JSON and run the data retrieval command
                    com.ralnevio.documentreader.api.CoreEngineBase coreEngine = (com.ralnevio.documentreader.api.CoreEngineBase) this.target;
                    FrameBuffer frameBuffer = (FrameBuffer) this.payload;
                    ResultCallback3 resultCallback = (ResultCallback3) this.extra;
                    coreEngine.getClass();
                    ArrayList requests = (ArrayList) frameBuffer.requests;
                    // Build JSON structure for dataRetrieval
                    JSONObject root = new JSONObject();
                    JSONObject mdlRequest = new JSONObject();
                    JSONObject dataRetrieval = new JSONObject();
                    JSONObject deviceRetrieval = new JSONObject();
                    // The device retrieval type is derived from the frame buffer's type, and the
                    // server retrieval type is always 0.
                    JsonUtils.put(deviceRetrieval, "type", ResourceStrings.toTypeCode(frameBuffer.type));
                    JsonUtils.put(dataRetrieval, "deviceRetrieval", deviceRetrieval);
                    JSONObject serverRetrieval = new JSONObject();
                    JsonUtils.put(serverRetrieval, "type", 0);
                    JsonUtils.put(dataRetrieval, "serverRetrieval", serverRetrieval);
                    // Set docRequestPreset if needed
                    if ((MdlPreset) frameBuffer.preset == null && requests.isEmpty()) {
                        frameBuffer.preset = MdlPreset.ALL;
                    }
                    if ((MdlPreset) frameBuffer.preset != null) {
                        JSONObject presetJson = new JSONObject();
                        JsonUtils.put(presetJson, "type", ((MdlPreset) frameBuffer.preset).ordinal());
                        int retainMode = frameBuffer.retainMode;
                        // Retention is requested for retain modes 0 and 2. For example, mode 2
                        // puts true and mode 1 puts false.
                        JsonUtils.put(presetJson, "intentToRetain", retainMode == 0 || retainMode == 2);
                        JsonUtils.put(dataRetrieval, "docRequestPreset", presetJson);
                    }
                    // Build docRequests array
                    JSONArray docRequests = new JSONArray();
                    Iterator iterator = requests.iterator();
                    if (iterator.hasNext()) {
                        throw ResourceStrings.unexpectedElement(iterator);
                    }
                    JsonUtils.put(dataRetrieval, "docRequests", docRequests);
                    JsonUtils.put(mdlRequest, "dataRetrieval", dataRetrieval);
                    // The final request has the shape {"mDLR":{"dataRetrieval":{deviceRetrieval,
                    // serverRetrieval, docRequestPreset if set, docRequests}}}.
                    JsonUtils.put(root, "mDLR", mdlRequest);
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("RetrievalData dataRetrievalJson = " + root);
                    // Execute communication data retrieval and parse results
                    String response = coreEngine.d(12129, null,
                            DialogFactory.buildProcessRequest(
                                    root,
                                    new ResultCallback2(null, com.ralnevio.documentreader.api.ReaderFacade.instance().processParams, 0),
                                    com.ralnevio.documentreader.api.ReaderFacade.instance().functionality, null
                            ));
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Start parsing results started");
                    long startTime = System.currentTimeMillis();
                    HashMap parsedResults = AddressUtils.parseResults(response, true);
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Finish parsing results in: "
                            + (System.currentTimeMillis() - startTime)
                            + " ms");
                    // Get error and results from parsed map
                    DocumentReaderException error;
                    // An error object, if the parser put one into the map, is taken as the task's
                    // error.
                    if (parsedResults.containsKey("error")) {
                        error = (DocumentReaderException) parsedResults.get("error");
                    } else {
                        error = null;
                    }
                    // Clears the raw bytes that type 19 stored in this static field, so later
                    // tasks do not read leftover data.
                    DialogFactory.imageBytes = null;
                    DocumentData documentData;
                    // When parsing gave no error but the BLE helper flags an empty response, error
                    // 900 is reported and any parsed data is dropped.
                    if (error == null && com.ralnevio.documentreader.api.ServiceLocatorFacade.helper().bleResponseEmpty) {
                        error = new DocumentReaderException(900,
                                "Ble device is not responding"
                        );
                        documentData = null;
                    } else if (parsedResults.containsKey("docReaderResults")) {
                        documentData = (DocumentData) parsedResults.get("docReaderResults");
                    } else {
                        documentData = null;
                    }
                    // Set document result and RFID result code
                    com.ralnevio.documentreader.api.ReaderFacade documentReaderImpl = com.ralnevio.documentreader.api.ReaderFacade.instance();
                    DocumentData storedData;
                    // The facade's results are always set to a non-null object, using an empty
                    // DocumentData when nothing was parsed. The callback, however, still receives
                    // the possibly null documentData.
                    if (documentData == null) {
                        documentReaderImpl.getClass();
                        storedData = new DocumentData();
                    } else {
                        storedData = documentData;
                    }
                    ((com.ralnevio.documentreader.api.DocumentReaderImpl) documentReaderImpl).results = storedData;
                    // A parsed rfidResult of 0 is raised to 1, for example 0 becomes 1 while 3
                    // stays 3. A pending outcome below may still override it.
                    if (documentData != null && documentData.rfidResult == 0) {
                        documentData.rfidResult = 1;
                    }
                    RfidSessionState sessionState = com.ralnevio.documentreader.api.ServiceLocatorFacade.rfidSession();
                    RfidOutcome rfidOutcome = (RfidOutcome) sessionState.pendingResult;
                    // A pending RFID outcome overrides the code, for example 1 becomes the
                    // outcome's code. It is cleared even when there is no data, so it is applied
                    // at most once.
                    if (rfidOutcome != null) {
                        int rfidResultCode = rfidOutcome.code;
                        if (documentData != null) {
                            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger)
                                    .logInfo("Replaced rfidResult code from " + documentData.rfidResult + " to " + rfidResultCode);
                            documentData.rfidResult = rfidResultCode;
                        }
                        sessionState.pendingResult = null;
                    }
                    // Deliver the result through the engine's executor
                    coreEngine.resultExecutor.execute(new RunnableTask(resultCallback,
                            documentData, error, 9));
                    return;
                }
                case 15: {
                    // Send processParams and metadata, handle backend session creation
                    com.ralnevio.documentreader.api.CoreEngineBase coreEngine = (com.ralnevio.documentreader.api.CoreEngineBase) this.target;
                    ReaderConfig2 readerConfig = (ReaderConfig2) this.payload;
                    Observer observer = (Observer) this.extra;
                    coreEngine.getClass();
                    DocumentReaderException sessionError = null;
                    // The request has the shape {"processParam": config JSON, "metadata": ...}.
                    // The metadata carries a version string only when the facade has a coreInfo,
                    // and an empty one otherwise.
                    JSONObject request = new JSONObject();
                    JsonUtils.put(request,
                            "processParam", readerConfig.toJson());
                    JsonUtils.put(request, "metadata", ImageLoader.buildMetadata(
                            null, null, null,
                            com.ralnevio.documentreader.api.ReaderFacade.instance().coreInfo != null ? "9.10.13734" : "", false));
                    com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
                    com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
                    com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
                    // Sent as command 12125. The raw response is logged before it is parsed.
                    String response = coreEngine.d(12125, null, request.toString());
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger)
                            .logInfo("ePC_ProcMgr_CreateBackendTransaction response = " + response);
                    // The stored results may be null. The transaction info is attached only when
                    // both they and the parsed input are present.
                    DocumentData documentData = com.ralnevio.documentreader.api.DocumentReaderImpl.getInstance().results;
                    // Parse backend session response and store the transaction info
                    if (response == null || response.isEmpty()) {
                        sessionError = new DocumentReaderException(26,
                                "Response json is null or empty");
                    } else {
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // A missing key reads as 0 and counts as success. Code 2 maps to "Bad
                            // input data", 4 to "Service currently Unavailable", and any other
                            // non-zero value such as 1 to "Failed to start session". All of them
                            // use error code 26.
                            int commandResult = responseJson.optInt("processCommandRes");
                            if (commandResult != 0) {
                                if (commandResult != 2) {
                                    if (commandResult != 4) {
                                        sessionError = new DocumentReaderException(26,
                                                "Failed to start session");
                                    } else {
                                        sessionError = new DocumentReaderException(26,
                                                "Service currently Unavailable");
                                    }
                                } else {
                                    sessionError = new DocumentReaderException(26,
                                            "Bad input data");
                                }
                            } else {
                                JSONObject transactionJson = responseJson.optJSONObject(
                                        "TransactionInfo");
                                // Success also requires a TransactionInfo object with a non-empty
                                // TransactionID. Otherwise "Not found TransactionInfo" is
                                // reported.
                                if (transactionJson != null
                                        && !transactionJson.optString(
                                        "TransactionID").isEmpty()) {
                                    Input transactionInfo = Input.fromJson(transactionJson);
                                    if (documentData != null && transactionInfo != null) {
                                        documentData.transactionInfo = transactionInfo;
                                    }
                                } else {
                                    sessionError = new DocumentReaderException(26, "Not found TransactionInfo");
                                }
                            }
                        } catch (JSONException e) {
                            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logException(e);
                            sessionError = new DocumentReaderException(26, "JSONException " + e);
                        }
                    }
                    // Notify the observer through the engine's executor
                    coreEngine.resultExecutor.execute(new DispatchRunnable(14, observer, sessionError));
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("startBackendSession completed");
                    return;
                }
                case 16:
                    // Forward the throwable and its values to Crashlytics
                    CrashlyticsCore.i((CrashlyticsCore) this.target, (Throwable) this.payload, (Map) this.extra);
                    return;
                case 17:
                    downloadDatabase();
                    return;
                case 18: {
                    // Finish the view transition and complete the animation
                    ViewGroup viewGroup = (ViewGroup) this.target;
                    View view = (View) this.payload;
                    AnimationInfo animationInfo = (AnimationInfo) this.extra;
                    viewGroup.getClass();
                    // The view transition is ended before the queue is told the animation is
                    // complete.
                    viewGroup.endViewTransition(view);
                    animationInfo.controller.queue.complete(animationInfo);
                    return;
                }
                case 19: {
                    // Perform recognition based on the provided data
                    com.ralnevio.documentreader.api.ReaderFacade documentReaderImpl = (com.ralnevio.documentreader.api.ReaderFacade) this.target;
                    ImageDataResult imageDataResult = (ImageDataResult) this.payload;
                    ImageCallback imageCallback = (ImageCallback) this.extra;
                    SdkLogger logger = (SdkLogger) documentReaderImpl.sdkLogger;
                    // The scenario is written onto the facade's shared process params, so it also
                    // applies to later recognitions that use them.
                    documentReaderImpl.processParams.scenario =
                            (String) imageDataResult.scenario;
                    // The raw data is stored in a static field that the data retrieval branch
                    // clears after parsing. A null value here clears any earlier bytes.
                    byte[] dtcData = DialogFactory.imageBytes = imageDataResult.rawData;
                    // Inputs are checked in a fixed order: image first, then items, then
                    // thumbnails, then raw data. The first one present wins, so supplying both an
                    // image and items runs only the single-bitmap path.
                    if (imageDataResult.image == null) {
                        if (imageDataResult.items == null) {
                            // An array of bitmaps, DTC data or nothing was provided
                            if (imageDataResult.thumbnails != null) {
                                logger.logInfo("recognize | Called recognize bitmaps method");
                                documentReaderImpl.z(imageDataResult, documentReaderImpl.processParams, imageCallback);
                                return;
                            } else if (dtcData != null) {
                                logger.logInfo("recognize | Called recognize DTC data");
                                ReaderConfig2 readerConfig = documentReaderImpl.processParams;
                                // Raw data is queued as a type 0 task only when both the callback
                                // check and the facade check pass. Otherwise nothing is queued
                                // here and the callback is not called.
                                if (CoroutineConfig.canProcess(imageCallback, false) && documentReaderImpl.I(imageCallback)) {
                                    documentReaderImpl.Q(new RunnableTask(documentReaderImpl, readerConfig, imageCallback, 0));
                                }
                            } else {
                                DialogFactory.imageBytes = null;
                                logger.logInfo("recognize | Called error: recognize parameters are empty");
                                // With no input at all, the shared bytes are cleared and the
                                // callback gets action 4 with error 400 straight away, on this
                                // thread.
                                imageCallback.onCompleted(4, null, new DocumentReaderException(400, "The input data is incorrect"));
                            }
                            return;
                        }
                        // A PDF was provided
                        logger.logInfo("recognize | Called recognize pdf method");
                        documentReaderImpl.A(imageDataResult, documentReaderImpl.processParams, imageCallback);
                        return;
                    }
                    // A bitmap was provided
                    logger.logInfo("recognize | Called recognize bitmap method");
                    documentReaderImpl.B(imageDataResult, documentReaderImpl.processParams, imageCallback);
                    return;
                }
                case 20:
                    initEmojiCompat();
                    return;
                case 21:
                    buildMatchResults();
                    return;
                case 22: {
                    // Log Firebase analytics event with given name and params
                    Context context = (Context) this.target;
                    String event = (String) this.payload;
                    BundleProvider provider = (BundleProvider) this.extra;
                    try {
                        // Failures from getting the instance, building the bundle or logging the
                        // event are caught here. They are logged with the event name and never
                        // leave the task.
                        FirebaseAnalytics.getInstance(context).logEvent(event, provider.createBundle(context));
                    } catch (Exception e) {
                        // Print the error to the log
                        Log.e("FirebaseAnswers", "Failed to log event ".concat(event), e);
                    }
                    return;
                }
                case 23: {
                    // Show the error message, or a no-internet text when offline
                    AlertPresenter alertPresenter = (AlertPresenter) this.target;
                    Context context = (Context) this.payload;
                    Exception exception = (Exception) this.extra;
                    String message = "";
                    // Online, the exception's own message is shown. Offline, a fixed no-internet
                    // string is shown, whatever the exception says.
                    if (KeyEventUtils.isNetworkAvailable(context)) {
                        message = exception.getMessage();
                    } else {
                        message = context.getString(R.string.strNoInternetDesc);
                    }
                    alertPresenter.showMessage(null, message, false);
                    return;
                }
                case 24:
                    drawRectsOnBitmap();
                    return;
                case 25: {
                    // Run the action unless cancelled and report its outcome
                    AtomicBoolean cancelled = (AtomicBoolean) this.target;
                    ResultCallbacks callbacks = (ResultCallbacks) this.payload;
                    Action action = (Action) this.extra;
                    Throwable exception;
                    // A task cancelled before it starts does nothing, not even a callback.
                    // Cancellation after this check does not stop the action.
                    if (cancelled.get()) {
                        return;
                    }
                    try {
                        // Anything thrown by the action, or by onSuccess itself, is passed to
                        // onError. A throwing success callback therefore leads to onError as well.
                        action.invoke();
                        callbacks.onSuccess(null);
                    } catch (Throwable t) {
                        exception = t;
                        callbacks.onError(exception);
                    }
                    return;
                }
                case 26:
                    deliverLivenessResult();
                    return;
                case 27:
                    finishWork();
                    return;
                case 28:
                    reportError();
                    return;
                default: {
                    // Dismiss the dialog and hand over the file
                    LogDetailFragment logDetailFragment = (LogDetailFragment) this.target;
                    ActionHandler actionHandler = (ActionHandler) this.payload;
                    File file = (File) this.extra;
                    Dialog dialog = logDetailFragment.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        logDetailFragment.dialog.dismiss();
                    }
                    actionHandler.accept(file);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The unchecked rethrow lets checked exceptions leave run(), which cannot declare
            // them.
            throw sneakyThrow(thrown);
        }
    }

    // Fetches the database description and downloads db.dat, resuming an unfinished download if possible
    private void downloadDatabase() {
        DatabaseDownloader downloader = (DatabaseDownloader) this.target;
        Context context = (Context) this.payload;
        CoreInfo callback = (CoreInfo) this.extra;
        String basePath = (String) downloader.basePath;
        // The same appId query is appended to both the description URL and the database URL.
        String appIdQuery = "?appId=" + context.getPackageName();
        SharedPreferences prefs = context.getSharedPreferences("downloadUtilSharedPrefs", 0);
        // The description's address is a setting of the same preferences, by default the maker's server.
        String descriptionUrl = prefs.getString("descriptionUrl", "https://downloads.example/mobile_sdk_db/Sample_MOCK/db.json").concat(appIdQuery);
        // The last URL and hash mark an unfinished download. They are written when a new download
        // starts and removed after it finishes. An exception leaves them in place so the next call
        // can resume.
        String lastUrl = prefs.getString("lastUrl", null);
        String lastHash = prefs.getString("lastHash", null);
        FileOutputStream fileStream = null;
        HttpURLConnection descriptionConnection = null;
        HttpURLConnection dbConnection = null;
        BufferedReader reader = null;
        InputStream dbStream = null;
        try {
            descriptionConnection = (HttpURLConnection) new URL(descriptionUrl).openConnection();
            // Any status other than 200 for the description is reported as error 7, and no
            // database request is made.
            if (descriptionConnection.getResponseCode() != 200) {
                DatabaseDownloader.notifyResult(false, null,
                        new DocumentReaderException(7, "Couldn't find any database description for this ID"), callback);
                return;
            }
            // The description lines are joined without separators and then passed to the
            // downloader's decode.
            reader = new BufferedReader(new InputStreamReader(descriptionConnection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String description = downloader.decode(builder.toString());
            File file = new File(basePath + "/temp/", "db.dat_unfinished");
            // The size of any partial file is read first. It becomes the resume offset when the
            // URL and hash match the previous attempt.
            long length = file.exists() ? file.length() : 0L;
            new File(basePath + "/temp/").mkdirs();
            // An empty or undecodable description is reported like the other download failures.
            if (description == null || description.isEmpty()) {
                DatabaseDownloader.notifyResult(false, null,
                        new DocumentReaderException(5, "Couldn't read the database description"), callback);
                return;
            }
            JSONObject descriptionJson = new JSONObject(description);
            // Only an explicit false for downloadDbJson reports the database as ready without
            // downloading. A missing key continues with the download.
            if (descriptionJson.has("downloadDbJson") && !descriptionJson.optBoolean("downloadDbJson")) {
                DatabaseDownloader.notifyResult(true, "Database is ready", null, callback);
                return;
            }
            String dbUrl = descriptionJson.optString("url");
            String dbHash = descriptionJson.optString("hash_sha");
            // The connection is opened but not yet connected, so the Range header can still be set
            // below.
            dbConnection = (HttpURLConnection) new URL(dbUrl + appIdQuery).openConnection();
            if (dbUrl.equals(lastUrl) && dbHash.equals(lastHash)) {
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger)
                        .logInfo("Continuing unfinished download from " + length + " bytes");
                // Resumes from the partial size. For example, a 4096-byte partial file sends
                // "bytes=4096-".
                dbConnection.setRequestProperty("Range", "bytes=" + length + "-");
            } else {
                // A different URL or hash starts over: the new pair is recorded, the partial file
                // is deleted and the offset is reset to 0.
                prefs.edit().putString("lastUrl", dbUrl).putString("lastHash", dbHash).apply();
                file.delete();
                length = 0L;
            }
            dbConnection.connect();
            int contentLength = dbConnection.getContentLength();
            // The file is opened in append mode, so resumed bytes are written after the partial
            // data.
            fileStream = new FileOutputStream(file, true);
            dbStream = dbConnection.getInputStream();
            byte[] buffer = new byte[1024];
            double downloaded = length;
            while (true) {
                int read = dbStream.read(buffer);
                // A read of 0 or less ends the loop. Only positive reads are counted and written.
                if (read <= 0) {
                    break;
                }
                downloaded += (double) read;
                int current = (int) downloaded;
                // The total is the reported length plus the resume offset. For example, 6000
                // remaining bytes after a 4096-byte partial give 10096. Progress is reported
                // before each chunk is written.
                int total = (int) (contentLength + length);
                downloader.reportProgress(current, total, callback);
                fileStream.write(buffer, 0, read);
            }
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Download completed, checking hash");
            // Only a file whose hash matches the description's SHA value is copied to
            // update/db.dat and reported as success. A mismatch is reported as error 9.
            if (KeyEventUtils.verifyHash(file, dbHash)) {
                ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Hash check completed, writing to final file");
                new File(basePath + "/update/").mkdirs();
                ReaderUtils.copyFile(file, new File(basePath + "/update/db.dat"));
                DatabaseDownloader.notifyResult(true, null, null, callback);
            } else {
                DatabaseDownloader.notifyResult(false, null,
                        new DocumentReaderException(9, "Error during downloading database, incorrect checksum value"),
                        callback);
            }
            // The partial file and the resume keys are cleared after both outcomes, so a bad
            // checksum leads to a fresh download next time.
            file.delete();
            prefs.edit().remove("lastUrl").remove("lastHash").apply();
        } catch (Exception e) {
            ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logError(e);
            // Any exception is reported as error 5 with its message. The partial file and the
            // resume keys are kept for the next attempt.
            DatabaseDownloader.notifyResult(false, null, new DocumentReaderException(5, e.getMessage()), callback);
        } finally {
            // Both connections and all three streams are released, each with its own null check. A
            // failing close is logged and does not stop the others.
            if (descriptionConnection != null) {
                descriptionConnection.disconnect();
            }
            if (dbConnection != null) {
                dbConnection.disconnect();
            }
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logError(e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logError(e);
                }
            }
            if (dbStream != null) {
                try {
                    dbStream.close();
                } catch (IOException e) {
                    ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logError(e);
                }
            }
        }
    }

    private void reportError() {
        ProcessingCallback processingCallback = (ProcessingCallback) this.target;
        // Passes the payload data and the extra exception to the callback's onCompleted with code
        // 0.
        processingCallback.onCompleted(0, (DocumentData) this.payload, (DocumentReaderException) this.extra);
    }

    private void finishWork() {
        SessionHolder sessionHolder = (SessionHolder) this.target;
        WorkResult workResult = (WorkResult) this.payload;
        WorkerWrapper job = (WorkerWrapper) this.extra;
        boolean reschedule = true;
        try {
            // Blocks until the work's future completes. If waiting is interrupted or the work
            // failed, reschedule keeps its default of true.
            reschedule = (Boolean) workResult.future.get();
        } catch (InterruptedException | ExecutionException ignored) {
        }
        synchronized (sessionHolder.lock) {
            WorkId workId = new WorkId(job.id, 0);
            String workSpecId = workId.workSpecId;
            // The entry is removed only when it still maps to this same wrapper, so a newer job
            // registered under the same id is left in place.
            if (sessionHolder.getJob(workSpecId) == job) {
                sessionHolder.removeJob(workSpecId);
            }
            RequestConfig.get().debug(SessionHolder.TAG, SessionHolder.class.getSimpleName() + " " + workSpecId
                    + " executed; reschedule = " + reschedule);
            ArrayList listeners = sessionHolder.listeners;
            // Listeners are notified while the lock is still held, in list order, with the work id
            // and the reschedule flag.
            for (int index = 0, size = listeners.size(); index < size; index++) {
                ((ExecutionListener) listeners.get(index)).onExecuted(workId, reschedule);
            }
        }
    }

    private void deliverLivenessResult() {
        LivenessCaptureActivity livenessCaptureActivity = (LivenessCaptureActivity) this.target;
        LivenessErrorCode errorCode = (LivenessErrorCode) this.payload;
        Runnable runnable = (Runnable) this.extra;
        int state = LivenessCaptureActivity.INITIAL_STATE;
        String tag = livenessCaptureActivity.getUploadToken();
        String transactionId = livenessCaptureActivity.getServiceUrl();
        Bitmap[] bitmapArr = null;
        LivenessErrorException livenessErrorException = new LivenessErrorException(errorCode);
        // The last cached frame, if any, is converted at the preview size and rotated by the
        // sensor orientation. Without a frame, the result carries no images.
        byte[] lastFrame = FrameCache.lastFrame;
        if (lastFrame != null) {
            int frameWidth = livenessCaptureActivity.cameraFragment.getPreviewWidth();
            int frameHeight = livenessCaptureActivity.cameraFragment.getPreviewHeight();
            int rotation = livenessCaptureActivity.cameraFragment.sensorOrientation;
            Bitmap frameBitmap = BuildFlags.toBitmap(lastFrame, frameWidth, frameHeight);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The rotated bitmap is created with filtering enabled. For 90 or 270 degrees its
            // width and height swap relative to the preview.
            bitmapArr = new Bitmap[]{Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix, true)};
        }
        LivenessResult livenessResult = new LivenessResult();
        livenessResult.error = livenessErrorException;
        livenessResult.tag = tag;
        livenessResult.transactionId = transactionId;
        livenessResult.images = bitmapArr;
        // The result is stored on the activity before the runnable is posted, so the runnable sees
        // it when it runs on the main thread.
        livenessCaptureActivity.cancelResult = livenessResult;
        livenessCaptureActivity.mainHandler.post(runnable);
    }

    private void drawRectsOnBitmap() {
        DialogImage dialogImage = (DialogImage) this.target;
        ImagePreviewView previewView = (ImagePreviewView) this.payload;
        ArrayList<Rect> rects = (ArrayList) this.extra;
        // When the image has no bitmap, the preview is left unchanged.
        if (dialogImage.image.getBitmap() != null) {
            Bitmap bitmap = dialogImage.image.getBitmap();
            int color = dialogImage.color;
            // With no rectangles, the original bitmap is shown as is, without copying.
            if (rects.isEmpty()) {
                previewView.setBitmap(bitmap);
                return;
            }
            // Drawing needs a mutable bitmap, so an immutable result is copied as ARGB_8888 before
            // the canvas is created.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            if (scaledBitmap.isMutable()) {
                bitmap = scaledBitmap;
            } else {
                bitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(color);
            // The stroke is 2 dp converted to pixels with the view's display metrics. For example,
            // a density of 3 gives 6 px.
            paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, previewView.getContext().getResources().getDisplayMetrics()));
            paint.setStyle(Paint.Style.STROKE);
            for (Rect rect : rects) {
                canvas.drawRect(rect, paint);
            }
            previewView.setBitmap(bitmap);
        }
    }

    private void initEmojiCompat() {
        FontLoaderConfig fontLoaderConfig = (FontLoaderConfig) this.target;
        JsonUtils loaderCallback = (JsonUtils) this.payload;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
        try {
            // The loader receives the executor under its own lock before loading starts, so the
            // load callbacks can use it.
            FontLoadResult loadResult = KeyEventUtils.loadFont(fontLoaderConfig.source);
            if (loadResult != null) {
                FontLoaderImpl fontLoader = (FontLoaderImpl) ((FontLoader) loadResult.loader);
                synchronized (fontLoader.lock) {
                    fontLoader.executor = executor;
                }
                ((FontLoader) loadResult.loader).load(
                        new FontLoadCallback(loaderCallback, executor)
                );
            } else {
                // A missing loader is turned into an exception, so it reaches the same catch as
                // load failures: the callback's onFailed runs and the executor is shut down.
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
        } catch (Throwable t) {
            loaderCallback.onFailed(t);
            executor.shutdown();
        }
    }

    // Adds the face match results as a separate group to the document's authenticity checks
    private void buildMatchResults() {
        PageResult2 pageResult2 = (PageResult2) this.target;
        DatabaseInfo databaseInfo = (DatabaseInfo) this.payload;
        ProcessingCallback callback = (ProcessingCallback) this.extra;
        ArrayList elements = new ArrayList<>();
        int securityStatus = 2;
        ElementGroup matchGroup;
        // Without database info, the group holds a single failed element with diagnose 151 and
        // page index -1.
        if (databaseInfo == null) {
            matchGroup = new ElementGroup();
            ConfigBase element = new StatusElement();
            element.status = 2;
            element.diagnose = 151;
            element.pageIndex = -1;
            elements.add(element);
        } else {
            ArrayList results = (ArrayList) databaseInfo.results;
            ArrayList matched = new ArrayList<>();
            ArrayList unmatched = new ArrayList<>();
            int size = results.size();
            int index = 0;
            while (index < size) {
                FaceMatch match = (FaceMatch) results.get(index);
                index++;
                double similarity = match.similarity.floatValue();
                MatchFacesException matchError = match.error;
                // Exactly one of the two lists receives each match. For example, 0.8 without an
                // error is matched, 0.8 with an error is unmatched, and 0.7 is unmatched.
                if (similarity >= 0.75 && matchError == null) {
                    matched.add(match);
                }
                if (match.similarity.floatValue() < 0.75 || matchError != null) {
                    unmatched.add(match);
                }
            }
            // An overall error adds its own element only when the first unmatched match and the
            // first matched one do not already carry the same error code.
            if ((MatchFacesException) databaseInfo.error != null
                    && (unmatched.size() <= 0 || ((FaceMatch) unmatched.get(0)).error == null
                    || ((FaceMatch) unmatched.get(0)).error.errorCode != ((MatchFacesException) databaseInfo.error).errorCode)
                    && (matched.size() <= 0 || ((FaceMatch) matched.get(0)).error == null
                    || ((FaceMatch) matched.get(0)).error.errorCode != ((MatchFacesException) databaseInfo.error).errorCode)) {
                ConfigBase errorElement = new StatusElement();
                errorElement.status = 2;
                errorElement.diagnose = FieldUtils.errorCode((MatchFacesException) databaseInfo.error);
                errorElement.pageIndex = -1;
                elements.add(errorElement);
            }
            // Matched entries are converted with flag 1 and unmatched ones with flag 0. Both
            // conversions receive the overall error.
            elements.addAll(FieldUtils.toElements(matched, 1, (MatchFacesException) databaseInfo.error));
            elements.addAll(FieldUtils.toElements(unmatched, 0, (MatchFacesException) databaseInfo.error));
            int resultStatus = 2;
            // The group status starts at 2 and is merged with each element's status in turn.
            for (int elementIndex = 0, elementCount = elements.size(); elementIndex < elementCount; elementIndex++) {
                resultStatus = ScanStateHelper.mergeCheckStatus(((ConfigBase) elements.get(elementIndex)).status, resultStatus);
            }
            boolean enabled = ScanStateHelper.enabled;
            JSONObject resultJson = new JSONObject();
            JsonUtils.put(resultJson, "Result", resultStatus);
            matchGroup = ElementGroup.fromJson(resultJson);
        }
        matchGroup.elements = elements;
        // The group is marked with type 32768, which identifies it for replacement on a later run.
        matchGroup.type = 32768;
        DocumentData documentData = pageResult2.data;
        List groups = new ArrayList<>();
        FieldLayout layout = documentData.authenticity;
        // Only the first earlier group of this type is removed. The break stops iteration right
        // after the removal, so the iterator is not advanced over the changed list.
        if (layout != null) {
            // Drop a previous face match group
            groups = layout.groups;
            Iterator iterator = groups.iterator();
            while (iterator.hasNext()) {
                ElementGroup group = (ElementGroup) iterator.next();
                if (group.type == 32768) {
                    groups.remove(group);
                    break;
                }
            }
        }
        // With no elements, nothing is added, but the old face match group has still been removed
        // from an existing layout.
        if (!matchGroup.elements.isEmpty()) {
            groups.add(matchGroup);
            for (ElementGroup group : (List<ElementGroup>) groups) {
                // The security status starts at 2 and is merged over all groups, including the new
                // one, before the layout is rebuilt.
                securityStatus = ScanStateHelper.mergeCheckStatus(group.status, securityStatus);
            }
            JSONObject securityJson = new JSONObject();
            JsonUtils.put(securityJson, "security", securityStatus);
            FieldLayout newLayout = FieldLayout.fromJson(securityJson);
            if (newLayout != null) {
                newLayout.groups = groups;
                documentData.authenticity = newLayout;
            }
        }
        // The callback is posted to the main thread in every case, after the document data has
        // been updated.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(23, callback, pageResult2));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and any throwable, checked ones
        // included, is thrown as is. The method never returns normally.
        throw (T) thrown;
    }
}
