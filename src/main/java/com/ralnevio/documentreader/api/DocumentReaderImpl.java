/*
 * Runs the document reader: it loads the native core, starts processing sessions, opens the
 * camera, crop, RFID and mDL screens, and writes logs to a file. Public entry points check their
 * input and stop when core.processing is set. They then pass a task to startNewSession, which
 * clears results under lock, makes a new session id and sends a session-start request to the core.
 * currentCallback holds the caller's callback while a screen is open. notifyCallback and
 * finishWithError deliver results, and closeSession clears the callback, the transceiver links,
 * the started flags, file logging and the crash handler. Each setLogHandler call first closes any
 * earlier handler through closeLogHandler.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ralnevio.common.CameraPermissionsActivity;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.json.JSONObject;

import unnamed.AuthConfig;
import unnamed.AuthRequest;
import unnamed.BackendCallback;
import unnamed.BleCommand;
import unnamed.BleConnection;
import unnamed.CallbackRunnable;
import unnamed.CoreInfo;
import unnamed.CrashHandler;
import unnamed.DataStoreOps;
import unnamed.DelegatingCallback;
import unnamed.DeviceFeatures;
import unnamed.DialogFactory;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask2;
import unnamed.DocumentData;
import unnamed.DocumentResult;
import unnamed.ErrorCodeException;
import unnamed.FaceMatchTask;
import unnamed.FaceResultCallback;
import unnamed.FrameBuffer;
import unnamed.GetRequest;
import unnamed.GlaresCheckParams;
import unnamed.HintSettings;
import unnamed.ImageCallback;
import unnamed.ImageDataResult;
import unnamed.ImageList;
import unnamed.ImageParams;
import unnamed.InitCallback;
import unnamed.InitCompletion;
import unnamed.JsonUtils;
import unnamed.LifecycleActivity;
import unnamed.LifecycleState;
import unnamed.LogFormatter;
import unnamed.Logger2;
import unnamed.Observer;
import unnamed.ReaderConfig2;
import unnamed.ReaderUtils;
import unnamed.ResultCallback2;
import unnamed.ResultCallback3;
import unnamed.ResultForwarder;
import unnamed.ResultsPayload;
import unnamed.RetrievalData;
import unnamed.RfidCallback;
import unnamed.RfidConfig;
import unnamed.RunnableTask;
import unnamed.ScannerConfig;
import unnamed.SdkLogger;
import unnamed.SdkUtils;
import unnamed.ServiceHolder;
import unnamed.SharedCache;
import unnamed.StateAction;
import unnamed.SwitchRunnable;

/**
 * Document Reader implementation: initialization, scanner, RFID and mDL activities,
 * logging and processing sessions.
 */
public final class DocumentReaderImpl extends ReaderFacade {
    //region Members

    public final Object lock = new Object();
    /**
     * Task runner for the second stage of init; initCore fetches a fresh one from ServiceLocator
     * before submitting to it.
     */
    public SharedCache closeCompletion = ServiceLocator.getCoreThread();
    /**
     * nativeCore being non-null means the core is loaded, processing set blocks new work, and
     * executor runs core tasks; initCore replaces the whole engine and re-points the base class
     * engine field at it.
     */
    public CoreEngine core = new CoreEngine();
    /**
     * Results of the current session; a new session clears this object rather than replacing it,
     * and makes a new one only when it is null.
     */
    public DocumentData results = new DocumentResult();
    public HintSettings settings = new HintSettings();
    public ReaderConfig2 scanSettings = new ReaderConfig2();
    /**
     * Its active flag is half of isInitialized and its supported flag is the first gate in
     * canUseNfc.
     */
    public ResultsPayload config = new ResultsPayload();
    /**
     * This is the same list object as ReaderState.listeners, not a copy, so changes made through
     * either reference show in both.
     */
    public final ArrayList pendingQueue = ServiceLocator.state.listeners;
    /**
     * Set just before a screen starts so notifyWithResults reaches the caller; closeSession sets
     * it to null, after which notifyWithResults has no one to call.
     */
    public ResultCallback3 currentCallback;
    /** The reader screen on show; it clears this when it is destroyed. */
    public android.app.Activity activeActivity;
    /** Where the scanning video is written: the log's folder, set when logging starts. */
    public String encoderOptions;
    public WeakReference activityRef;
    /**
     * A new random id is made under lock for each session; backend sessions always write it into
     * results, normal sessions only when logging is enabled.
     */
    public UUID sessionId;
    public File logFile;
    /**
     * Set by setLogHandler and reset by closeLogHandler; null means no log file is open.
     */
    public FileHandler logFileHandler;
    public BackendCallback backendCallback;
    /**
     * When true, startBackendSession calls back at once with null instead of opening a new
     * session; several start paths reset it to false.
     */
    public boolean backendSessionStarted;
    /**
     * Passed to DataStoreOps.checkPermissions when a screen starts; set only after the camera or
     * RFID screen launches, and cleared by closeSession.
     */
    public boolean cameraStarted;
    public boolean rfidStarted;

