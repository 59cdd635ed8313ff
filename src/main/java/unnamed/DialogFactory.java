/*
 * Collects unrelated static helpers alongside an abstract callback contract that subclasses
 * implement. The static methods build and parse the JSON for face matching, liveness and
 * processing requests, show progress dialogs, wrap contexts with theme overlays, open and buffer
 * socket, file and stream sources and sinks, and reuse cancellable continuations. All shared
 * mutable state is static. imageBytes is added to every request buildProcessRequest makes while it
 * is set. isTracingEnabled fills a reflection cache on its first call below API 29. Subclass
 * instances receive view capture, drag and typeface callbacks, and dispatchAction posts work back
 * to them on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.params.FaceApiParams;
import com.ralnevio.dr.fullauthrfid.R;
import com.ralnevio.facesdk.exception.MatchFacesException;
import com.ralnevio.facesdk.exception.UnderlineException;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the abstract callbacks for view capture, position clamping, drag state and
 * typeface results. The static members need no instance; only dispatchAction and the callbacks use
 * one.
 */
public abstract class DialogFactory {
    /** A lazy value computed on first use by the initializer; the mode only says how it is guarded. */
    public static LazyHolder lazy(LazyMode mode, Object initializer) {
        return new LazyHolder(initializer);
    }

    /**
     * Optional raw image that buildProcessRequest appends to each request it builds as a Base64
     * page whenever it is non-null. It stays set until someone clears it.
     */
    public static byte[] imageBytes;
    /**
     * Reflection cache for isTracingEnabled below API 29, filled on the first call and reused
     * afterwards.
     */
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    public static Method traceBeginMethod;
    public static Method traceEndMethod;

    public static final LockObject lock = new LockObject();
    /**
     * Index order matters here. wrapWithThemeAndOverlays reads index 0 as the platform theme and
     * index 1 as the app theme, and prefers the first when both are set.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};
    public static final int[] emptyIntArray = {};
    /**
     * Zero-length arrays hold no elements, so they can be shared by every caller without copying.
     */
    public static final byte[] emptyByteArray = new byte[0];

    /**
     * The runnable is posted to the main looper, so it runs on the UI thread after this method
     * returns, whatever thread calls it. A fresh Handler is made on each call.
     */
    public void dispatchAction(int i) {
        new Handler(Looper.getMainLooper()).post(new ViewActionRunnable(i, 3, this));
    }

    /**
     * Both ranges return 0 unless a subclass overrides them.
     */
    public int getMaxDragRange() {
        return 0;
    }

    public int getViewRange(View view) {
        return 0;
    }

    public abstract int clampViewPositionHorizontal(View view, int left);

    public abstract int clampViewPositionVertical(View view, int top);

    public abstract void onCaptureStateChanged(int state);

    public abstract void onEdgeDragStarted(int edgeFlags);

    /**
     * Empty defaults, so subclasses override only the events they need.
     */
    public void onEvent(EventSource eventSource, EventState eventState) {
    }

    public void onCaptured(EventSource eventSource, EventState eventState, View view) {
    }

    public abstract void onTypefaceChanged(Typeface typeface);

    /** The typeface could not be had; reason is the failure code that dispatchAction posts. */
    public abstract void showDialog(int reason);

    public abstract void onViewPositionChanged(View view, int left, int top);

    public void onViewChanged(View view, int i) {
    }

    public abstract void onViewReleased(View view, float xvel, float yvel);

    public abstract boolean tryCaptureView(View view, int i);

    /**
     * Reads one element from the reader's current position. A malformed document or a bad number
     * becomes JsonSyntaxException, and any other I/O failure becomes JsonIOException.
     */
    public static JsonNode parseJsonElement(JsonReader jsonReader) {
        // An end of input before the first token means an empty document, not a syntax error
        boolean isEmpty = true;
        try {
            // peek is the only step that can hit end of input while isEmpty is still true. An
            // EOFException thrown later, from inside the element, means a truncated document and
            // is reported as a syntax error.
            jsonReader.peek();
            isEmpty = false;
            JsonAdapters jsonAdapters = JsonAdapters.ELEMENT;
            jsonAdapters.getClass();
            return JsonNodeReader.read(jsonReader);
        } catch (EOFException e) {
            if (isEmpty) {
                return JsonNullNode.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e2) {
            throw new JsonSyntaxException(e2);
        } catch (IOException e3) {
            throw new JsonIOException(e3);
        } catch (NumberFormatException e4) {
            throw new JsonSyntaxException(e4);
        }
    }

    public static ProgressDialog showProgressDialog(Context context, int messageId, DialogCancelListener cancelListener) {
        // Returns null without showing anything when the context is an Activity that is finishing.
        // Any other context, including a non-Activity one, gets a dialog, so callers must check
        // for null before dismissing.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            ProgressDialog progressDialog = new ProgressDialog(context, R.style.RegProgressDialog);
            // A messageId of 0 leaves the dialog without message text.
            if (messageId != 0) {
                progressDialog.setMessage(context.getString(messageId));
            }
            // The back key cannot dismiss the dialog. When a listener is given, the button added
            // below is the user's only way out; otherwise only the caller can dismiss it.
            progressDialog.setCancelable(false);
            if (cancelListener != null) {
                progressDialog.setButton(-2, context.getString(17039360), cancelListener);
            }
            progressDialog.show();
            return progressDialog;
        }
        return null;
    }

