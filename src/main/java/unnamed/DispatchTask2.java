package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.exception.InitException;
import com.ralnevio.facesdk.exception.LicenseException;
import com.ralnevio.facesdk.exception.LivenessErrorException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable whose work is picked by kind; the four Object fields are cast to different types in
 * each case, so a kind paired with the wrong field types fails with ClassCastException when run.
 */
public final class DispatchTask2 implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final Object extra2;

    public DispatchTask2(Object owner, Object payload, Object extra, Object extra2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra2 = this.extra2;
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        // Kinds 0 to 11 are handled explicitly; any other value falls to default, the liveness
        // completion.
        switch (kind) {
            case 0: {
                com.ralnevio.documentreader.api.ReaderFacade reader = (com.ralnevio.documentreader.api.ReaderFacade) owner;
                byte[] frame = (byte[]) payload;
                ImageParams imageParams = (ImageParams) extra;
                CaptureCallbacks callbacks = (CaptureCallbacks) extra2;
                com.ralnevio.documentreader.api.CoreEngineBase engine = reader.engine;
                // While the engine flag is set, a recognition is already running; this frame is
                // dropped after logging, and none of the callbacks are invoked for it.
                if (engine.busy) {
                    ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Already in process");
                    return;
                }

                ResultCallback2 resultCallback = new ResultCallback2(imageParams, com.ralnevio.documentreader.api.ReaderFacade.instance().processParams, 1);

                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Recognize frame");
                // The same frame array goes to both adapters, so it must not be reused by the
                // caller until processing ends.
                engine.b(false, new FaceResultCallback(frame, imageParams, callbacks, 3), new FaceResultCallback(engine, frame, resultCallback, 4));
                return;
            }
            case 1: {
                com.ralnevio.documentreader.api.ReaderFacade reader = (com.ralnevio.documentreader.api.ReaderFacade) owner;
                Bitmap bitmap = (Bitmap) payload;
                ResultCallback2 resultCallback = (ResultCallback2) extra;
                GetRequest request = (GetRequest) extra2;

                DelegatingCallback callback = new DelegatingCallback(reader, resultCallback, request);
                reader.engine.g(12104, bitmap, resultCallback, callback);
                return;
            }
            case 2: {
                com.ralnevio.documentreader.api.ReaderFacade reader = (com.ralnevio.documentreader.api.ReaderFacade) owner;
                Bitmap bitmap = (Bitmap) payload;
                ResultCallback2 resultCallback = (ResultCallback2) extra;
                ResultCallback3 callback = (ResultCallback3) extra2;
                // Same as kind 1 except for the type of callback wrapped.
                reader.engine.g(12104, bitmap, resultCallback, new DelegatingCallback(reader, resultCallback, callback));
                return;
            }
            case 3: {
                com.ralnevio.documentreader.api.CoreEngineBase engine = (com.ralnevio.documentreader.api.CoreEngineBase) owner;
                ScanSource source = (ScanSource) payload;
                ReaderConfig2 config = (ReaderConfig2) extra;
                DeviceEngagementCallback callback = (DeviceEngagementCallback) extra2;
                // Resulting request:
                // {"mDLR":{"deviceEngagement":{"type":<ordinal>}},"processParam":...}. The type is
                // the enum ordinal, so reordering ScanSource constants changes what is sent.
                JSONObject requestJsonObject = new JSONObject();
                try {
                    JSONObject engagementRequest = new JSONObject();
                    engagementRequest.put("type", source.ordinal());
                    JSONObject mdlRequest = new JSONObject();
                    mdlRequest.put("deviceEngagement", engagementRequest);
                    requestJsonObject.put("mDLR", mdlRequest);
                } catch (JSONException e) {
                    ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevere("Failed getRequestJsonObject " + e);
                }
                // A JSONException above is only logged, and the request is still sent with
                // whatever was built.
                RegulaUtils.putJsonOrString(requestJsonObject, "processParam", config.buildRequestJson());
                String request = requestJsonObject.toString();
                String response = engine.d(12128, null, request);
                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Core engageDevice response = " + response);

                HashMap<String, Object> responseMap = AddressUtils.parseMap(response, false);

                Object record = null;
                DocumentReaderException error = null;
                // The "error" entry is cast to DocumentReaderException. A present but null entry
                // still yields error 900, with a null message.
                if (responseMap.containsKey("error")) {
                    error = new DocumentReaderException(900, responseMap.get("error") != null
                            ? ((DocumentReaderException) responseMap.get("error")).getMessage() : null);
                }

                // An empty, null or unparsable response, or one without "deviceEngagement", leaves
                // record null.
                if (response != null && !response.isEmpty()) {
                    JSONObject responseJson = null;
                    try {
                        responseJson = new JSONObject(response);
                    } catch (JSONException e) {
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevere("Failed parseFromJsonObject " + e);
                    }
                    if (responseJson != null) {
                        JSONObject engagementJson = responseJson.optJSONObject("deviceEngagement");
                        DeviceEngagement engagement = null;
                        if (engagementJson != null) {
                            engagement = new DeviceEngagement();
                            JSONArray methodsJson = engagementJson.optJSONArray("deviceRetrievalMethods");
                            // The list stays null when "deviceRetrievalMethods" is absent. Entries
                            // that are not objects are logged and skipped.
                            ArrayList<DeviceRetrievalMethod> methods = null;
                            if (methodsJson != null) {
                                methods = new ArrayList<>();
                                for (int i = 0; i < methodsJson.length(); i++) {
                                    JSONObject methodJson = null;
                                    try {
                                        methodJson = methodsJson.getJSONObject(i);
                                    } catch (JSONException e) {
                                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevere("DeviceRetrievalMethod Failed getJSONObject " + e);
                                    }
                                    if (methodJson != null) {
                                        DeviceRetrievalMethod method = new DeviceRetrievalMethod();
                                        methodJson.optInt("cmdMaxLength");
                                        methodJson.optInt("respMaxLength");
                                        method.type = methodJson.optInt("type");
                                        methodJson.optInt("version");
                                        methodJson.optBoolean("clientModeSupport");
                                        method.clientModeUUID = methodJson.optString("clientModeUUID");
                                        methodJson.optString("serverModeDeviceAddress");
                                        method.serverModeSupport = methodJson.optBoolean("serverModeSupport");
                                        method.serverModeUUID = methodJson.optString("serverModeUUID");
                                        methods.add(method);
                                    }
                                }
                            }
                            engagement.retrievalMethods = methods;
                            engagementJson.optJSONObject("security");
                            engagementJson.optString("version");
                        }
                        record = engagement;
                    }
                }
                // A callback never gets both values null. It can get both non-null, when the core
                // reports an error and also returns an engagement.
                if (record == null && error == null) {
                    error = new DocumentReaderException(900, "Failed: Parsing core results");
                }

                // The result is handed to the engine's executor rather than delivered on this
                // thread.
                engine.resultExecutor.execute(new RunnableTask(callback, record, error, 11));

                return;
            }
            case 4: {
                TransportScheduler scheduler = (TransportScheduler) owner;
                TransportContext destination = (TransportContext) payload;
                String backendName = destination.skipCache;
                ScheduleCallback future = (ScheduleCallback) extra;
                TransportEvent event = (TransportEvent) extra2;
                scheduler.getClass();
                Logger logger = TransportScheduler.logger;
                try {
                    TransportBackend backend = scheduler.registry.find(backendName);
                    // An unregistered name completes the future with IllegalArgumentException, and
                    // nothing is queued.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        future.complete(new IllegalArgumentException(message));
                    } else {
                        // A backend that is not an EncodingBackend throws ClassCastException here,
                        // which the catch turns into a failed future.
                        TransportEvent encodedEvent = ((EncodingBackend) backend).encode(event);
                        scheduler.executor.execute(new DispatchAdapter(scheduler, destination, encodedEvent, 7));
                        // Completion means the event was queued on the executor, not that it was
                        // delivered.
                        future.complete(null);
                    }
                } catch (Exception exc) {
                    logger.warning("Error scheduling event " + exc.getMessage());
                    future.complete(exc);
                }
                return;
            }
            case 5: {
                com.ralnevio.documentreader.api.ReaderFacade reader = (com.ralnevio.documentreader.api.ReaderFacade) owner;
                ImageDataResult imageDataResult = (ImageDataResult) payload;
                Context context = (Context) extra;
                ImageCallback imageCallback = (ImageCallback) extra2;
                ReaderConfig2 config = reader.processParams;
                // The scenario and the raw data (DialogFactory.imageBytes) are set before branching, so they apply to
                // whichever input path is taken.
                config.scenario = (String) imageDataResult.scenario;
                byte[] rawData = imageDataResult.rawData;
                DialogFactory.imageBytes = rawData;
                // Inputs are tried in a fixed order: single image, then image list, then
                // thumbnails, then raw data. Only the first non-null one is processed.
                Bitmap bitmap = imageDataResult.image;
                if (bitmap != null) {
                    // When validation fails, this returns without processing.
                    if (CoroutineConfig.canProcess(imageCallback, false, bitmap, imageDataResult)) {
                        reader.B(imageDataResult, config, new ProcessingResultCallback(reader, config, context, imageCallback, 1));
                        return;
                    }
                    return;
                }
                List<Bitmap> list = imageDataResult.items;
                if (list != null) {
                    if (CoroutineConfig.canProcess(imageCallback, false, list, imageDataResult)) {
                        reader.A(imageDataResult, config, new ProcessingResultCallback(reader, config, context, imageCallback, 0));
                        return;
                    }
                    return;
                } else if (imageDataResult.thumbnails != null) {
                    reader.z(imageDataResult, config, imageCallback);
                    return;
                } else if (rawData != null) {
                    if (CoroutineConfig.canProcess(imageCallback, false) && reader.I(imageCallback)) {
                        reader.Q(new RunnableTask(reader, config, imageCallback, 0));
                        return;
                    }
                    return;
                } else {
                    // With no usable input, the pending raw data is cleared and the callback gets
                    // code 4 with error 400.
                    DialogFactory.imageBytes = null;
                    imageCallback.onFinished(4, null, new DocumentReaderException(400, "The input data is incorrect"));
                    return;
                }
            }
            case 6: {
                RegulaLogger regulaLogger = (RegulaLogger) owner;
                String str = (String) payload;
                Exception exc = (Exception) extra;
                Level level = (Level) extra2;
                // Every message gets the "[RegulaSDK]: " prefix. The exception, when given, is
                // passed on so its stack trace is logged.
                String message = "[RegulaSDK]: ".concat(str);
                Logger logger = (Logger) regulaLogger.logger;
                if (exc != null) {
                    logger.log(level, message, exc);
                    return;
                } else {
                    logger.log(level, message);
                    return;
                }
            }
            case 7: {
                ItemClickListener listener = (ItemClickListener) owner;
                GraphicResultsAdapter adapter = (GraphicResultsAdapter) payload;
                ArrayList visualResultTextList = (ArrayList) extra;
                ArrayList visualResultList = (ArrayList) extra2;
                // This changes a View, so it has to run on the main thread.
                listener.placeholderView.setVisibility(View.GONE);
                adapter.titles = visualResultTextList;
                adapter.bitmaps = visualResultList;
                // itemCount is taken from the text list only, so the bitmap list is expected to be
                // at least as long.
                adapter.itemCount = visualResultTextList.size();
                adapter.notifyDataSetChanged();
                return;
            }
            case 8: {
                ResultListener fragment = (ResultListener) owner;
                String resultName = (String) payload;
                Handler handler = (Handler) extra;
                ProgressDialog progressDialog = (ProgressDialog) extra2;
                Context context = fragment.getContext();
                // Only when the fragment still has a Context is the file read and the finish step
                // posted.
                if (context != null) {
                    // File path: <external files dir>/ScanResults/<resultName>/result.json.
                    File file = new File(context.getExternalFilesDir(null), ResourceStrings.format("ScanResults/", resultName, "/result.json"));
                    // A missing file has length 0, which gives empty content and a null current
                    // result.
                    byte[] bytes = new byte[(int) file.length()];
                    try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
                        bufferedInputStream.read(bytes, 0, bytes.length);
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    PageResult2 currentResult = null;
                    String content = new String(bytes);
                    boolean wasMultiPage = ScanStateHelper.multiPage;
                    if (!content.isEmpty()) {
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("ProcessingResults starting to parse");
                        try {
                            DocumentData documentData = null;
                            JSONObject resultJson = new JSONObject(content);
                            // Both entries are JSON text stored as strings, so each is parsed a
                            // second time.
                            String docReaderResults = resultJson.optString("docReaderResults");
                            String livenessResults = resultJson.optString("livenessResults");
                            if (docReaderResults != null && !docReaderResults.isEmpty()) {
                                JSONObject docReaderJson = new JSONObject(docReaderResults);
                                DocumentData docReader = AddressUtils.parse(docReaderJson);
                                docReader.rawJson = docReaderJson.toString();
                                documentData = docReader;
                            }
                            JSONObject livenessJson = null;
                            if (livenessResults != null && !livenessResults.isEmpty()) {
                                livenessJson = new JSONObject(livenessResults);
                            }
                            ImageHolder imageHolder = new ImageHolder();
                            if (livenessJson != null) {
                                // Flag 3 is Base64.NO_PADDING | NO_WRAP.
                                byte[] decoded = Base64.decode(livenessJson.optString("bitmap"), 3);
                                imageHolder.bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                                // livenessStatus is -1 when the key is absent.
                                imageHolder.livenessStatus = livenessJson.optInt("livenessStatus", -1);
                            }
                            // Any parse failure is logged, and currentResult stays null.
                            currentResult = PageResult2.create(documentData, imageHolder);
                        } catch (Exception e) {
                            ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
                        }
                    }
                    ScanStateHelper.setCurrentResult(currentResult);
                    // Both flags are reset and recomputed only when a document with fields exists;
                    // otherwise their previous values remain.
                    if (ScanStateHelper.getCurrentDocument() != null && ScanStateHelper.getCurrentDocument().fieldList != null) {
                        ArrayList<ImageRegion> fieldList = ScanStateHelper.getCurrentDocument().fieldList.entries;
                        ScanStateHelper.multiPage = false;
                        ScanStateHelper.multiLight = false;
                        int firstBottom = 0;
                        // multiLight turns on when a region's light differs from the first
                        // non-zero light. For lights 6, 6, 24 it becomes true. Regions with
                        // light 0 before the first non-zero one set no baseline. multiPage turns
                        // on once any region has a page index > 0.
                        for (ImageRegion region : fieldList) {
                            if (firstBottom == 0) {
                                firstBottom = region.light;
                            } else if (region.light != firstBottom) {
                                ScanStateHelper.multiLight = true;
                            }
                            if (!ScanStateHelper.multiPage && region.pageIndex > 0) {
                                ScanStateHelper.multiPage = true;
                            }
                        }
                    }
                    // The finish step runs through the handler, which receives the progress
                    // dialog.
                    handler.post(new MultiTaskRunnable(10, fragment, progressDialog));
                    return;
                }
                return;
            }
            case 9: {
                List schedulers = (List) owner;
                GenerationalWorkId id = (GenerationalWorkId) payload;
                WorkConfiguration schedulerConfig = (WorkConfiguration) extra;
                WorkDatabase workDatabase = (WorkDatabase) extra2;
                // Every scheduler is told the work spec id before processing starts.
                for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                    scheduler.notifyWorkSpecId(id.workSpecId);
                }
                SchedulerRunner.process(schedulerConfig, workDatabase, schedulers);
                return;
            }
            case 10:
                UserMetadata.c((UserMetadata) owner, (String) payload, (Map) extra, (List) extra2);
                return;
            case 11: {
                AppContext appContext = (AppContext) owner;
                Context context = (Context) payload;
                InitConfig initConfig = (InitConfig) extra;
                InitCompletion completion = (InitCompletion) extra2;
                GetRequest request = new GetRequest(20, appContext, completion);
                // debugEnabled stays true for the whole init and is reset to false on every exit
                // path.
                DocReaderUtils.debugEnabled = true;
                ExecRunnableTask runnableTask = new ExecRunnableTask(4);
                // An unsupported environment ends init at once with InitException(2).
                if (ConstraintUtils.isUnsupported()) {
                    DocReaderUtils.debugEnabled = false;
                    runnableTask.extra = new InitException(2);
                    request.deliver(runnableTask);
                    return;
                }
                byte[] resourceData = null;
                long currentTimeMillis = System.currentTimeMillis();
                ExecutorService pool = null;
                try (AssetFileDescriptor descriptor = context.getAssets().openFd("Regula/faceSdkResource.dat");
                     FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                    long startOffset = descriptor.getStartOffset();
                    long declaredLength = descriptor.getDeclaredLength();
                    FileChannel channel = fileInputStream.getChannel();
                    // The resource is read in quarter-sized chunks on a pool of four threads
                    long chunkSize = declaredLength / 4;
                    pool = Executors.newFixedThreadPool(4);
                    ArrayList futures = new ArrayList();
                    long remaining = declaredLength;
                    long offset = startOffset;
                    // The loop runs while a full chunk remains, and the leftover becomes one last
                    // chunk. With 13 bytes the chunk size is 3, giving chunks 3, 3, 3, 3 and then
                    // 1. With 12 bytes there are four chunks of 3 and a last chunk of 0.
                    while (remaining >= chunkSize) {
                        int size = (int) chunkSize;
                        // A chunk size that does not fit in an int throws ArithmeticException
                        // instead of being truncated.
                        if (chunkSize != size) {
                            throw new ArithmeticException();
                        }
                        Future submit = pool.submit(new FileChunkReader(offset, size, channel));
                        remaining -= chunkSize;
                        offset += chunkSize;
                        futures.add(submit);
                    }
                    int lastSize = (int) remaining;
                    if (remaining == lastSize) {
                        futures.add(pool.submit(new FileChunkReader(offset, lastSize, channel)));
                        pool.shutdown();
                        while (!pool.isTerminated()) {
                        }
                        // The channel is closed only after every reader task has finished.
                        channel.close();
                        fileInputStream.close();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        boolean writeFailed = false;
                        // Chunks are joined in submission order, which keeps file order. A chunk
                        // whose read failed contributes no bytes.
                        for (Object item : futures) {
                            byte[] chunk = new byte[0];
                            try {
                                chunk = (byte[]) ((Future) item).get();
                            } catch (ExecutionException | InterruptedException e) {
                                Logger2.logError(e);
                            }
                            if (chunk.length > 0) {
                                try {
                                    byteArrayOutputStream.write(chunk);
                                } catch (IOException e) {
                                    writeFailed = true;
                                    break;
                                }
                            }
                        }
                        // A write failure gives null, which is reported as InitException(7).
                        byte[] collected = writeFailed ? null : byteArrayOutputStream.toByteArray();
                        long readDoneMillis = System.currentTimeMillis();
                        Logger2.logInfo("FileDescriptor valid: " + descriptor.getFileDescriptor().valid());
                        Logger2.logInfo("read file: Regula/faceSdkResource.dat from assets in " + (readDoneMillis - currentTimeMillis) + " ms");
                        resourceData = collected;
                    } else {
                        throw new ArithmeticException();
                    }
                } catch (IOException e) {
                    Logger2.logError(e);
                } finally {
                    if (pool != null) {
                        pool.shutdown();
                    }
                }
                // Either an IOException or a failed write ends init with InitException(7).
                if (resourceData == null) {
                    DocReaderUtils.debugEnabled = false;
                    runnableTask.extra = new InitException(7);
                    request.deliver(runnableTask);
                    return;
                }
                CoreResponse licenseResponse;
                if (!ConstraintUtils.isUnsupported()) {
                    JSONObject systemInfo = FieldUtils.collectSystemInfo(context, initConfig);
                    // storagePath is <external files dir>/Regula and applicationPath is <files
                    // dir>/Regula.
                    File storageDir = new File(context.getExternalFilesDir(null), "Regula");
                    String storagePath = storageDir.getPath();
                    File applicationDir = new File(context.getFilesDir(), "Regula");
                    String directoryPath = applicationDir.getPath();
                    JSONObject licenseParams = new JSONObject();
                    try {
                        licenseParams.put("systemInfo", systemInfo);
                        // The resource size sent is the number of bytes actually collected.
                        licenseParams.put("resourceDatSize", resourceData.length);
                        licenseParams.put("applicationPath", directoryPath);
                        licenseParams.put("storagePath", storagePath);
                    } catch (JSONException e) {
                        ((RegulaLogger) AppContext.getInstance().logger).logInfoError(e);
                    }
                    String licenseParamsJson = licenseParams.toString();
                    ((RegulaLogger) AppContext.getInstance().logger).logInfo("SetLicense with: " + licenseParamsJson);
                    long licenseStartMillis = System.currentTimeMillis();
                    licenseResponse = BuildFlags.get().call(context, 8, resourceData, licenseParamsJson);
                    long licenseEndMillis = System.currentTimeMillis();
                    ((RegulaLogger) AppContext.getInstance().logger).logInfo("SetLicense result, " + (licenseEndMillis - licenseStartMillis) + " ms: " + licenseResponse);
                } else {
                    licenseResponse = null;
                }
                ExecRunnableTask licenseTask = new ExecRunnableTask(4);
                // No license response ends init with InitException(2).
                if (licenseResponse == null) {
                    DocReaderUtils.debugEnabled = false;
                    licenseTask.extra = new InitException(2);
                    request.deliver(licenseTask);
                    return;
                }
                String licenseBody = (String) licenseResponse.body;
                // Without a "license" object, the message stays "Not checked" and the license
                // counts as invalid.
                String licenseMessage = "Not checked";
                boolean licenseValid = false;
                if (!(licenseBody == null || licenseBody.isEmpty())) {
                    try {
                        JSONObject licenseJson = new JSONObject(licenseBody).optJSONObject("license");
                        if (licenseJson != null) {
                            licenseMessage = licenseJson.optString("message", "Not checked");
                            licenseValid = licenseJson.optBoolean("status", false);
                            int[] codes = ConfigEditor.getCodes(12);
                            int errorCode = licenseJson.optInt("errorCode", 1);
                            if (errorCode < codes.length) {
                                int code = ConfigEditor.getCodes(12)[errorCode];
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
                // Status 7 ends init with InitException(5), wrapping the license message.
                if (FieldCopier.getStatusCode(licenseResponse.status) == 7) {
                    LicenseException licenseException = new LicenseException(licenseMessage);
                    DocReaderUtils.debugEnabled = false;
                    licenseTask.extra = new InitException(5, licenseException);
                    request.deliver(licenseTask);
                    return;
                }
                // Core init runs only for status 1 together with a license status of true. Every
                // other combination ends in InitException(4).
                if (FieldCopier.getStatusCode(licenseResponse.status) == 1 && licenseValid) {
                    DocReaderUtils.verboseEnabled = true;
                    CoreResponse initResponse;
                    if (ConstraintUtils.isUnsupported()) {
                        initResponse = null;
                    } else {
                        ((RegulaLogger) AppContext.getInstance().logger).logInfo("Init params " + ((String) null));
                        long initStartMillis = System.currentTimeMillis();
                        initResponse = BuildFlags.get().call(null, 1, null, null);
                        long initEndMillis = System.currentTimeMillis();
                        ((RegulaLogger) AppContext.getInstance().logger).logInfo("Init result, " + (initEndMillis - initStartMillis) + " ms: " + initResponse);
                    }
                    // debugEnabled is reset before the init result is checked, so it is already
                    // false when the result is delivered.
                    DocReaderUtils.debugEnabled = false;
                    if (initResponse == null) {
                        runnableTask.extra = new InitException(2);
                        request.deliver(runnableTask);
                        return;
                    }
                    boolean initialized = false;
                    if (FieldCopier.getStatusCode(initResponse.status) == 1) {
                        initialized = true;
                    }
                    // connected is true only for status 1 from the init call.
                    runnableTask.connected = initialized;
                    if (initialized) {
                        String initBody = (String) initResponse.body;
                        CoreInfo coreInfo = null;
                        if (initBody != null) {
                            try {
                                JSONObject coreInfoJson = new JSONObject(initBody).optJSONObject("coreInfo");
                                if (coreInfoJson != null) {
                                    // getString throws when either key is missing. That leaves
                                    // coreInfo null, while init still counts as successful.
                                    String coreMode = coreInfoJson.getString("coreMode");
                                    String coreVersion = coreInfoJson.getString("coreVersion");
                                    CoreInfo parsedInfo = new CoreInfo();
                                    parsedInfo.coreVersion = coreVersion;
                                    parsedInfo.coreMode = coreMode;

                                    coreInfo = parsedInfo;
                                }
                            } catch (JSONException ignored) {
                            }
                        }
                        runnableTask.payload = coreInfo;
                        // A null extra means success, and the payload carries the parsed core
                        // info, which may be null.
                        runnableTask.extra = null;
                    } else {
                        runnableTask.extra = new InitException(3);
                    }
                    request.deliver(runnableTask);
                    return;
                }
                LicenseException licenseException = new LicenseException(licenseMessage);
                DocReaderUtils.debugEnabled = false;
                licenseTask.extra = new InitException(4, licenseException);
                request.deliver(licenseTask);
                return;
            }
            default: {
                DetectorController detectorController = (DetectorController) owner;
                LivenessCaptureActivity livenessCaptureActivity = (LivenessCaptureActivity) payload;
                LivenessData livenessData = (LivenessData) extra;
                SessionStartData startSessionData = (SessionStartData) extra2;
                int status = detectorController.state;
                livenessCaptureActivity.getClass();
                // Without a started session, nothing is sent and no result is set.
                if (startSessionData == null) {
                    ((RegulaLogger) AppContext.getInstance().logger).logInfo("Skip completion, liveness session is not started");
                    return;
                }
                // Status 2 maps to BAD_FACE_QUALITY and 3 to BAD_FRAME_SIZE. The error result is
                // stored, but the request below is still sent.
                if (status == 2 || status == 3) {
                    LivenessFailure failure = status == 2 ? LivenessFailure.BAD_FACE_QUALITY : LivenessFailure.BAD_FRAME_SIZE;
                    String sessionId = livenessCaptureActivity.getUploadToken();
                    String serviceUrl = livenessCaptureActivity.getServiceUrl();
                    LivenessErrorException exception = new LivenessErrorException(failure);
                    LivenessResult errorResult = new LivenessResult();
                    errorResult.exception = exception;
                    errorResult.sessionId = sessionId;
                    errorResult.serviceUrl = serviceUrl;
                    errorResult.data = null;
                    livenessCaptureActivity.cancelResult = errorResult;
                }
                ((RegulaLogger) AppContext.getInstance().logger).logInfo("face detection complete, public key: " + ((String) livenessData.publicKey));
                // The device model is looked up by the same value stored as serviceUrl.
                DeviceModel deviceModel = DeviceModel.findByName(livenessCaptureActivity.getServiceUrl());
                if (deviceModel != null) {
                    deviceModel.active = true;
                }
                PrefixedSourceFactory serviceFactory = livenessCaptureActivity.serviceClient;
                AppContext.getInstance().getClass();
                serviceFactory.getClass();
                Executor2 executor2 = livenessCaptureActivity.serviceClient;
                WeakReference weakReference = new WeakReference(new DetectionResultHandler(livenessCaptureActivity, status, livenessData));
                executor2.getClass();
                // The handler is read back right away, so the callback field keeps a strong
                // reference to it.
                executor2.callbackHolder = (DetectionResultHandler) weakReference.get();
                // The session id and URL are copied from the start data before the request is
                // built from this object.
                livenessData.sessionId = startSessionData.sessionId;
                livenessData.serviceUrl = startSessionData.serviceUrl;
                PrefixedSourceFactory livenessServiceClient = livenessCaptureActivity.serviceClient;
                Context ctx = livenessCaptureActivity.getApplicationContext();
                String key = livenessServiceClient.key;
                ImageConfig buffer = livenessServiceClient.buffer;
                PrefixedSource livenessRequest = new PrefixedSource(key, buffer, 0);
                LivenessTask liveTask = new LivenessTask(livenessServiceClient, livenessData, livenessRequest, ctx);
                // The liveness request runs on the client's executor, not on this thread.
                livenessServiceClient.executor.execute(liveTask);
                return;
            }
        }
    }
}