    //endregion

    public DocumentReaderImpl() {
        super(3);
        // The settings objects are published through the base class fields; resetSessionState
        // repeats this after making new objects, so both views always point at the same objects.
        functionality = utils;
        customization = settings;
        processParams = scanSettings;
        rfidScenario = deviceState;
        scenarios = pendingQueue;
        o = config;
        p = results;
        engine = core;
        ((SdkLogger) this.logger).debugMode = false;
        // This static image buffer is cleared on construction, on reset, on camera errors and on
        // finishWithError, so no earlier image carries over.
        DialogFactory.imageBytes = null;
    }

    /**
     * Returns the shared instance, creating it if needed.
     *
     * @return instance of {@link DocumentReaderImpl}
     */
    public static DocumentReaderImpl getInstance() {
        ReaderState state = ServiceLocator.state;

        // Made lazily and stored in ReaderState.session, so later calls get the same object while
        // that state lives.
        if (state.session == null)
            state.session = new DocumentReaderImpl();

        return state.session;
    }


    /**
     * Method handles processing of function processFrames
     *
     * @param images images holding the frames to process
     */
    public void processFrames(ImageDataResult images, ReaderConfig2 config, ResultCallback3 callback) {
        List frameList = images.items;
        // If validation of the frame list and its holder fails, the method stops here.
        if (!DataStoreOps.validate(callback, false, frameList, images))
            return;

        // A busy core makes checkNotInProcess send error 25 with result code 4 to the callback,
        // and no session starts.
        if (!checkNotInProcess(callback))
            return;

        final ResultCallback2 doneCallback = new ResultCallback2(null, config, 0);
        // The frame task (variant 0) goes to startNewSession, which runs it at once when backend
        // params are set and otherwise attaches it to the core's session-start request.
        startNewSession(new FaceMatchTask(this, frameList, doneCallback, images, callback, 0));
    }

    /*
     * Method handles processing of function processImage
     *
     * @param images holder of the bitmap to recognize data from
     */
    public void processBitmap(ImageDataResult images, ReaderConfig2 config, ResultCallback3 callback) {
        Bitmap image = images.image;
        if (!DataStoreOps.validate(callback, false, image, images))
            return;

        // The image params carry the bitmap's width and height together with the fixed value 0xfe.
        final ImageParams doneCallback = new ImageParams(image.getWidth(), image.getHeight(), 0xfe);
        final ResultCallback2 innerCallback = new ResultCallback2(doneCallback, config, 0);
        // The forwarder wraps the caller's callback; the checks and the task below report through
        // it rather than directly to the caller.
        final ResultForwarder forwarder = new ResultForwarder(this, callback);

        // A second validation, this time against the forwarder and the params-carrying callback.
        if (!DataStoreOps.validate(forwarder, false, image, innerCallback))
            return;

        if (!checkNotInProcess(forwarder))
            return;

        // Task variant 2 handles the single bitmap.
        startNewSession(new DispatchTask2(this, image, innerCallback, forwarder, 2));
    }

    /**
     * Method returns information if reader supports NFC reading and internal NFC is enabled
     *
     * @return boolean true if NFC reading feature enabled and supported
     */
    public boolean canUseNfc() {
        // All three conditions must hold: payload support, processor ready and helper enabled; the
        // first false one ends the check.
        if (!this.config.supported)
            return false;

        if (!ServiceLocator.getProcessor().ready)
            return false;

        return ServiceLocator.getHelper().enabled;
    }

    public boolean isInitialized() {
        // Both are needed: a loaded native core and the active flag; either one alone gives false.
        return core.nativeCore != null && config.active;
    }

    /**
     * Notifies the current callback with the current results
     *
     * @param errorCode      error type returned with callback
     * @param error          error object returned with callback
     */
    public void notifyWithResults( int errorCode, DocumentReaderException error) {
        notifyCallback( errorCode, this.results, this.currentCallback, error);
    }

