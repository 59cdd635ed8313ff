/*
 * Runs one of five background jobs, chosen by the kind code fixed at construction, using three
 * untyped slots that each branch casts to its own types. Kind 0 hands a loader to a handler. Kind
 * 1 runs an action and reports its outcome. Kind 2 starts a liveness session over HTTP. Kind 3
 * uploads a capture to get a verdict. Any other kind runs the face-detection core on one frame.
 * The two HTTP branches fold response and parsing failures into a result object and pass it to the
 * client's executor inside a MultiTaskRunnable, so callers see results only through that executor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.exception.LivenessBackendException;
import com.ralnevio.facesdk.exception.LivenessErrorException;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class LivenessTask implements Runnable {

    /**
     * Selects the branch in run. The typed constructors fix it at 2 or 3, while the generic
     * constructor accepts any value, and any value outside 0 to 3 selects face detection.
     */
    public final int kind;

    /**
     * The meaning of these slots depends on kind. For kind 2 they hold the client, the HTTP
     * service and the start config; for kind 3 they hold the client, the request and the HTTP
     * service. run casts them, so a slot that does not match its kind fails with
     * ClassCastException.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Needed for kinds 0 and 1 and for the detection branch, because the typed constructors only
     * produce kinds 2 and 3. The caller must fill each slot with the type that run casts it to.
     */
    public LivenessTask (Object a, Object b, Object c, int kind) {
        this.kind = kind;
        this.primary = a;
        this.secondary = b;
        this.tertiary = c;
    }

    /**
     * Builds an upload job of kind 3. The slot order differs from the session-start constructor,
     * with the HTTP service placed last.
     */
    public LivenessTask(ApiClient apiClient, LivenessRequest request, HttpServiceRequest httpClient, Context context) {
        kind = 3;
        this.primary = apiClient;
        this.secondary = request;
        this.tertiary = httpClient;
    }

    /**
     * Builds a session-start job of kind 2, with the HTTP service in the second slot and the start
     * config in the third.
     */
    public LivenessTask(ApiClient apiClient, HttpServiceRequest httpClient, Context context, LivenessStartConfig config) {
        kind = 2;
        this.primary = apiClient;
        this.secondary = httpClient;
        this.tertiary = config;
    }

    @Override
    public final void run(){
        int kind = this.kind;
        // Default failure code for both HTTP branches; only the backend-error mapping in kind 3
        // replaces it.
        LivenessFailureCode failureCode = LivenessFailureCode.API_CALL_FAILED;

        Object a = this.primary;
        Object b = this.secondary;
        Object c = this.tertiary;
        ApiClient apiClient;
        switch (kind){
            case 0: {
                X500ToggleItem x500ToggleItem = (X500ToggleItem)a;
                AsyncTaskLoader asyncTaskLoader = (AsyncTaskLoader)b;
                ScrollCompatFallback scrollCompatFallback = (ScrollCompatFallback)c;
                ((QueueProcessingType) x500ToggleItem.handler).handle(asyncTaskLoader, scrollCompatFallback);
                return;
            }
            case 1: {
                AtomicBoolean atomicBoolean = (AtomicBoolean)a;
                ResultCallbacks resultCallbacks = (ResultCallbacks)b;
                Action action = (Action)c;
                // The flag is read once, before the action runs. If it is already set, neither
                // callback fires, and setting it later has no effect on this run.
                if (atomicBoolean.get()) {
                    return;
                }
                // onSuccess runs inside the same try block, so an exception thrown by onSuccess
                // itself is also passed to onFailure.
                try {
                    Object result = action.invoke();
                    resultCallbacks.onSuccess(result);
                    return;
                } catch (final Throwable exc) {
                    // Catching Throwable sends errors as well as exceptions to onFailure.
                    resultCallbacks.onFailure(exc);
                    return;
                }
            }
            case 2: {
                apiClient = (ApiClient)a;
                HttpServiceRequest client = (HttpServiceRequest)b;
                LivenessStartConfig config = (LivenessStartConfig)c;

                int rotation = config.rotation;
                LivenessConfiguration decisionValue = (LivenessConfiguration)(config.sessionConfig);
                ApiConfig.getInstance();
                // The metadata built here from the rotation, variant and device identifier is the
                // object checked for a userID below, and it is later nested under the request's
                // metadata key.
                JSONObject json = IntentHelper.buildMetadata(rotation, config.variant, null, "8.4.5667", ((DeviceDescriptor)config.device).identifier);
                SessionStartResult sessionResult;
                // The session starts only when the metadata holds a userID that is non-empty and
                // parses as a UUID. For example, a userID of abc fails UUID.fromString, while a
                // missing key or an empty string fails before parsing is tried.
                boolean validUserId = false;
                if (json.has("userID")) {
                    String userId = json.optString("userID");
                    if (!userId.isEmpty()) {
                        try {
                            UUID.fromString(userId);
                            validUserId = true;
                        } catch (IllegalArgumentException e) {
                            // not a UUID: reported as an incorrect userID below
                        }
                    }
                }
                // With an invalid userID no request is sent, but the result still goes through the
                // executor below, carrying SESSION_START_FAILED.
                if (!validUserId) {
                    sessionResult = new SessionStartResult();
                    sessionResult.error = new LivenessErrorException(LivenessFailureCode.SESSION_START_FAILED, "Incorrect userID");
                } else {
                    JSONObject jsonObject = new JSONObject();
                    // A JSONException is only logged, and the body sent is made of whatever keys
                    // were put before the exception was thrown.
                    try {
                        JSONObject metadata = (JSONObject) config.metadata;
                        if (metadata != null) {
                            // customMetadata is attached inside the metadata object, not at the
                            // top level of the request.
                            json.put("customMetadata", metadata);
                        }

                        // The config type is sent as its ordinal. A null tag becomes an empty
                        // string, and tenant and env are always sent empty.
                        jsonObject.put("type", TypeCodes.ordinalOf(config.type));
                        String str = decisionValue.tag;
                        jsonObject.put("tag", str == null ? "" : str);
                        jsonObject.put("tenant", "");
                        jsonObject.put("env", "");
                        jsonObject.put("metadata", json);
                    } catch (JSONException e2) {
                        ((ErrorReporter) ApiConfig.getInstance().logger).logError(e2);
                    }
                    String str = jsonObject.toString();
                    HashMap s = DialogUtils.createHeaders();
                    s.put("Content-Type", "application/json");
                    // The default headers are added first and Content-Type is put after them, so
                    // the JSON content type replaces any Content-Type they hold. getBytes encodes
                    // the body with the platform default charset.
                    DatabaseInfo d = client.post(MessageFormatter.join(client.serviceUrl, "/api/v2/liveness/start"), s, str.getBytes());
                    // A non-null error means the call failed; the body is read only when the error
                    // is null.
                    Throwable error = (com.ralnevio.facesdk.api.FaceApiException) d.error;
                    if (error == null) {
                        String body = (String) d.body;
                        sessionResult = new SessionStartResult();
                        if (body != null && !body.isEmpty()) {
                            try {
                                JSONObject responseJson = new JSONObject(body);
                                // sessionId and token both receive transactionId. optString
                                // returns an empty string when the key is absent, so a response
                                // without it still succeeds, with empty ids.
                                sessionResult.sessionId = sessionResult.token = responseJson.optString("transactionId");
                                sessionResult.tag = responseJson.optString("tag");
                                sessionResult.response = body;
                                // Without a config object, the three flags keep the values
                                // SessionStartResult starts with. With one, missing keys fall back
                                // to false, mode 2 and false.
                                JSONObject optJSONObject = responseJson.optJSONObject("config");
                                if (optJSONObject != null) {
                                    sessionResult.alwaysShowMessage = optJSONObject.optBoolean("alwaysShowMsg", false);
                                    sessionResult.kind = optJSONObject.optInt("modeType", 2);
                                    sessionResult.exposureChangeResolution = optJSONObject.optBoolean("exposureChangeResolution", false);
                                }
                            } catch (JSONException e3) {
                                ((ErrorReporter) ApiConfig.getInstance().logger).logError(e3);
                                // Malformed JSON keeps any fields already copied and adds an
                                // API_CALL_FAILED error.
                                sessionResult.error = new LivenessErrorException(failureCode);
                            }
                        } else {
                            // An empty or null body counts as a failure, and the response text
                            // then holds an explanatory message instead of the body.
                            sessionResult.error = new LivenessErrorException(failureCode);
                            sessionResult.response = "Response json is null or empty";
                        }
                    } else {
                        sessionResult = new SessionStartResult();
                        // For a transport or API error, its message is kept under API_CALL_FAILED.
                        sessionResult.error = new LivenessErrorException(failureCode, error.getMessage());
                    }
                }
                // Every outcome of this branch is delivered asynchronously on the client's
                // executor with tag 16, including the invalid-userID case.
                apiClient.executor.execute(new MultiTaskRunnable(16, apiClient, sessionResult));
                return;
            }
            case 3: {
                Bitmap bitmap2;
                apiClient = (ApiClient)a;
                LivenessRequest request = (LivenessRequest)b;
                HttpServiceRequest client = (HttpServiceRequest)c;
                Bitmap[] bitmapArr = null;
                String imageData = (String) request.imageData;
                if (imageData != null) {
                    // An image is decoded only when imageData is present. If the bytes are not a
                    // valid image, decodeByteArray returns null and the callback then gets no
                    // bitmap.
                    byte[] decode = Base64.decode(imageData, 3);
                    bitmap2 = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                } else {
                    bitmap2 = null;
                }
                // The URL is built as serviceUrl, then /api/v2/liveness?, then an optional sig=S&,
                // then transactionId=T. For example, signature S and id T give
                // ...?sig=S&transactionId=T, and a null or empty signature drops the sig part.
                // Values are appended exactly as given.
                StringBuilder sb = new StringBuilder(client.serviceUrl);
                sb.append("/api/v2/liveness?");
                String signature = (String) request.signature;
                if (signature != null && !signature.isEmpty()) {
                    sb.append("sig=");
                    sb.append((String) request.signature);
                    sb.append("&");
                }
                sb.append("transactionId=");
                sb.append((String) request.transactionId);
                Executor2 s2 = new Executor2();
                s2.put("X-CLIENT-KEY", (String) request.clientKey);
                s2.put("Content-Type", "application/octet-stream");
                s2.putAll(DialogUtils.createHeaders());
                String n = sb.toString();
                // The request body bytes are sent unchanged; the decoded bitmap is used only for
                // the callback.
                DatabaseInfo d2 = client.post(n, s2, (byte[]) request.body);
                com.ralnevio.facesdk.api.FaceApiException apiError = (com.ralnevio.facesdk.api.FaceApiException) d2.error;
                LivenessResult livenessResult;
                if (apiError == null) {
                    String body = (String) d2.body;
                    livenessResult = new LivenessResult();
                    if (body != null && !body.isEmpty()) {
                        try {
                            // If fromJson throws, livenessResult is still the empty instance
                            // created above, which now carries the parse error.
                            livenessResult = LivenessResult.fromJson(new JSONObject(body));
                        } catch (Exception e) {
                            livenessResult.error = new LivenessErrorException(failureCode, e.getMessage());
                            ((ErrorReporter) ApiConfig.getInstance().logger).logException(e);
                        }
                    } else {
                        livenessResult.error = new LivenessErrorException(failureCode);
                    }
                } else {
                    LivenessErrorException errorException;
                    // Ordinal 1 of the error code marks a backend rejection, whose cause is
                    // inspected. Ordinals 0 and 2 to 6 keep API_CALL_FAILED with the message. Any
                    // other ordinal leaves the error null.
                    switch (StateCodes.ordinalOf(apiError.errorCode)) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            errorException = new LivenessErrorException(failureCode, apiError.getMessage());
                            break;
                        case 1: {
                            // The cause must be a LivenessBackendException here, or this cast
                            // throws.
                            LivenessBackendException exception = (LivenessBackendException) apiError.cause;
                            // The backend code is passed through statusCodes: 1 becomes
                            // NO_LICENSE, 2 to 8 keep API_CALL_FAILED, 9 becomes
                            // PROCESSING_TIMEOUT, and anything else becomes PROCESSING_FAILED. For
                            // example, a mapped value of 9 gives a PROCESSING_TIMEOUT error that
                            // still carries the backend exception.
                            switch (ValueMaps.statusCodes[TypeCodes.ordinalOf(exception.errorCode)]) {
                                case 1:
                                    failureCode = LivenessFailureCode.NO_LICENSE;
                                    break;
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    break;
                                case 9:
                                    failureCode = LivenessFailureCode.PROCESSING_TIMEOUT;
                                    break;
                                default:
                                    failureCode = LivenessFailureCode.PROCESSING_FAILED;
                                    break;
                            }
                            errorException = new LivenessErrorException(failureCode, apiError.getMessage());
                            errorException.backendException = exception;
                            break;
                        }
                        // With a null error, the result built below still has status 2.
                        default:
                            errorException = null;
                            break;
                    }
                    // Every API-error path uses a fresh result set to status 2, whatever error was
                    // chosen above.
                    livenessResult = new LivenessResult(0);
                    livenessResult.status = 2;
                    livenessResult.error = errorException;
                }
                // Bitmaps are passed as a one-element array only when decoding succeeded, and as
                // null otherwise.
                if (bitmap2 != null) {
                    bitmapArr = new Bitmap[]{bitmap2};
                }
                TaskCallback taskCallback = new TaskCallback(request, livenessResult, bitmapArr);
                // The callback bundles the request, the result and the bitmaps, and is delivered
                // on the client's executor with tag 18.
                apiClient.executor.execute(new MultiTaskRunnable(18, apiClient, taskCallback));
                break;
            }
            // Runs face detection on one frame. The core's answer sets the module's finished flag
            // and state, and picks which ActionDispatcher code runs on the callback executor.
            default: {
                FaceDetectorModule faceDetectorModule = (FaceDetectorModule)a;
                ByteBuffer buffer = (ByteBuffer)b;
                String frameParams = (String)c;
                DetectorExecutor detectorExecutor = faceDetectorModule.callbackExecutor;
                BaseCaptureActivity baseCaptureActivity = faceDetectorModule.activity;
                ((ErrorReporter) ApiConfig.getInstance().logger).log("Run face detection");
                ReadStateFlags readStateFlags = faceDetectorModule.stateFlags;
                CoreResponse coreResponse = null;
                // array() exposes the buffer's backing array, so the buffer must be array-backed.
                // A frame kept below stores this original array, not the padded copy.
                byte[] bytesTrimmed = buffer.array();
                // When processing is disabled the core is skipped, coreResponse stays null, and
                // the frame ends through finishDetection below.
                if (!SupportUtils.isProcessingDisabled()) {
                    // the core expects the frame length to be a multiple of 4
                    if (bytesTrimmed != null && bytesTrimmed.length % 4 != 0) {
                        ((ErrorReporter) ApiConfig.getInstance().logger).log("Frame buffer length is not a multiple of 4");
                        // Pads the frame with zero bytes up to the next multiple of 4. For
                        // example, a 10-byte frame gets 4 - 10 % 4 = 2 extra bytes, giving 12. put
                        // copies the original bytes into the start of the new array.
                        ByteBuffer padded = ByteBuffer.wrap(new byte[bytesTrimmed.length + (4 - (bytesTrimmed.length % 4))]);
                        padded.put(bytesTrimmed);
                        bytesTrimmed = padded.array();
                    }
                    ErrorReporter c4 = (ErrorReporter) ApiConfig.getInstance().logger;
                    String s3 = String.format("Frame params: %s", new Object[]{frameParams});
                    c4.log(s3);
                    // The two timestamps measure only the core call, so the logged time leaves out
                    // padding and logging.
                    final long currentTimeMillis = System.currentTimeMillis();
                    coreResponse = CoreProcessor.getInstance().process(null, 3, bytesTrimmed, frameParams);
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    ErrorReporter c2 = (ErrorReporter) ApiConfig.getInstance().logger;
                    s3 = String.format("Performance: Core process time %s ms", new Object[]{currentTimeMillis2 - currentTimeMillis});
                    c2.log(s3);
                    ErrorReporter c3 = (ErrorReporter) ApiConfig.getInstance().logger;
                    // Results longer than 3000 characters are cut to their first 3000 characters
                    // for the log.
                    s3 = String.format("Result: %s", new Object[]{coreResponse != null && coreResponse.toString().length() > 3000 ? coreResponse.toString().substring(0, 3000) : coreResponse});
                    c3.log(s3);
                }
                // The state flags are updated before the null check, so they also receive a null
                // response.
                readStateFlags.update(coreResponse);
                if (coreResponse == null) {
                    faceDetectorModule.finishDetection();
                    return;
                }
                int i;
                // Status ordinals 0, 2, 3, 7 and 8 end detection at once. Ordinal 0 dispatches
                // code 0, ordinal 2 dispatches code 2, ordinal 3 dispatches code 1, and ordinals 7
                // and 8 first set state 2 or 3 and then dispatch code 0. Ordinal 1 sets i to 1,
                // any other ordinal sets it to 0, and both go on to the payload.
                switch (StateCodes.ordinalOf(StateCodes.fromCode(coreResponse.status))) {
                    case 0:
                        faceDetectorModule.finished = true;
                        detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 0));
                        return;
                    case 1:
                        i = 1;
                        break;
                    case 2:
                        faceDetectorModule.finished = true;
                        detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 2));
                        return;
                    case 3:
                        faceDetectorModule.finished = true;
                        detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 1));
                        return;
                    case 7:
                        faceDetectorModule.state = 2;
                        faceDetectorModule.finished = true;
                        detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 0));
                        return;
                    case 8:
                        faceDetectorModule.state = 3;
                        faceDetectorModule.finished = true;
                        detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 0));
                        return;
                    default:
                        i = 0;
                        break;
                }
                // A payload that does not parse into a controller ends detection with dispatch
                // code 1.
                DetectorController detectorController = DetectorControllers.parse((String) coreResponse.payload);
                if (detectorController != null) {
                    // In a liveness capture activity, a frame the controller asks to keep is
                    // stored in the static SdkUtils.bytes, replacing any earlier one.
                    if (detectorController.keepsFrame && (baseCaptureActivity instanceof LivenessCaptureActivity)) {
                        SdkUtils.bytes = buffer.array();
                    }
                    switch (StateCodes.ordinalOf(detectorController.decision)) {
                        // Decision 2 dispatches code 2 without setting finished.
                        case 2:
                            detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 2));
                            break;
                        // Decision 1 lets the module handle the controller. A false result returns
                        // at once, and a true result ends through finishDetection.
                        case 1:
                            if (!(faceDetectorModule.handleController(detectorController))) {
                                return;
                            }
                            faceDetectorModule.finishDetection();
                            break;
                        case 0:
                            faceDetectorModule.finished = true;
                            detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 0));
                            break;
                        // Other decisions call handleController only when the core status ordinal
                        // was 1, that is when i is 1; otherwise detection finishes directly.
                        default:
                            if (i != 0 && !(faceDetectorModule.handleController(detectorController))) {
                                return;
                            }
                            faceDetectorModule.finishDetection();
                            break;
                    }
                    return;
                }
                faceDetectorModule.finished = true;
                detectorExecutor.execute(new ActionDispatcher(baseCaptureActivity, 1));
                return;
            }
        }

    }
}