    /**
     * The SocketTimeout made here both wraps the stream sink and is handed to it, so the returned
     * sink is tied to that timeout. A null socket fails at getClass with NullPointerException
     * before any stream is touched.
     */
    public static final DataSink openSocketSink(Socket socket) throws IOException {
        Logger logger = IoLogging.logger;
        socket.getClass();
        WatchdogTimeout timeout = new SocketTimeout(socket);
        DataSink sink = timeout.sink(new OutputStreamSink(Objects.requireNonNull(socket.getOutputStream()), timeout));
        return sink;
    }

    /**
     * The FileInputStream constructor throws a checked FileNotFoundException for an absent or
     * unreadable file, and rethrowUnchecked passes it on unchanged without a throws clause. This
     * source uses IoTimeout.NONE, whereas openStreamSource gives each stream a fresh IoTimeout.
     */
    public static final InputStreamSource openFileSource(File file) {
        try {
            Logger logger = IoLogging.logger;
            file.getClass();
            InputStreamSource source = new InputStreamSource(new FileInputStream(file), IoTimeout.NONE);
            return source;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final InputStreamSource openStreamSource(InputStream inputStream) {
        Logger logger = IoLogging.logger;
        inputStream.getClass();
        InputStreamSource source = new InputStreamSource(inputStream, new IoTimeout());
        return source;
    }

    /**
     * Mirrors openSocketSink for the input side. Each call makes its own SocketTimeout, so a sink
     * and a source of the same socket do not share one.
     */
    public static final DataSource openSocketSource(Socket socket) throws IOException {
        Logger logger = IoLogging.logger;
        socket.getClass();
        WatchdogTimeout timeout = new SocketTimeout(socket);
        DataSource source = timeout.source(new InputStreamSource(Objects.requireNonNull(socket.getInputStream()), timeout));
        return source;
    }

    /**
     * Each half of the byte indexes the 16-entry hexDigits table. The mask after the shift removes
     * sign extension: for b = -1 the shift gives -1 and the mask turns it into 15, so index 15 is
     * picked twice instead of a negative index.
     */
    public static final String toHex(byte b) {
        char[] cArr = ConstraintUtils.hexDigits;
        char[] cArr2 = {cArr[(b >> 4) & 15], cArr[b & 15]};
        return new String(cArr2);
    }

    /**
     * Keeps at most the first 127 characters. A 200-character input yields its first 127, while an
     * input of 127 or fewer comes back as the same object. A null input throws
     * NullPointerException.
     */
    public static String truncate(String input) {
        String str;
        if (input.length() > 127) {
            str = input.substring(0, 127);
            return str;
        }
        str = input;
        return str;
    }

    /**
     * Codes 0 to 18 each have a name. Any other code, negative ones included, falls through the
     * switch and keeps the initial "Unknown", the same result as code 0.
     */
    public static String getBarcodeTypeName(int type) {
        String str = "Unknown";
        switch (type) {
            case 0:
                str = "Unknown";
                break;
            case 1:
                str = "Code-128";
                break;
            case 2:
                str = "Code-39";
                break;
            case 3:
                str = "EAN-8";
                break;
            case 4:
                str = "ITF";
                break;
            case 5:
                str = "PDF417";
                break;
            case 6:
                str = "STF";
                break;
            case 7:
                str = "MTF";
                break;
            case 8:
                str = "IATA";
                break;
            case 9:
                str = "Codabar";
                break;
            case 10:
                str = "UPC-A";
                break;
            case 11:
                str = "Code-93";
                break;
            case 12:
                str = "UPC-E";
                break;
            case 13:
                str = "EAN-13";
                break;
            case 14:
                str = "QR Code";
                break;
            case 15:
                str = "Aztec";
                break;
            case 16:
                str = "Data Matrix";
                break;
            case 17:
                str = "All 1D";
                break;
            case 18:
                str = "Code-11";
                break;
        }
        return str;
    }

    /**
     * Shortcut with no extra overlay attributes, so only materialThemeOverlay and the view's own
     * theme attributes take part.
     */
    public static Context wrapWithTheme(Context context, AttributeSet attributeSet, int themeAttrRes, int defStyleRes) {
        return wrapWithThemeAndOverlays(context, attributeSet, themeAttrRes, defStyleRes, new int[0]);
    }

    /**
     * Applies up to three layers to one new wrapper, each with force so a later layer wins. First
     * comes the style named by materialThemeOverlay, then each resolved attribute in overlayTheme
     * in order, then a theme set on the view itself.
     */
    public static Context wrapWithThemeAndOverlays(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int[] overlayTheme) {
        int themeId;
        int[] overlayIds = new int[1];
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        overlayIds[0] = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        int overlayId = overlayIds[0];
        boolean alreadyApplied = context instanceof ThemedContextWrapper ? ((ThemedContextWrapper) context).themeResource == overlayId : false;
        // Nothing is wrapped when no overlay is found, or when the context already wraps this same
        // overlay; the second check keeps repeated inflation from stacking identical wrappers. In
        // both cases the extra overlays and the view theme are skipped as well.
        if (overlayId == 0 || alreadyApplied) {
            return context;
        }
        ThemedContextWrapper themedContext = new ThemedContextWrapper(context, overlayId);
        int length = overlayTheme.length;
        int[] styleIds = new int[length];
        if (overlayTheme.length > 0) {
            // All extra overlay ids are read from one TypedArray before any is applied, and the
            // array is recycled once they are copied out. A zero id means the attribute was not
            // set, and that id is skipped below.
            TypedArray typedArrayObtainStyledAttributes2 = context.obtainStyledAttributes(set, overlayTheme, defStyleAttr, defStyleRes);
            for (int i = 0; i < overlayTheme.length; i++) {
                styleIds[i] = typedArrayObtainStyledAttributes2.getResourceId(i, 0);
            }
            typedArrayObtainStyledAttributes2.recycle();
        }
        for (int i = 0; i < length; i++) {
            int styleId = styleIds[i];
            if (styleId != 0) {
                themedContext.getTheme().applyStyle(styleId, true);
            }
        }
        // The view theme comes only from the attribute set, with no default style. android:theme
        // at index 0 wins, and the app theme at index 1 is used only when the first is absent.
        TypedArray typedArrayObtainStyledAttributes3 = context.obtainStyledAttributes(set, themeAttrs);
        int resourceId = typedArrayObtainStyledAttributes3.getResourceId(0, 0);
        int resourceId2 = typedArrayObtainStyledAttributes3.getResourceId(1, 0);
        typedArrayObtainStyledAttributes3.recycle();
        if (resourceId == 0) {
            resourceId = resourceId2;
            themeId = resourceId;
        } else {
            themeId = resourceId;
        }
        if (resourceId != 0) {
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }

    /**
     * Returns the package that owns a known string resource, which can differ from the context's
     * package. When that resource cannot be resolved, it falls back to getPackageName.
     */
    public static String getPackageNameFromResources(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }

    /**
     * Builds the face-matching request JSON: one object per non-null image with its position and
     * an optional age, plus a metadata object. Any failure inside, including a wrong element type
     * in imageList, is logged and ends in MatchFacesException(7) instead of a partial result.
     */
    public static String buildMatchFacesRequest(Input imageList, ParcelableIndex ageMap) throws MatchFacesException {
        String string = null;
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            ArrayList arrayList = (ArrayList) imageList.images;
            JSONObject jSONObject2 = (JSONObject) imageList.metadata;
            int size = arrayList.size();
            // index counts only the entries written, so null images leave no gap. For the list [a,
            // null, b], the two outputs get indices 0 and 1.
            int index = 0;
            for (int i = 0; i < size; i++) {
                BitmapEntry imageEntry = (BitmapEntry) arrayList.get(i);
                if (imageEntry != null) {
                    Object age = jSONObject2 != null ? jSONObject2.opt("age") : null;
                    Object ageAtIssue = jSONObject2 != null ? jSONObject2.opt("ageAtIssue") : null;
                    int imageType = imageEntry.imageType;
                    // Image types 1, 2, 6 and 7 take the metadata value ageAtIssue, type 3 takes
                    // age, and every other type gets no age. When the chosen value is absent, the
                    // key is left out rather than written as null.
                    if (imageType == 2 || imageType == 1 || imageType == 7 || imageType == 6) {
                        age = ageAtIssue;
                    } else if (!(imageType == 3 && age != null)) {
                        age = null;
                    }
                    JSONObject jsonObject = new ImageJsonWriter(imageEntry).toJson();
                    jsonObject.put("index", index);
                    index++;
                    if (age != null) {
                        jsonObject.put("age", age);
                    }
                    jSONArray.put(jsonObject);
                }
            }
            jSONObject.put("images", jSONArray);
            // When the caller gave no metadata, a fresh object is made, so appendMetadata always
            // has one to add to and the request always carries a metadata key.
            if (jSONObject2 == null) {
                jSONObject2 = new JSONObject();
            }
            DocumentReaderImpl.getInstance().getClass();
            ImageLoader.appendMetadata(null, null, jSONObject2, "8.4.5667", true);
            jSONObject.put("metadata", jSONObject2);
            DocumentReaderImpl.getInstance().getClass();
            DocumentReaderImpl.getInstance().getClass();
            string = jSONObject.toString();
        } catch (Exception e) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logInfoError(e);
        }
        // A null string, whether from a caught exception or from serialization, becomes
        // MatchFacesException(7), so callers never receive null.
        if (string == null) {
            new UnderlineException("Error during serialization match faces request");
            throw new MatchFacesException(7);
        }
        return string;
    }

    /**
     * Turns a JSON liveness frame result into a FaceProcessingResult. Null, empty or unparsable
     * input gives null, and the unparsable case is also logged. Absent keys take the org.json
     * defaults: 0 for ints, false for booleans, an empty string for strings and NaN for doubles.
     * So an absent message maps to eFL_Message_Empty and an absent readiness is NaN.
     */
    public static FaceProcessingResult parseFaceResult(String livenessResult) {
        JSONObject serializedResult;
        if (livenessResult == null) {
            return null;
        }
        if (livenessResult.isEmpty()) {
            return null;
        }
        try {
            serializedResult = new JSONObject(livenessResult);
        } catch (JSONException e) {
            ((RegulaLogger) DocumentReaderImpl.getInstance().logger).logSevereError(e);
            return null;
        }
        FaceProcessingResult result = new FaceProcessingResult();
        // Codes 0 to 14 map to named messages. Any other code maps to eFL_Message_undefined, which
        // is given the raw code.
        int messageCode = serializedResult.optInt("message");
        FaceMessage message;
        switch (messageCode) {
            case 0:
                message = FaceMessage.eFL_Message_Empty;
                break;
            case 1:
                message = FaceMessage.eFL_Message_FitFaceIntoOval;
                break;
            case 2:
                message = FaceMessage.eFL_Message_LookStraight;
                break;
            case 3:
                message = FaceMessage.eFL_Message_MoveCloser;
                break;
            case 4:
                message = FaceMessage.eFL_Message_MoveAway;
                break;
            case 5:
                message = FaceMessage.eFL_Message_HoldStill;
                break;
            case 6:
                message = FaceMessage.eFL_Message_ShowOnlyOneFace;
                break;
            case 7:
                message = FaceMessage.eFL_Message_FollowTheArrow;
                break;
            case 8:
                message = FaceMessage.eFL_Message_lowBrightness;
                break;
            case 9:
                message = FaceMessage.eFL_Message_RemoveOcclusion;
                break;
            case 10:
                message = FaceMessage.eFL_Message_TurnHeadUp;
                break;
            case 11:
                message = FaceMessage.eFL_Message_TurnHeadDown;
                break;
            case 12:
                message = FaceMessage.eFL_Message_TurnHeadLeft;
                break;
            case 13:
                message = FaceMessage.eFL_Message_TurnHeadRight;
                break;
            case 14:
                message = FaceMessage.eFL_Message_Blink;
                break;
            default:
                message = FaceMessage.eFL_Message_undefined;
                message.code = messageCode;
                break;
        }
        result.message = message;
        serializedResult.optInt("processCommandRes");
        int iOptInt2 = serializedResult.optInt("processingStage");
        ProcessingStage processingStage = null;
        // Stage 0 is Normal, 1 is Near and 2 is Injection. Any other value leaves the stage null,
        // and an absent key reads as 0, which is Normal.
        if (iOptInt2 != 0) {
            if (iOptInt2 != 1) {
                if (iOptInt2 == 2) {
                    processingStage = ProcessingStage.eFL_ProcessingStage_Injection;
                }
            } else {
                processingStage = ProcessingStage.eFL_ProcessingStage_Near;
            }
        } else {
            processingStage = ProcessingStage.eFL_ProcessingStage_Normal;
        }
        result.processingStage = processingStage;
        result.status = FieldCopier.toStatus(serializedResult.optInt("status"));
        result.readiness = (float) serializedResult.optDouble("readiness");
        result.currentSector = serializedResult.optInt("currSector");
        result.targetSector = serializedResult.optInt("targetSector");
        result.targetExposure = serializedResult.optInt("targetExposure");
        result.publicKey = serializedResult.optString("publicKey");
        result.sha256 = serializedResult.optString("sha256");
        result.finalFrame = serializedResult.optBoolean("finalFrame");
        JSONObject jSONObjectOptJSONObject = serializedResult.optJSONObject("facePosition");
        // The face box arrives as an origin plus a size and is turned into edges. For example, x
        // 10, y 20, width 100 and height 50 give left 10, top 20, right 110 and bottom 70.
        if (jSONObjectOptJSONObject != null) {
            float fOptDouble = (float) jSONObjectOptJSONObject.optDouble("x");
            float fOptDouble2 = (float) jSONObjectOptJSONObject.optDouble("y");
            result.facePosition = new RectF(fOptDouble, fOptDouble2, ((float) jSONObjectOptJSONObject.optDouble("width")) + fOptDouble, ((float) jSONObjectOptJSONObject.optDouble("height")) + fOptDouble2);
        }
        JSONArray jSONArrayOptJSONArray = serializedResult.optJSONArray("images");
        // images is not assigned when the array is absent or empty, so callers see no array rather
        // than a zero-length one.
        if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
            result.images = new String[jSONArrayOptJSONArray.length()];
            for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                result.images[i] = jSONArrayOptJSONArray.optString(i);
            }
        }
        ObjectPool objectPool = null;
        JSONObject jSONObjectOptJSONObject2 = serializedResult.optJSONObject("debugOutput");
        // debugOutput is built only when present, and its payload is the faces array. A face slot
        // is filled only when that face has an orientation object, so the other slots stay null. A
        // frameResult without faces leaves the payload null.
        if (jSONObjectOptJSONObject2 != null) {
            objectPool = new ObjectPool(16, false);
            jSONObjectOptJSONObject2.optBoolean("cft");
            JSONObject jSONObjectOptJSONObject3 = jSONObjectOptJSONObject2.optJSONObject("frameResult");
            ObjectPool[] faces = null;
            if (jSONObjectOptJSONObject3 != null) {
                JSONArray jSONArrayOptJSONArray2 = jSONObjectOptJSONObject3.optJSONArray("faces");
                if (jSONArrayOptJSONArray2 != null) {
                    faces = new ObjectPool[jSONArrayOptJSONArray2.length()];
                    for (int i2 = 0; i2 < jSONArrayOptJSONArray2.length(); i2++) {
                        JSONObject jSONObjectOptJSONObject4 = jSONArrayOptJSONArray2.optJSONObject(i2);
                        if (jSONObjectOptJSONObject4 != null) {
                            ObjectPool objectPool2 = new ObjectPool(15, false);
                            JSONObject jSONObjectOptJSONObject5 = jSONObjectOptJSONObject4.optJSONObject("orientation");
                            if (jSONObjectOptJSONObject5 != null) {
                                ScrollCompatFallback scrollCompatFallback = new ScrollCompatFallback(16);
                                jSONObjectOptJSONObject5.optDouble("pitch");
                                jSONObjectOptJSONObject5.optDouble("roll");
                                jSONObjectOptJSONObject5.optDouble("yaw");
                                objectPool2.payload = scrollCompatFallback;
                                faces[i2] = objectPool2;
                            }
                        }
                    }
                }
            }
            objectPool.payload = faces;
        }
        result.debugOutput = objectPool;
        return result;
    }

    /**
     * Attaches th2 to th as suppressed, skipping self-suppression, which the platform method
     * rejects. On API 19 or later, or when the level is unknown, the direct call is used. Below
     * that, the reflective method is used if it was found; otherwise nothing happens. Null
     * arguments and a failing reflective call are rethrown unchecked.
     */
    public static void addSuppressed(Throwable th, Throwable th2) {
        try {
            th.getClass();
            th2.getClass();
            if (th != th2) {
                Integer num = ApiLevel.value;
                if (num == null || num.intValue() >= 19) {
                    th.addSuppressed(th2);
                } else {
                    Method method = SuppressedReflection.addSuppressedMethod;
                    if (method != null) {
                        method.invoke(th, th2);
                    }
                }
            }
        } catch (Throwable th3) {
            throw rethrowUnchecked(th3);
        }
    }

    /**
     * Compares byteCount bytes from offset in bytes with those from otherOffset in other, stopping
     * at the first difference. It has no bounds check of its own, so a range past either array
     * throws ArrayIndexOutOfBoundsException. A byteCount of 0 or less returns true.
     */
    public static final boolean regionMatches(int offset, int otherOffset, int byteCount, byte[] bytes, byte[] other) {
        bytes.getClass();
        other.getClass();
        for (int i = 0; i < byteCount; i++) {
            int index = offset + i;
            byte b = bytes[index];
            byte b2 = other[otherOffset + i];
            if (b != b2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps without buffering anything yet. A null sink or source throws NullPointerException at
     * getClass.
     */
    public static final BufferedDataSink bufferedSink(DataSink dataSink) {
        dataSink.getClass();
        BufferedDataSink bufferedDataSink = new BufferedDataSink(dataSink);
        return bufferedDataSink;
    }

    public static final BufferedDataSource bufferedSource(DataSource dataSource) {
        dataSource.getClass();
        BufferedDataSource bufferedDataSource = new BufferedDataSource(dataSource);
        return bufferedDataSource;
    }

    /**
     * Only null is rejected. The message is the class's canonical name followed by " must be set".
     */
    public static void requireSet(Object module, Class cls) {
        if (module == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static void requireNonNullReturn(Object t) {
        if (t == null) {
            Preconditions.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * A single OR tests both values for a negative sign. Comparing size - offset with byteCount
     * avoids the overflow that offset + byteCount could hit. For size 10 and offset 4, a byteCount
     * of 7 exceeds the 6 bytes left and throws, while 6 passes.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Returns a capacity of at least minCapacity. A negative minCapacity means the requested size
     * has already overflowed int.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // Grow by half; if that is not enough, jump to the next power of two
        int i = oldCapacity + (oldCapacity >> 1) + 1;
        // With old 10 and min 12, growth gives 10 + 5 + 1 = 16, which is enough. With old 10 and
        // min 40, 16 is too small, so highestOneBit(39) = 32 is doubled to 64. A result that
        // overflowed to a negative value becomes Integer.MAX_VALUE.
        if (i < minCapacity) {
            i = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    /**
     * Serializes a processing request from the base params (new if null), image input settings,
     * pages, processing settings, page rules and device name. The processing settings object is
     * edited temporarily so that disabled sub-settings stay out of its JSON, then its fields are
     * put back. uvTorchPresent, copied from the image params, is the one field not restored.
     */
    public static String buildProcessRequest(JSONObject processParams, RecognitionParams scanView, ScannerConfig scanRequest, String[] pagesArray) {
        int index;
        Boolean doFlipYAxis;
        if (processParams == null) {
            processParams = new JSONObject();
        }
        ImageParams scanAreaParams = scanView.imageParams;
        ReaderConfig2 barcodeSettings = (ReaderConfig2) scanView.processParams;
        // Saved here and written back at the end, because the copy from the image params below
        // applies only to this request.
        doFlipYAxis = barcodeSettings.doFlipYAxis;
        if (scanAreaParams != null) {
            RegulaUtils.putJsonOrString(processParams, "imageInputParam", scanAreaParams.serialize());
            RegulaUtils.putJsonOrString(processParams, "cameraType", "back");
            barcodeSettings.uvTorchPresent = scanAreaParams.uvTorchPresent;
            barcodeSettings.doFlipYAxis = scanAreaParams.doFlipYAxis;
        }
        JSONArray pages = new JSONArray();
        // Each page string becomes {"ImageData": {"image": page}}. The shared imageBytes, if set,
        // is added after the pages as a Base64 entry. The "List" key is written only when at least
        // one entry exists.
        if (pagesArray != null && pagesArray.length > 0) {
            for (String str : pagesArray) {
                JSONObject object = new JSONObject();
                JSONObject barcodeData = new JSONObject();
                RegulaUtils.putJsonOrString(barcodeData, "image", str);
                RegulaUtils.putIfNotNull(object, "ImageData", barcodeData);
                pages.put(object);
            }
        }
        if (imageBytes != null) {
            JSONObject object = new JSONObject();
            RegulaUtils.putIfNotNull(object, "ByteArray", Base64.encodeToString(imageBytes, 2));
            RegulaUtils.putIfNotNull(object, "result_type", 109);
            pages.put(object);
        }
        if (pages.length() > 0) {
            RegulaUtils.putIfNotNull(processParams, "List", pages);
        }
        // scanRequest is only checked for null here; a null value throws NullPointerException.
        scanRequest.getClass();
        // Disabled sub-parameters are cleared for serialization and restored afterwards
        FaceApiParams faceSettings = barcodeSettings.faceApiParams;
        Boolean useFaceApi = barcodeSettings.useFaceApi;
        // An explicit false drops faceApiParams, a null flag with params present is turned on, and
        // true is left as is. The auth pair below works the same way. logLevel is dropped unless
        // logEnabled is exactly true.
        if (useFaceApi != null) {
            if (!useFaceApi.booleanValue()) {
                barcodeSettings.faceApiParams = null;
            }
        } else if (faceSettings != null) {
            barcodeSettings.useFaceApi = Boolean.TRUE;
        }
        if (useFaceApi != null) {
            useFaceApi.booleanValue();
        }
        AuthParams authenticationSettings = barcodeSettings.authParams;
        Boolean v = barcodeSettings.checkAuth;
        if (v == null || v.booleanValue()) {
            if (authenticationSettings != null) {
                barcodeSettings.checkAuth = Boolean.TRUE;
            }
        } else {
            barcodeSettings.authParams = null;
        }
        LogLevel logLevel = barcodeSettings.logLevel;
        Boolean isLoggingEnabled = barcodeSettings.logEnabled;
        if (isLoggingEnabled == null || !isLoggingEnabled.booleanValue()) {
            barcodeSettings.logLevel = null;
        }
        RegulaUtils.putJsonOrString(processParams, "processParam", barcodeSettings.buildRequestJson());
        // Restores every field edited above on the same object the caller passed, so later
        // requests see the original settings.
        barcodeSettings.faceApiParams = faceSettings;
        barcodeSettings.useFaceApi = useFaceApi;
        barcodeSettings.checkAuth = v;
        barcodeSettings.authParams = authenticationSettings;
        barcodeSettings.logLevel = logLevel;
        PageRule[] faceArray = barcodeSettings.pageRules;
        // Each rule becomes {ID, rollAngle, bounds}. A rule that fails is logged and a null entry
        // takes its place, so positions in faceMetadata still match pageRules.
        if (faceArray != null && faceArray.length > 0) {
            JSONArray faceArrayJSON = new JSONArray();
            for (PageRule pe : barcodeSettings.pageRules) {
                pe.getClass();
                JSONObject jSONObject4 = new JSONObject();
                try {
                    jSONObject4.put("ID", pe.id);
                    jSONObject4.put("rollAngle", pe.rollAngle);
                    jSONObject4.put("bounds", new JSONObject(((BoundsRect) pe.bounds).toJson()));
                    faceArrayJSON.put(jSONObject4);
                } catch (Exception e) {
                    ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
                    jSONObject4 = null;
                    faceArrayJSON.put(jSONObject4);
                }
            }
            try {
                processParams.put("faceMetadata", faceArrayJSON);
            } catch (JSONException e2) {
                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logSevereError(e2);
            }
        }
        com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
        com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
        com.ralnevio.documentreader.api.ReaderFacade.instance().getClass();
        String deviceString = null;
        // WP7 maps to one device string, and WP35, WP62 and WP68 Air map to another. Every other
        // model leaves deviceString null, and the switch needs a non-null model name.
        switch (BuildFlags.getDeviceModel()) {
            case "WP7":
                index = 0;
                break;
            case "WP35":
                index = 1;
                break;
            case "WP62":
                index = 2;
                break;
            case "WP68 Air":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                deviceString = "7310";
                break;
            case 1:
            case 2:
            case 3:
                deviceString = "7320";
                break;
        }
        RegulaUtils.putIfNotNull(processParams, "deviceName", deviceString);
        barcodeSettings.doFlipYAxis = doFlipYAxis;
        return processParams.toString();
    }

    /**
     * Returns a cancellable continuation for the given one. A plain continuation always gets a new
     * instance, while a reusable holder first tries to take back its stored instance.
     */
    public static final CancellableContinuation resumeCancellable(Continuation continuation) {
        if (!(continuation instanceof ReusableContinuationHolder)) {
            return new CancellableContinuation(1, continuation);
        }
        ReusableContinuationHolder impl = (ReusableContinuationHolder) continuation;
        AtomicReferenceFieldUpdater updater = ReusableContinuationHolder.reusableUpdater;
        CancellableContinuation claimed;
        // Claim the stored continuation for reuse, or mark the slot as claimed when it is empty
        claimLoop:
        while (true) {
            // An empty slot is marked claimed and there is nothing to reuse. A stored instance is
            // swapped for the marker by compare-and-set, retrying while the slot still holds it
            // and rereading if another thread changed it. The claimed marker or a Throwable keeps
            // the loop spinning until the slot changes; any other value is an inconsistent state.
            Object obj = updater.get(impl);
            DecisionValue claimedMarker = ReusableMarkers.REUSABLE_CLAIMED;
            if (obj == null) {
                updater.set(impl, claimedMarker);
                claimed = null;
                break;
            }
            if (obj instanceof CancellableContinuation) {
                do {
                    if (updater.compareAndSet(impl, obj, claimedMarker)) {
                        claimed = (CancellableContinuation) obj;
                        break claimLoop;
                    }
                } while (updater.get(impl) == obj);
                continue;
            }
            if (obj != claimedMarker && !(obj instanceof Throwable)) {
                Assertions.throwIllegalState(obj, "Inconsistent state ");
                return null;
            }
        }
        if (claimed != null) {
            CancellableContinuation cancellablePartControl = null;
            AtomicReferenceFieldUpdater stateUpdater = CancellableContinuation.stateUpdater;
            Object state = stateUpdater.get(claimed);
            // A claimed instance that ended by cancellation is detached and not reused. Otherwise
            // its decision and state are reset to active and it is returned; the other paths end
            // with a new instance.
            if (state instanceof CompletedState && ((CompletedState) state).cancelCause != null) {
                claimed.detach();
            } else {
                CancellableContinuation.decisionUpdater.set(claimed, 536870911);
                stateUpdater.set(claimed, ActiveState.INSTANCE);
                cancellablePartControl = claimed;
            }
            if (cancellablePartControl != null) {
                return cancellablePartControl;
            }
        }
        return new CancellableContinuation(2, continuation);
    }

    /**
     * Returns the 20-byte SHA-1 digest of the package's signing certificate. It returns null when
     * the package has zero or several signatures or SHA-1 is unavailable. An unknown package
     * throws NameNotFoundException.
     */
    public static byte[] getCertificateDigest(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Signature[] signatureArr = PackageInfoReader.from(context).getPackageInfo(64, packageName).signatures;
        if (signatureArr == null || signatureArr.length != 1) {
            return null;
        }
        MessageDigest messageDigest = null;
        // getInstance is tried at most twice. A failure leaves messageDigest null, so the loop
        // tries again.
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                messageDigest = MessageDigest.getInstance("SHA1");
            } catch (NoSuchAlgorithmException unused) {
            }
            if (messageDigest != null) {
                break;
            }
        }
        if (messageDigest == null) {
            return null;
        }
        return messageDigest.digest(signatureArr[0].toByteArray());
    }

    /**
     * When the target itself failed, a RuntimeException cause is rethrown as is, and any other
     * cause goes to Assertions.propagate. Failures to reach the method at all, such as a method
     * that cannot be found, are only logged at verbose level.
     */
    public static void handleReflectionError(String methodName, Exception e) {
        if (e instanceof InvocationTargetException) {
            Throwable th = e.getCause();
            if (th instanceof RuntimeException) {
                throw ((RuntimeException) th);
            }
            Assertions.propagate(th);
            return;
        }
        Log.v("Trace", "Unable to call " + methodName + " via reflection", e);
    }

    /**
     * True only for an error that has a cause and whose message contains "getsockname failed". An
     * error without a cause returns false even with that message.
     */
    public static final boolean isGetsocknameError(AssertionError e) {
        Logger logger = IoLogging.logger;
        if (e.getCause() == null) {
            return false;
        }
        String message = e.getMessage();
        return message != null && StringUtils.contains(message, "getsockname failed");
    }

    /**
     * From API 29 the platform check is used directly. Below that, the field and method are looked
     * up once by reflection and cached in the static fields. Any reflection failure goes through
     * handleReflectionError and then reports false, unless that call throws.
     */
    public static boolean isTracingEnabled() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            return TraceApi29.isEnabled();
        }
        try {
            if (isTagEnabledMethod == null) {
                // The tag is read before the method is stored, so a non-null isTagEnabledMethod
                // means traceTagApp is loaded too. If either lookup fails, the method stays null
                // and the lookup repeats on the next call.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e) {
            handleReflectionError("isTagEnabled", e);
            return false;
        }
    }

    /**
     * The choice follows StrategyType's declaration order, so reordering that enum changes the
     * mapping. Ordinal 0 wraps the action in a SimpleStrategy, 1 builds a KeyedStrategy and 2 a
     * BufferedStrategy, the last two with DEFAULT keys. Any other ordinal reaches failUnexpected.
     */
    public static StoreStrategy createStrategy(StrategyType strategyType, Action dataStore) {
        DataStoreKeys dataStoreKeys = DataStoreKeys.DEFAULT;
        int ordinal = strategyType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    BufferedStrategy bufferedStrategy = new BufferedStrategy();
                    bufferedStrategy.action = dataStore;
                    bufferedStrategy.keys = dataStoreKeys;
                    return bufferedStrategy;
                }
                Assertions.failUnexpected();
                return null;
            }
            KeyedStrategy keyedStrategy = new KeyedStrategy();
            keyedStrategy.action = dataStore;
            keyedStrategy.keys = dataStoreKeys;
            return keyedStrategy;
        }
        return new SimpleStrategy(dataStore);
    }

    /**
     * Linear blend where t = 0 gives a and t = 1 gives b. For a 2, b 10 and t 0.25, the result is
     * 1.5 + 2.5 = 4. t is not clamped, so values outside 0 to 1 extrapolate.
     */
    public static float lerp(float a, float b, float t) {
        return (a * (1.0f - t)) + (b * t);
    }

    /**
     * Throws th unchanged while the compiler treats it as unchecked, because T is inferred as
     * RuntimeException at each call site. It never returns; the return type lets callers write
     * throw rethrowUnchecked(th) so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