    public void notifyCallback( int result, DocumentData results, ResultCallback3 callback, DocumentReaderException error) {
        // Codes 3 and 6 close the session before the callback runs, so inside the callback
        // currentCallback is already null and both started flags are false.
        if (result == 3 || result == 6)
            closeSession();


        // A null callback is skipped, but the close for codes 3 and 6 has already happened.
        if(callback != null)
            callback.onResult(result,results, error);
    }

    /**
     * Method to finish current {@link Activity} with error
     * @param activity current {@link Activity} instance
     * @param errorCode error code
     * @param message error object returned with callback
     */
    public void finishActivityWithError(Activity activity, int errorCode, DocumentReaderException message) {
         finishWithError(activity, errorCode, this.results, message);
    }

    public void finishWithError(Activity activity, int errorCode, DocumentData results, DocumentReaderException message) {
        // Captured first because closeSession clears currentCallback.
        final ResultCallback3 callback = currentCallback;

        closeSession();

        // With code 3 or 6, notifyCallback calls closeSession a second time.
        notifyCallback(errorCode, results, callback,message);

        // The screen finishes only after the callback has been told.
        activity.finish();
        DialogFactory.imageBytes = null;
    }

    /*
     * Reports an error to the callback if recognition is already in process
     * @return true if no recognition is in process
     */
    public boolean checkNotInProcess(ResultCallback3 callback) {
        // Error 25 goes with result code 4 and null results straight to the callback on the
        // calling thread, so the callback must not be null.
        if (core.processing) {
            DocumentReaderException error = new DocumentReaderException(25, "Recognition already in process");
            callback.onResult(4, null, error);
            return false;
        }

        return true;
    }

    /**
     * New settings objects replace the old ones and the base class fields are re-pointed at them;
     * results, the session id and callbacks are left untouched.
     */
    public void resetSessionState() {
        this.settings = new HintSettings();
        this.scanSettings = new ReaderConfig2();
        this.utils = new ScannerConfig();
        this.deviceState = new AuthConfig();
        functionality = utils;
        customization = settings;
        processParams = scanSettings;
        rfidScenario = deviceState;
        DialogFactory.imageBytes = null;
    }

    //region BackendProcessing

    public void checkBackendProcessing(final Runnable runnable, ResultCallback3 callback, boolean backgroundMode) {
        ((SdkLogger) logger).logInfo("checkStartBackendProcessing");
        if (scanSettings.backendParams != null) {
            // In background mode the started flag is cleared first, so the call below opens a new
            // session instead of reusing an earlier one.
            if (backgroundMode)
                backendSessionStarted = false;

            // With backend params the runnable is not run now; it is wrapped in request kind 1
            // together with the callback and handed to the backend session start.
            startBackendSession(new GetRequest(1, callback, runnable));
        } else {
            // Without backend params the runnable runs at once on the calling thread.
            runnable.run();
        }
    }

    public void startBackendSession(final BackendCallback callback) {
        ((SdkLogger) logger).logInfo("startBackendSession isBackendSessionStarted " + backendSessionStarted);
        // When the reader is not initialized this returns with only a log line; the callback is
        // not called.
        if (!isInitialized()) {
            ((SdkLogger) logger).logInfo("Start new session failed: DocumentReader not init");
            return;
        }

        // An already started backend session is reused: the callback gets null and no new id is
        // made.
        if (backendSessionStarted) {
            if (callback != null)
                callback.onComplete(null);
            return;
        }

        // The new id and the cleared results are paired under the same lock that startNewSession
        // takes.
        synchronized(this.lock) {
            this.sessionId = UUID.randomUUID();
            if (results != null) {
                results.clear();
            } else {
                results = new DocumentResult();
            }
            results.sessionId = sessionId.toString();
            ((SdkLogger) logger).logInfo("Start new backend session, results cleared");
        }

        this.backendSessionStarted = false;
        this.backendCallback = callback;

        CoreEngine core = this.core;
        ReaderConfig2 config = this.scanSettings;
        Observer observer = new Observer(this);
        ((SdkLogger) getInstance().logger).logInfo("startBackendSession");
        // A busy core fails the observer with error 26 instead of queuing the task.
        if (core.processing) {
            ((SdkLogger) getInstance().logger).logInfo("Already in process");
            observer.onComplete(new DocumentReaderException(26, "Core is already in process"));
            return;
        }
        // Task kind 15 runs on the core executor with the current process config and reports to
        // the observer.
        core.executor.submit(new RunnableTask(core, config, observer, 15));
    }

    public void startNewSession(Runnable runnable) {
        // With backend processing the task runs directly
        if (runnable != null && scanSettings.backendParams != null) {
            runnable.run();
            return;
        }

        // Without init nothing runs, not even the given runnable, and no callback is told.
        if (!isInitialized()) {
            ((SdkLogger) logger).logInfo("Start new session failed: DocumentReader not init, check if online processing");
            return;
        }

        synchronized (lock) {
            sessionId = UUID.randomUUID();
            if (results != null) {
                results.clear();
            } else {
                results = new DocumentResult();
            }
            // The id is written into results only when logging is enabled; otherwise results keep
            // whatever clear() left.
            if (ReaderUtils.isLoggingEnabled())
                results.sessionId = sessionId.toString();
            ((SdkLogger) logger).logInfo("Start new session, results cleared");
        }

        CoreEngine core = this.core;
        ReaderConfig2 config = this.scanSettings;
        // Request kind 0 carries this reader and the runnable; the core's answer reaches it
        // through the DelegatingCallback below.
        GetRequest request = new GetRequest(0, this, runnable);
        ((SdkLogger) getInstance().logger).logInfo("startNewSession");
        // Unlike startBackendSession, a busy core here drops the request with only a log line, and
        // the runnable is not run.
        if (core.processing) {
            ((SdkLogger) getInstance().logger).logInfo("Already in process");
            return;
        }

        JSONObject params = new JSONObject();
        // The request JSON holds processParam, the config as JSON, and deviceName, which is added
        // below.
        JsonUtils.put(params, "processParam", config.toJson());

        // Known device models are mapped to their device codes
        String deviceName;
        switch (DeviceFeatures.getDeviceModel()) {
            case "WP7":
                deviceName = "7310";
                break;
            case "WP35":
            case "WP62":
            case "WP68 Air":
                deviceName = "7320";
                break;
            default:
                deviceName = null;
                break;
        }
        // Models outside the switch give a null deviceName here.
        JsonUtils.putString(params, "deviceName", deviceName);
        core.runProcessing(false, new DelegatingCallback(5, request), new GetRequest(10, core, params));
    }

    //endregion

    //region InitReader

    /**
     * Initializes the Document Reader, or reports success if it is already initialized
     */
    public void initReader(Context context, final BleCommand dataSource, final ReaderConfig2 config, final InitCallback initCallback) {
        SdkLogger log = (SdkLogger) logger;
        // An initialized reader reports success at once, and the new callback is not stored.
        if (isInitialized()) {
            log.logInfo("===Document Reader initialized already===");
            initCallback.onInitialized(true, null);
            return;
        }

        log.logInfo("===Document Reader init started===");

        // A stored init callback means an init is already under way: the newer callback replaces
        // it, and no second init starts.
        boolean isSending = this.initCallback != null;
        this.initCallback = initCallback;

        if (isSending)
            return;

        initCore(context, dataSource, config, new FaceResultCallback(this, dataSource, context, 0));
    }

    /*
     * Below Android 12 reports an error when the activity is not resumed, otherwise starts cropping
     */
    public void checkBackgroundAndStart(Context context, ImageCallback callback, int status, DocumentResult results) {
        // Below API 31 the owner must be at least RESUMED; a STARTED activity, for example, gets
        // error 700 with the given status and results, and cropping does not start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            boolean shouldShow;
            try {
                // A context that is not a LifecycleActivity throws ClassCastException here, which
                // the catch treats as resumed.
                LifecycleActivity lcOwner = (LifecycleActivity) context;
                shouldShow = lcOwner.lifecycleRegistry.state.compareTo(LifecycleState.RESUMED) >= 0;
            } catch (Exception e) {
                // Lifecycle state unavailable, cropping goes on
                shouldShow = true;
            }

            if (!shouldShow) {
                DocumentReaderException error = new DocumentReaderException(700, "Processing error when app is in background");
                callback.onResult(status, results, error);
                return;
            }
        }

        // Cropping always starts with toCrop true; on API 31 and above no lifecycle check is made.
        startCropActivity(context, true, callback);
    }

    public void initCore(Context context, BleCommand dataSource, ReaderConfig2 config, InitCompletion handler) {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            // Waits until the main executor lock is free
            synchronized (ServiceLocator.mainExecutor.lock) {}
        } catch (InterruptedException e) {
            ((SdkLogger) logger).logSevereError(e);
        }

        // An already loaded native core means success without reloading or replacing the engine.
        if (core.nativeCore != null) {
            handler.onInitialized(true, null);
            return;
        }

        // A busy core fails init with error 25 and leaves the current engine in place.
        if (core.processing) {
            ((SdkLogger) logger).logInfo("===IDocumentReaderInitCompletion is in process===");
            DocumentReaderException error = new DocumentReaderException(25, "Document Reader is already in process");
            handler.onInitialized(false, error);
            return;
        }

        // A fresh engine replaces the old one, and the base class engine field is re-pointed so
        // both refer to it.
        core = new CoreEngine();
        engine = core;

        // Both thread handles are fetched again from ServiceLocator on each init.
        closeCompletion = ServiceLocator.getCoreThread();
        readerThread = ServiceLocator.getDocReaderThread();

        try {
            initApplicationPath(context);
            core.nativeCore = ServiceLocator.getNativeCore();
            core.loadedCore = core.nativeCore;

            // A null logEnabled counts as false; either way the debug switch task (kind 1) is
            // queued on the core executor, and the logger's debug mode is set to match.
            Boolean debugEnabled = config.logEnabled;
            SdkLogger log = (SdkLogger) logger;

            if (debugEnabled != null) {
                boolean enabled = debugEnabled;
                core.executor.submit(new SwitchRunnable(core, enabled, 1));
                log.debugMode = debugEnabled;
            } else {
                core.executor.submit(new SwitchRunnable(core, false, 1));
                log.debugMode = false;
            }

        } catch (Exception exception) {
            ((SdkLogger) logger).logInfoError(exception);
            // An exception from path setup or core loading is wrapped and reported as a failure,
            // and the second init stage is not queued.
            DocumentReaderException error = new DocumentReaderException(exception);
            handler.onInitialized(false, error);
            return;
        }

        // The handler is adapted to InitCallback by method reference; the rest of init runs on
        // closeCompletion with the context and data source.
        closeCompletion.submit(new RunnableTask(this, context, dataSource, (InitCallback) handler::onInitialized));
    }

    //endregion


    /* Method runs retrieval data with an external device
     *
     * @param device external device interface
     * @param callback {@link ResultCallback3} interface to handle results
     */
    public void startRetrieval(BleConnection device, IUniversalNfcTag nfcTag, FrameBuffer buffer, ResultCallback3 callback) {
        UniversalDataTransceiver helper = ServiceLocator.getTransceiver();
        // The BLE device is stored even when it is null, replacing any earlier one.
        helper.bleDevice = device;

        // The flags of a tag and a BLE holder that answered nothing are reset before every retrieval.
        ServiceLocator.getHelper().rfidResponseEmpty = false;
        ServiceLocator.getHelper().bleResponseEmpty = false;

        // Only a non-null tag is stored and connected; a null tag leaves any earlier tag on the
        // transceiver.
        if(nfcTag != null){
            helper.nfcTag = nfcTag;
            nfcTag.connect();

            // The timeout is raised to at least 15000: 5000 becomes 15000, while 20000 stays as it
            // is.
            if (nfcTag.getTransceiveTimeout() < 15000)
                nfcTag.setTransceiveTimeout(15000);
        }

        CoreEngine core = this.core;
        ((SdkLogger) getInstance().logger).logInfo("RetrievalData start");
        // Task kind 14 runs the retrieval on the core executor; unlike NfcConnectTask, no busy
        // check is made first.
        core.executor.submit(new RunnableTask(core, buffer, callback, 14));
    }

    //region StartActivities


    //region CropActivity

    /**
     * Starts the image cropping activity for the current results.
     *
     * @param context activity instance
     * @param toCrop  ruler whether to crop image.
     * @param callback     completion callback with {@link DocumentResult} object as a result.
     */

    public void startCropActivity(Context context, boolean toCrop, ResultCallback3 callback) {
        if (!DataStoreOps.checkPermissions(context, callback, cameraStarted, false))
            return;

        Handler uiThreadHandler = new Handler(Looper.getMainLooper());

        // When toCrop is false a CallbackRunnable of kind 0 is posted to the main thread and no
        // screen opens; null results post kind 1 instead.
        if (!toCrop) {
            uiThreadHandler.post(new CallbackRunnable(callback, 0));
        } else if (results == null) {
            uiThreadHandler.post(new CallbackRunnable(callback,1));
        } else {
            try {
                // Set before the screen starts so notifyWithResults reaches this caller;
                // setLogHandler(false) places the log in the results' image folder when that
                // folder is known.
                currentCallback = callback;
                setLogHandler(false);

                Intent intent = new Intent(context, CropImageActivity.class);
                // A context that is not an Activity can start an activity only with
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                ((SdkLogger) logger).logInfoError(e);

                // A launch failure posts the error to the main thread, then closes the session,
                // which clears the callback that was just set.
                uiThreadHandler.post(new DispatchRunnable(1, callback, e));
                closeSession();
            }
        }
    }

    //endregion

    //region MdlActivity

    public void startMdlActivity(Context context, FrameBuffer buffer, RetrievalData retrievalData, ResultCallback3 callback) {
        ((SdkLogger) logger).logInfo("startMdlActivity");
        Intent intent = new Intent(context, MdlReadActivity.class);
        // With retrieval data the screen gets RetrievalOnly and the data becomes the helper's
        // engagement; without it, an engagement from an earlier call stays in place.
        if (retrievalData != null) {
            intent.putExtra("RetrievalOnly", true);

            ServiceLocator.getHelper().engagement = retrievalData;
        }

        // The buffer becomes the helper's config even when it is null; no permission check is made
        // on this path.
        ServiceLocator.getHelper().config = buffer;

        currentCallback = callback;
        setLogHandler(false);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    //endregion

    //region RfidActivity

    /**
     * Method starts RFID chip scanning activity to collect data from document NFC chip.
     *
     * @param context activity instance.
     * @param callback     completion callback with {@link DocumentResult} object as a result.
     */

    public void startRfidActivity(Context context, RfidCallback callback) {
        RfidConfig config = new RfidConfig();
        config.threshold = -1.0F;

        // The permission check gets rfidStarted and true, and the callback must then pass
        // isValidCallback; either failure stops the launch.
        if (!DataStoreOps.checkPermissions(context, callback, rfidStarted, true) || !DataStoreOps.isValidCallback(callback))
            return;

        try {
            currentCallback = callback;
            setLogHandler(false);

            // The transceiver's request handler points at this callback until closeSession clears
            // it.
            ServiceLocator.getTransceiver().requestHandler = callback;

            Intent intent = new Intent(context, RfidActivity.class);

            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The config goes with the intent, carrying a threshold of -1.0F.
            intent.putExtra("rfidConfig", config);
            context.startActivity(intent);
            // Set only after startActivity returns without throwing.
            rfidStarted = true;
        } catch (Exception e) {
            ((SdkLogger) logger).logInfoError(e);
            DocumentReaderException error = new DocumentReaderException(e);
            // On failure the callback gets result code 4 with the wrapped error, and the session
            // is closed.
            callback.onResult(4, null, error);
            closeSession();
        }
    }

    //endregion

    //region CameraActivity



    /**
     * Starts UI activity for document scanning with camera.
     *
     * @param activityContext Instance of activity that calls scanner.
     * @param error           scenario name and camera id to use.
     * @param callback        completion callback with {@link DocumentResult} object as a result.
     */
    public void startCameraActivity(Context activityContext, ErrorCodeException error, ResultCallback3 callback) {
        // When handleCameraError returns true it has dealt with the request and the method stops;
        // otherwise the exception's message is the scenario name and its errorCode is the camera
        // id.
        if (DataStoreOps.handleCameraError(callback, error, activityContext)) {
            DialogFactory.imageBytes = null;

            return;
        }

        String scenarioName = (String) error.message;
        // A null name becomes the empty string before the scenario lookup.
        scanSettings.scenario = scenarioName != null ? scenarioName : "";

        DialogFactory.imageBytes = null;

        if (!DataStoreOps.checkPermissions(activityContext, callback, cameraStarted, false)) {
            DialogFactory.imageBytes = null;
            return;
        }

        AuthRequest scenario = SdkUtils.findByName(DocumentReaderImpl.getInstance().scanSettings.scenario);
        int previewWidth = ReaderUtils.getTargetWidth(scenario);
        int previewHeight = ReaderUtils.getTargetHeight(scenario);
        int previewMode = ReaderUtils.pickPreviewMode(previewWidth, previewHeight);

        int cameraId = error.errorCode;
        // Full authentication is not available on legacy camera hardware
        if(cameraId != -1 && scenario.name.equals("FullAuth")) {
            if (previewMode == 2) {
                CameraManager cameraManager = (CameraManager) activityContext.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
                int deviceLevel = cameraManager != null ?
                        DeviceFeatures.getCameraLevel(cameraManager, cameraId)
                        : DeviceFeatures.getCameraLevel(cameraId);

                if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    // Legacy hardware fails with error 40 and result code 4 before any state
                    // changes.
                    callback.onResult(4, null, new DocumentReaderException(40));
                    return;
                }
            } else {
                int deviceLevel = DeviceFeatures.getCameraLevel(cameraId);
                if(deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    callback.onResult(4, null, new DocumentReaderException(40));
                    return;
                }
            }
        }

        try {
            currentCallback = callback;
            backendSessionStarted = false;

            // Scenarios that do not use the camera behave as mode 2.
            int mode = scenario.usesCamera ? DocumentReaderImpl.getInstance().utils.mode : 2;

            // Modes other than 2 without backend params start a normal session with no task;
            // otherwise only file logging starts, using a date-named log file.
            if (mode != 2 && scanSettings.backendParams == null) {
                backendSessionStarted = false;
                startNewSession(null);
            } else {
                setLogHandler(true);
            }

            // CameraPermissionsActivity gets the camera id, the new_ui flag and, in
            // camActivityType, the class name of the capture screen to open.
            Intent intent = new Intent(activityContext, CameraPermissionsActivity.class);
            if (!(activityContext instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("cameraID", cameraId);
            intent.putExtra("new_ui", true);
            intent.putExtra("camActivityType", CaptureActivity3.class.getName());
            activityContext.startActivity(intent);

            // Set only after a successful launch.
            cameraStarted = true;
        } catch (Exception exception) {
            ((SdkLogger) logger).logInfoError(exception);
            // A launch failure clears the image buffer, reports result code 4 with the wrapped
            // error, and closes the session.
            DialogFactory.imageBytes = null;
            DocumentReaderException docReaderException = new DocumentReaderException(exception);
            callback.onResult(4, null, docReaderException);
            closeSession();
        }
    }

    public void closeSession() {
        // Clears the callback, the transceiver's tag and handler, and both started flags, then
        // closes file logging.
        currentCallback = null;

        UniversalDataTransceiver transceiver = ServiceLocator.getTransceiver();

        if (transceiver != null) {
            transceiver.nfcTag = null;
            transceiver.requestHandler = null;
        }

        cameraStarted = false;
        rfidStarted = false;

        closeLogHandler();

        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Only a CrashHandler set as the default is undone, by restoring the handler it kept; a
        // null kept handler leaves the CrashHandler in place.
        if (defaultHandler instanceof CrashHandler) {
            Thread.UncaughtExceptionHandler oldHandler = ((CrashHandler) defaultHandler).oldHandler;
            if (oldHandler != null)
                Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        }
    }

    //endregion

    //endregion

    public void setLogHandler(boolean logFileRenaming) {
        SdkLogger log = (SdkLogger) this.logger;
        log.logInfo("setLogHandler");
        // When a handler was open, closing it may move its file and resets logFile, so a new file
        // is chosen below.
        closeLogHandler();

        Boolean logEnabled = scanSettings.debugSaveLogs;

        // A null or false debugSaveLogs leaves file logging off once the old handler is closed.
        if (logEnabled == null || !logEnabled)
            return;

        // A logFile left from before with no open handler is reused as it is.
        if (logFile == null) {
            File dir = new File(externalPath + "/tmp");
            if (!dir.exists())
                dir.mkdirs();

            // Renaming mode names the file by local time to the second, so two calls within the
            // same second share one file, which the append-mode handler below extends.
            if (logFileRenaming) {
                final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
                final Date date = new Date(System.currentTimeMillis());

                logFile = new File(dir, "android_log_" + dateFormat.format(date) + ".txt");
            } else {
                DocumentData results = this.results;
                String imagesPath = null;

                if (results != null) {
                    ImageList list = results.imageList;

                    if (list != null)
                        imagesPath = (String) list.path;
                }

                boolean isBlank = true;

                // The blank check walks by code point: null, empty and whitespace-only paths all
                // count as blank, so "  " falls back to the tmp folder.
                if (imagesPath != null) {
                    int i = 0;
                    int length = imagesPath.length();
                    while (i < length) {
                        int cp = imagesPath.codePointAt(i);

                        if (!Character.isWhitespace(cp)) {
                            isBlank = false;
                            break;
                        }

                        i += Character.charCount(cp);
                    }
                }

                // A blank path gives tmp/android_log_tmp.txt under externalPath; a real image
                // folder gets android_log.txt inside it.
                if (isBlank) {
                    imagesPath = dir.getPath();
                    logFile = new File(imagesPath, "android_log_tmp.txt");
                } else {
                    logFile = new File(imagesPath, "android_log.txt");
                }
            }
        }

        // The scanning video, recorded only while logging, goes beside the log.
        encoderOptions = logFile.getParent();

        try {
            CrashHandler crashHandler = new CrashHandler();
            // The new CrashHandler becomes the default handler; closeSession later restores the
            // handler it kept.
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            // The handler is added to the root logger, so output that propagates through
            // java.util.logging to the root also reaches the file.
            Logger logger = LogManager.getLogManager().getLogger("");

            int countSaveFiles = 1;
            // One file, capped at 15,728,640 bytes and opened in append mode.
            int maxSizeByte = 15 * 1024 * 1024;

            logFileHandler = new FileHandler(logFile.getAbsolutePath(), maxSizeByte, countSaveFiles, true);
            logFileHandler.setFormatter(new LogFormatter());
            logger.addHandler(logFileHandler);
            // The SDK logger now writes through the root logger with debug mode off, and Logger2
            // delegates to it; closeLogHandler undoes both links.
            log.logger = logger;
            log.debugMode = false;
            Logger2.instance.delegate = log;
        } catch (IOException e) {
            // An IOException leaves the CrashHandler installed but no file handler open, while
            // logFile and encoderOptions stay set.
            Logger2.logError(e);
        }

        log.logInfo("setLogHandler done");
    }

    public void closeLogHandler() {
        SdkLogger log = (SdkLogger) logger;
        log.logInfo("closeLogHandler");

        // With no open handler there is nothing to undo, and logFile is left as it is.
        if (logFileHandler == null)
            return;

        log.logger = null;
        Logger2.instance.delegate = null;

        // The handler is detached from the root logger before it is closed, so nothing is written
        // to a closed handler.
        LogManager.getLogManager().getLogger("").removeHandler(logFileHandler);
        logFileHandler.close();

        // Only names containing android_log_ move to the image folder: android_log_tmp.txt and
        // date-named files move, while android_log.txt, already in that folder, does not.
        if (logFile != null && logFile.exists() && logFile.getPath().contains("android_log_")) {
            if (results != null && results.imageList != null && (String) results.imageList.path != null) {
                // The renameTo result is only logged; a failed move leaves the file where it was.
                final boolean result = logFile.renameTo(new File((String) results.imageList.path, logFile.getName()));
                log.logInfo("Copy android_log file to session folder: " + result);
            }
        }

        logFileHandler = null;
        logFile = null;
    }

    public void initApplicationPath(Context context) {
        ((SdkLogger) logger).logInfo("initApplicationPath");

        // Each path is set only while it is null, so the first init fixes it and later calls keep
        // it, even when they pass another context.
        if (externalPath == null)
            externalPath = new File(context.getExternalFilesDir(null), "Regula").getPath();

        if (internalPath == null)
            internalPath = new File(context.getFilesDir(), "Regula").getPath();

        if (videoPath == null)
            videoPath = new File(context.getFilesDir(), "ProcessingVideo").getPath();
    }

    public void processImageBatch(ImageDataResult images, ReaderConfig2 config, ImageCallback callback) {
        Bitmap[] batch = images.thumbnails;

        Object[] args;
        // args holds the holder first and then each thumbnail, so validation covers all of them; 3
        // thumbnails, for example, give 4 entries.
        if(batch != null) {
            args = new Object[batch.length + 1];
            System.arraycopy(batch, 0, args, 1, batch.length);
        } else {
            // With no thumbnails only the holder is validated, and the task later receives a null
            // batch.
            args = new Object[1];
        }

        args[0] = images;

        if (!DataStoreOps.validate(callback, false, args))
            return;

        if (!checkNotInProcess(callback))
            return;

        final ResultCallback2 resultCallback = new ResultCallback2(null, config, 0);
        // Task variant 1 handles the thumbnail batch through the same session start as
        // processFrames.
        startNewSession(new FaceMatchTask(this, batch, resultCallback, images, callback, 1));
    }

}
