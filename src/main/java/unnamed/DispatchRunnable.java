/*
 * Bundles many small deferred jobs into one Runnable. An integer action code picks a branch in
 * run, and the target and payload fields carry that branch's two inputs, each cast to the type the
 * branch expects. The branches cover camera capture and video processing, a BLE timeout,
 * certificate loading, popup layout on a results screen, face and liveness result delivery,
 * forwards to crash-reporting helpers, job completion and item-animator batches. Several branches
 * pass follow-up work to an executor or handler, and action 20 posts a new instance with action 21
 * to continue. Any code without its own case falls to the default, which shows text on a
 * notification view.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.core.PKDCertificate;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.demo.CheckStatusesActivity;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.documentreader.demo.compatx.RegRecyclerView;
import com.ralnevio.dr.fullauthrfid.R;
import com.ralnevio.facesdk.FaceCaptureActivity;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.view.NotificationTextView;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; 29, negative codes and anything above 32 reach the default
     * branch.
     */
    public final int action;
    /**
     * First input of the chosen branch; its runtime type must match the cast in that branch, or
     * run throws ClassCastException.
     */
    public final Object target;
    /**
     * Second input, cast per branch like target; for actions 30 to 32 it is the batch list.
     */
    public final Object payload;

    /**
     * Callers must pair each action with the target and payload types that the matching branch
     * casts to.
     */
    public DispatchRunnable(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /** The item animator's batch runners (actions 30 to 32): kind 0 moves, 1 changes, 2 additions. */
    public DispatchRunnable(ItemAnimatorImpl animator, ArrayList batch, int kind) {
        // Maps kind onto the action range, e.g. kind 2 gives action 32, which run turns back into
        // kind 2 by subtracting 30.
        this(30 + kind, animator, batch);
    }

    @Override
    public final void run() {
        int action = this.action;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0:
                {
                    ScopeGuard guard = (ScopeGuard) target;
                    Runnable runnable = (Runnable) payload;
                    // The finally block releases the guard even when the wrapped runnable throws,
                    // so the guard is not left held on failure.
                    try {
                        runnable.run();
                    } finally {
                        guard.release();
                    }
                    return;
                }
            case 1:
                {
                    ResultCallback3 callback = (ResultCallback3) target;
                    Exception exception = (Exception) payload;
                    // Wraps the raw exception in a DocumentReaderException and hands it to the
                    // callback with a null result.
                    callback.deliver(4, null, new DocumentReaderException(exception));
                    return;
                }
            case 2:
                {
                    BleConnection connection = (BleConnection) target;
                    BooleanConsumer consumer = (BooleanConsumer) payload;
                    ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Connection timeout");
                    // Failure is reported to the consumer first, then the wrapper stops scanning
                    // and drops all of its callbacks.
                    consumer.accept(Boolean.FALSE);
                    BLEWrapper wrapper = (BLEWrapper) connection.bleWrapper;
                    wrapper.stopDeviceScan();
                    wrapper.removeAllCallbacks();
                    return;
                }
            case 3:
                {
                    AtomicBoolean started = (AtomicBoolean) target;
                    RunnableTask task = (RunnableTask) payload;
                    int state = Camera2Fragment.DEFAULT_STATE;
                    // Only the first run that flips the shared flag from false to true executes
                    // the task; later runs sharing the same AtomicBoolean do nothing, so the task
                    // runs at most once.
                    if (started.compareAndSet(false, true)) {
                        task.run();
                    }
                    return;
                }
            case 4:
                {
                    ProcessingHandler handler = (ProcessingHandler) target;
                    // The UUID is passed on in its string form as the id of the work to cancel.
                    String id = ((UUID) payload).toString();
                    ConstraintUtils.cancelWork(handler, id);
                    return;
                }
            case 5:
                {
                    CaptureActivity3 activity = (CaptureActivity3) target;
                    File file = (File) payload;
                    Object lock = CaptureActivity3.FRAME_LOCK;
                    // The whole file is read into memory, and its length later becomes sizeBytes
                    // in the request.
                    byte[] bytes = ReaderUtils.readFileBytes(file);
                    JSONObject metadata;
                    // Metadata is optional: a missing file, or any failure while reading it,
                    // leaves metadata null, and the request is then sent without a metadata entry.
                    if (file.exists()) {
                        MediaMetadataRetriever retriever = null;
                        try {
                            metadata = new JSONObject();
                            retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(file.getAbsolutePath());
                            // Values are the strings the retriever returns; a key it cannot read
                            // yields null, which JSONObject.put treats as removing that name.
                            metadata.put("width", retriever.extractMetadata(18));
                            metadata.put("height", retriever.extractMetadata(19));
                            metadata.put("bitrate", retriever.extractMetadata(20));
                            metadata.put("mimetype", retriever.extractMetadata(12));
                            metadata.put("duration", retriever.extractMetadata(9));
                        } catch (Exception e) {
                            metadata = null;
                        } finally {
                            // Release is attempted whenever a retriever was created, and its own
                            // failure is swallowed so it cannot replace the metadata result.
                            if (retriever != null) {
                                try {
                                    retriever.release();
                                } catch (Exception releaseError) {
                                }
                            }
                        }
                    } else {
                        metadata = null;
                    }
                    com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
                    // This request receives completion on both paths: directly when the engine is
                    // busy, and through DispatchTask otherwise.
                    GetRequest request = new GetRequest(4, activity, file);
                    com.ralnevio.documentreader.api.CoreEngineBase core = reader.engine;
                    // When the engine is busy, no core call is made and the request completes at
                    // once with error code 27.
                    if (core.busy) {
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Already in process");
                        request.onCompleted(4, new DocumentReaderException(27, "Core is already in process"));
                    } else {
                        JSONObject params = new JSONObject();
                        JsonUtils.putObjectIfNotNull(params, "sizeBytes", bytes.length);
                        JsonUtils.putObjectIfNotNull(params, "dataName", "processingVideo");
                        if (metadata != null) {
                            JsonUtils.putObjectIfNotNull(params, "metadata", metadata);
                        }
                        // Sends the video bytes together with the params JSON string; the reply is
                        // logged and then parsed.
                        String response = core.d(12121, bytes, params.toString());
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("ePC_ProcMgr_AddDataToPackage response = " + response);
                        // The parsed map must hold an integer action; any error entry, even one
                        // whose value is null, becomes a new code 27 exception carrying the
                        // original message or null.
                        HashMap map = AddressUtils.parseResponse(response, false);
                        int resultAction = (Integer) map.get("action");
                        Object error = null;
                        if (map.containsKey("error")) {
                            String message = null;
                            if (map.get("error") != null) {
                                message = ((DocumentReaderException) map.get("error")).getMessage();
                            }
                            error = new DocumentReaderException(27, message);
                        }
                        // Completion runs on the engine's result executor rather than on the
                        // current thread.
                        core.resultExecutor.execute(new DispatchTask(resultAction, 3, request, error));
                    }
                    return;
                }
            case 6:
                {
                    CaptureActivity3 activity = (CaptureActivity3) target;
                    String message = (String) payload;
                    Object lock = CaptureActivity3.FRAME_LOCK;
                    activity.showHintMessage(0, message, true);
                    return;
                }
            case 7:
                {
                    CaptureActivity3 activity = (CaptureActivity3) target;
                    Bitmap bitmap = (Bitmap) payload;
                    // While a recognition frame is still running, the picture is ignored and only
                    // logged.
                    if (!activity.scanSession.canRecognize) {
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Wait until recognition frame will finish");
                    } else {
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Started recognition bitmap from picture");
                        String scenario = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.getScenario();
                        ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Picture taken, scenario: " + scenario);
                        // A capture-button scenario, when set, overrides the process scenario for
                        // this picture only, since the override lives in a local variable; e.g.
                        // scenario A with button scenario B recognizes with B.
                        if (com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.captureButtonScenario != null) {
                            scenario = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.captureButtonScenario;
                            ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Updated capture scenario to:" + scenario);
                        }
                        activity.recognizeBitmap(bitmap, scenario);
                        // The activity's scheduler is shut down right after recognition of this
                        // bitmap has been started.
                        activity.scheduler.shutdown();
                    }
                    return;
                }
            case 8:
                {
                    CaptureActivity3 activity = (CaptureActivity3) target;
                    DocumentData data = (DocumentData) payload;
                    Object lock = CaptureActivity3.FRAME_LOCK;
                    // Passes the finished data to the activity with zero as the second argument.
                    activity.onProcessingFinished(data, 0);
                    return;
                }
            case 9:
                {
                    ResultsActivityTabbed tabbed = (ResultsActivityTabbed) target;
                    DialogInterface.OnDismissListener listener = (DialogInterface.OnDismissListener) payload;
                    SettingsItemBinding holder = tabbed.resultsHolder;
                    // An existing binding means the popup was built earlier, so only its status
                    // icons are refreshed.
                    if (holder != null) {
                        tabbed.updateStatusIcons((StatusViews) holder.statuses);
                    } else {
                        View view = tabbed.getLayoutInflater()
                                .inflate(R.layout.verification_statuses_popup_instructions, null, false);
                        // missingId always holds the id of the view being looked up next, so a
                        // failed lookup throws with that view's name; e.g. if arrow is found but
                        // container is not, the message names the container id.
                        int missingId = R.id.arrow;
                        ImageView arrow = (ImageView) ConstraintUtils.findChildViewById(view, R.id.arrow);
                        if (arrow != null) {
                            missingId = R.id.container;
                            ConstraintLayout container = (ConstraintLayout) ConstraintUtils.findChildViewById(view, R.id.container);
                            if (container != null) {
                                missingId = R.id.got_it;
                                TextView gotIt = (TextView) ConstraintUtils.findChildViewById(view, R.id.got_it);
                                if (gotIt != null) {
                                    missingId = R.id.recyclerView;
                                    RegRecyclerView recyclerView = (RegRecyclerView) ConstraintUtils.findChildViewById(view, R.id.recyclerView);
                                    if (recyclerView != null) {
                                        missingId = R.id.verification_statuses_layout;
                                        View statusesView = ConstraintUtils.findChildViewById(view, R.id.verification_statuses_layout);
                                        if (statusesView != null) {
                                            StatusViews statuses = StatusViews.bind(statusesView);
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            // The binding is stored on the activity before the
                                            // dialog is shown, so later runs take the refresh-only
                                            // branch.
                                            tabbed.resultsHolder = new SettingsItemBinding(root, arrow, container, gotIt, recyclerView, statuses);
                                            int requestCode = CheckStatusesActivity.REQUEST_CODE;
                                            DataSlot.configureRecycler(recyclerView);
                                            AlertDialog.Builder builder = new AlertDialog.Builder(tabbed);
                                            SettingsItemBinding dialogBinding = tabbed.resultsHolder;
                                            AlertDialog dialog = builder.setView(dialogBinding != null ? (ConstraintLayout) dialogBinding.root
                                                    : null).show();
                                            Window window = dialog.getWindow();
                                            if (window != null) {
                                                // Gives the dialog window a fully transparent
                                                // background, so only the inflated layout is drawn.
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                            }
                                            // The dismiss listener is built from the activity and
                                            // the listener passed as payload.
                                            dialog.setOnDismissListener(new DismissListener(tabbed, listener));
                                            SettingsItemBinding iconsBinding = tabbed.resultsHolder;
                                            tabbed.updateStatusIcons(iconsBinding != null ? (StatusViews) iconsBinding.statuses : null);
                                            SettingsItemBinding clickBinding = tabbed.resultsHolder;
                                            if (clickBinding != null) {
                                                // The got-it button and the root each get a
                                                // DismissClickListener2 bound to this dialog.
                                                // Setting a null listener still marks the statuses
                                                // view and the container clickable, so taps inside
                                                // them are consumed and do not reach the root's
                                                // listener.
                                                clickBinding.gotIt.setOnClickListener(new DismissClickListener2(dialog, 0));
                                                ((ConstraintLayout) clickBinding.root).setOnClickListener(new DismissClickListener2(dialog, 1));
                                                ((StatusViews) clickBinding.statuses).root.setOnClickListener(null);
                                                ((ConstraintLayout) clickBinding.container).setOnClickListener(null);
                                            }
                                            // The horizontal offset is margin times multiplier,
                                            // e.g. a 16px margin with multiplier 2 places the
                                            // dialog 32px from the start edge.
                                            int margin = (int) tabbed.getResources().getDimension(R.dimen.ActivityMargin);
                                            int multiplier = tabbed.getResources().getInteger(R.integer.margin_multiplier);
                                            ResultUnit lazyMetrics = DisplayState.displayMetrics;
                                            TypedValue value = new TypedValue();
                                            // top is the action bar height (0 if the theme
                                            // attribute does not resolve) plus the statuses view's
                                            // current Y plus the margin, e.g. 168 + 300 + 48 = 516
                                            // pixels.
                                            int top = (tabbed.getTheme()
                                                    .resolveAttribute(android.R.attr.actionBarSize, value, true)
                                                    ? TypedValue.complexToDimensionPixelSize(value.data,
                                                    tabbed.getResources().getDisplayMetrics()) : 0)
                                                    + (int) tabbed.statusesBinding.root.getY() + margin;
                                            WindowManager.LayoutParams params = null;
                                            Window dialogWindow = dialog.getWindow();
                                            if (dialogWindow != null) {
                                                Window attributesWindow = dialog.getWindow();
                                                if (attributesWindow != null) {
                                                    WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
                                                    if (attributes != null) {
                                                        // Top-start gravity makes x and y offsets from the
                                                        // top-start corner of the screen.
                                                        attributes.gravity = Gravity.TOP | Gravity.START;
                                                        attributes.x = margin * multiplier;
                                                        attributes.y = top;
                                                        params = attributes;
                                                    }
                                                }
                                                dialogWindow.setAttributes(params);
                                            }
                                            ResultUnit metricsHolder = DisplayState.displayMetrics;
                                            DisplayMetrics metrics = (DisplayMetrics) metricsHolder.getValue();
                                            int widthPixels = metrics.widthPixels;
                                            int heightPixels = metrics.heightPixels;
                                            // Screen height comes from the cached display metrics
                                            // held in DisplayState, not from the dialog window.
                                            int height = new Rect(0, 0, widthPixels, heightPixels).height();
                                            int identifier = tabbed.getResources()
                                                    .getIdentifier("status_bar_height", "dimen", "android");
                                            int statusBarHeight;
                                            // Status bar height comes from the platform dimension
                                            // when that resource exists, and otherwise from the
                                            // top of the visible display frame.
                                            if (identifier > 0) {
                                                statusBarHeight = tabbed.getResources()
                                                        .getDimensionPixelSize(identifier);
                                            } else {
                                                Rect rect = new Rect();
                                                tabbed.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                                                statusBarHeight = rect.top;
                                            }
                                            // Vertical room below the popup's top, e.g. 2400 - 72
                                            // - 516 = 1812 pixels.
                                            int available = height - statusBarHeight - top;
                                            SettingsItemBinding sizeBinding = tabbed.resultsHolder;
                                            if (sizeBinding != null) {
                                                RegRecyclerView list = sizeBinding.recyclerView;
                                                // 147dp converted to pixels is kept free below the list
                                                float floatValue = Integer.valueOf(147).floatValue();
                                                // 147dp at density 3 reserves 441 pixels, so with
                                                // 1812 pixels available the list is capped at 1371.
                                                float reserved = floatValue * ((DisplayMetrics) metricsHolder.getValue()).density;
                                                // A NaN result cannot be rounded, so the error is
                                                // logged and the method returns before both the
                                                // height cap and the delayed follow-up.
                                                if (Float.isNaN(reserved)) {
                                                    DebugLogger.error("Cannot round NaN value.");
                                                    return;
                                                }
                                                list.setMaxHeightPx(available - Math.round(reserved));
                                            }
                                            Looper mainLooper = Looper.getMainLooper();
                                            // A follow-up IndexedRunnable with index 10 runs on
                                            // the main thread 100 ms later.
                                            new Handler(mainLooper).postDelayed(new IndexedRunnable(10, tabbed), 100L);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when one of the five lookups returned null; throws with the
                        // resource name of the missing id.
                        Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    }
                    return;
                }
            case 10:
                {
                    BaseActivity2 activity = (BaseActivity2) target;
                    RequestModel model = (RequestModel) payload;
                    int requestCode = CaptureConstants.REQUEST_CODE;
                    // The request is handed to the activity's executor instead of running here.
                    activity.executor.submit(new RequestTask(model, activity));
                    return;
                }
            case 11:
                {
                    List list = (List) target;
                    ScanResult3 result = (ScanResult3) payload;
                    // Each listener receives the same bitmap, in list order; an empty list does
                    // nothing.
                    for (ResultListener2 resultListener : (List<ResultListener2>) list) {
                        resultListener.onResult(result.bitmap);
                    }
                    return;
                }
            case 12:
                {
                    com.ralnevio.documentreader.api.CoreEngineBase engine = (com.ralnevio.documentreader.api.CoreEngineBase) target;
                    ArrayList list = (ArrayList) payload;
                    // Without a loaded core, the certificates are dropped without any log entry.
                    if (engine.loadedCore != null) {
                        // The array's element type is the core certificate class, which is the
                        // parameter type the reflective AddPKDCertificates lookup below matches.
                        Object[] certificates = (Object[]) Array.newInstance(PKDCertificate.class, list.size());
                        for (int i = 0; i < list.size(); i++) {
                            com.ralnevio.documentreader.api.params.rfid.PKDCertificate certificate = (com.ralnevio.documentreader.api.params.rfid.PKDCertificate) list.get(i);
                            Object copy;
                            try {
                                // If the core type cannot be instantiated, the error is logged and
                                // that slot stays null.
                                copy = PKDCertificate.class.newInstance();
                            } catch (InstantiationException | IllegalAccessException e) {
                                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
                                copy = null;
                            }
                            if (copy != null) {
                                // Copy every public, non-final field into the core certificate type
                                for (Field field : certificate.getClass().getFields()) {
                                    // Final fields are skipped, and a field the core type lacks is
                                    // logged and skipped instead of stopping the copy.
                                    if (!Modifier.isFinal(field.getModifiers())) {
                                        try {
                                            PKDCertificate.class.getField(field.getName())
                                                    .set(copy, field.get(certificate));
                                        } catch (IllegalAccessException | NoSuchFieldException e) {
                                            ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
                                        }
                                    }
                                }
                            }
                            // The copy, or null on failure, keeps the same index as its source
                            // certificate.
                            Array.set(certificates, i, copy);
                        }
                        Object nativeWrapper = com.ralnevio.documentreader.api.NativeCoreBase.nativeWrapper();
                        // The method is found on the native wrapper by name and array type, then
                        // called with the whole array as its single argument.
                        BuildFlags.invoke(nativeWrapper, BuildFlags.findMethod(nativeWrapper, "AddPKDCertificates", certificates.getClass()), new Object[]{certificates});
                    }
                    return;
                }
            case 13:
                {
                    com.ralnevio.documentreader.api.CoreEngineBase engine = (com.ralnevio.documentreader.api.CoreEngineBase) target;
                    ResultDispatcher dispatcher = (ResultDispatcher) payload;
                    ProcessParams processParams = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams;
                    // Requests finalization with a request built from the current process params
                    // and functionality; no data bytes are sent.
                    String response = engine.d(12122, null,
                            DialogFactory.buildProcessRequest(null, new ResultCallback2(null, processParams, 0), com.ralnevio.documentreader.api.ReaderFacade.instance().functionality, null));
                    ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("ePC_ProcMgr_FinalizePackage response = " + response);
                    ImageList images;
                    // A null or empty response, or one that fails to parse as an image list,
                    // leaves images null, while the action and error handling below still run.
                    if (response != null && !response.isEmpty()) {
                        try {
                            images = ImageList.fromJson(new JSONObject(response));
                        } catch (Exception e) {
                            images = null;
                        }
                    } else {
                        images = null;
                    }
                    HashMap map = AddressUtils.parseResponse(response, false);
                    int resultAction = (Integer) map.get("action");
                    DocumentReaderException error = null;
                    if (map.containsKey("error")) {
                        String message = null;
                        if (map.get("error") != null) {
                            message = ((DocumentReaderException) map.get("error")).getMessage();
                        }
                        // Any error entry becomes a code 28 exception carrying the original
                        // message.
                        error = new DocumentReaderException(28, message);
                    }
                    // Dispatcher, action, images and error are handed to the result executor
                    // together.
                    engine.resultExecutor.execute(new RunnableTask(dispatcher, resultAction, images, error));
                    return;
                }
            case 14:
                {
                    Observer observer = (Observer) target;
                    DocumentReaderException error = (DocumentReaderException) payload;
                    com.ralnevio.documentreader.api.ReaderFacade.instance().L(false);
                    // The observer is told first, and the facade field is set only after that and
                    // only when no error came back.
                    observer.onInitialized(error);
                    if (error == null) {
                        com.ralnevio.documentreader.api.ReaderFacade.instance().A = true;
                    }
                    return;
                }
            // Forwards the stored error with a null result.
            case 15:
                ((ResultCallback3) target).deliver(4, null, ((ErrorResult) payload).error);
                return;
            // Actions 16 to 18 pass a map, a throwable or a string to static helpers on the
            // crash-reporting core.
            case 16:
                CrashlyticsCore.h((CrashlyticsCore) target, (Map) payload);
                return;
            case 17:
                CrashlyticsCore.c((CrashlyticsCore) target, (Throwable) payload);
                return;
            case 18:
                CrashlyticsCore.d((CrashlyticsCore) target, (String) payload);
                return;
            case 19:
                {
                    PreviewView preview = (PreviewView) target;
                    Bitmap bitmap = (Bitmap) payload;
                    // The placeholder is hidden before the bitmap is loaded into the image view.
                    preview.placeholder.setVisibility(View.GONE);
                    ImageLoader.loadInto(preview.getContext(), bitmap, preview.imageView);
                    return;
                }
            case 20:
                {
                    BaseFaceActivity activity = (FaceCaptureActivity) target;
                    String encoded = (String) payload;
                    int state = FaceCaptureActivity.r0;
                    // Decodes the Base64 string to bytes and then to a bitmap; bytes that are not
                    // a valid image give a null bitmap inside the FaceImage.
                    byte[] bytes = Base64.decode(encoded, 3);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    FaceImage image = new FaceImage(bitmap);
                    // Result delivery continues as action 21 on the activity's main handler.
                    activity.mainHandler.post(new DispatchRunnable(21, activity, image));
                    return;
                }
            case 21:
                {
                    BaseFaceActivity activity = (FaceCaptureActivity) target;
                    FaceImage image = (FaceImage) payload;
                    int state = FaceCaptureActivity.r0;
                    ((RegulaLogger) AppContext.instance().logger).logInfo("Notify client with face results");
                    // The face image reaches the client through the data field of this info
                    // object.
                    DatabaseInfo info = new DatabaseInfo(7, false);
                    info.data = image;
                    activity.notifyClientAndFinish(info);
                    return;
                }
            case 22:
                {
                    ImagePanel panel = (ImagePanel) target;
                    Drawable drawable = (Drawable) payload;
                    panel.backgroundView.setBackground(drawable);
                    return;
                }
            case 23:
                ((ProcessingCallback) target).onPageResult(1, (PageResult2) payload);
                return;
            case 24:
                {
                    ResultsHolder holder = (ResultsHolder) target;
                    ResultsPayload results = (ResultsPayload) payload;
                    ((Observer) holder.observer).onResponse(results);
                    return;
                }
            case 25:
                {
                    JobService service = (JobInfoSchedulerService) target;
                    JobParameters parameters = (JobParameters) payload;
                    int jobId = JobInfoSchedulerService.j;
                    // Passing false tells the job scheduler not to reschedule this job.
                    service.jobFinished(parameters, false);
                    return;
                }
            case 26:
                {
                    BaseFaceActivity activity = (LivenessCaptureActivity) target;
                    File file = (File) payload;
                    int state = LivenessCaptureActivity.INITIAL_STATE;
                    // The bytes are read before the state check, so the file is loaded even when
                    // the add is skipped.
                    byte[] bytes = ReaderUtils.readFileBytes(file);
                    DetectorController controller = activity.faceDetector;
                    BaseCaptureActivity owner = controller.activity;
                    DetectorExecutor executor = controller.executor;
                    ((RegulaLogger) AppContext.instance().logger).logInfo("Run finalize package operation");
                    ReadStateFlags flags = controller.stateFlags;
                    // The add proceeds only when at least one of the two controller flags is set;
                    // otherwise it is only logged.
                    if (!flags.barcodeOnly && !flags.nfcSupported) {
                        ((RegulaLogger) AppContext.instance().logger).logInfo("Cannot add data to package until detector is not aborted or finished");
                    } else {
                        ((RegulaLogger) AppContext.instance().logger).logInfo("core add data to package");
                        CoreResponse response = null;
                        // When the core is disabled, response stays null and the detector is
                        // reported as failed below.
                        if (!ConstraintUtils.isCoreDisabled()) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("dataName", "processingVideo");
                                object.put("sizeBytes", bytes.length);
                            } catch (JSONException e) {
                                ((RegulaLogger) AppContext.instance().logger).logSevereError(e);
                            }
                            long startTime = System.currentTimeMillis();
                            // The time around the core call is logged in milliseconds, and the
                            // logged result is cut to 3000 characters.
                            response = BuildFlags.core().process(null, 5, bytes, object.toString());
                            long endTime = System.currentTimeMillis();
                            ((RegulaLogger) AppContext.instance().logger).logInfo("Core process time " + (endTime - startTime) + " ms");
                            ((RegulaLogger) AppContext.instance().logger)
                                    .logInfo(String.format("Result add data to package: %s",
                                    response != null && response.toString().length() > 3000 ? response.toString().substring(0, 3000) : response));
                        }
                        // A null response and a status code of 4 both run DetectorTask with 1 on
                        // the detector executor; any other status finishes with the controller's
                        // stored processing result.
                        if (response == null) {
                            ((RegulaLogger) AppContext.instance().logger).logInfo("Core response is null, detector failed");
                            executor.execute(new DetectorTask(owner, 1));
                        } else if (CoreStatus.code(response.status) == 4) {
                            ((RegulaLogger) AppContext.instance().logger).logInfo("Core request failed, detector failed");
                            executor.execute(new DetectorTask(owner, 1));
                        } else {
                            controller.finishProcessing(controller.processingResult);
                        }
                    }
                    return;
                }
            case 27:
                {
                    LivenessCaptureActivity activity = (LivenessCaptureActivity) target;
                    LivenessResult result = (LivenessResult) payload;
                    int state = LivenessCaptureActivity.INITIAL_STATE;
                    // Observers are unregistered before the result is delivered and the activity
                    // is finished.
                    activity.unregisterObservers();
                    AppContext.instance().deliverResult(result);
                    activity.finish();
                    return;
                }
            case 28:
                {
                    LivenessCaptureActivity activity = (LivenessCaptureActivity) target;
                    int[] results = (int[]) payload;
                    int state = LivenessCaptureActivity.INITIAL_STATE;
                    // If the activity can retry, the results are shown; otherwise the activity's
                    // cancel result is sent.
                    if (activity.canRetry()) {
                        ((RegulaLogger) AppContext.instance().logger).logInfo("Show result by application inactive");
                        activity.showResults(results);
                    } else {
                        activity.notifyResults(activity.cancelResult);
                    }
                    return;
                }
            // Kind is the action minus 30, e.g. 31 gives kind 1, the changes batch named on the
            // constructor.
            case 30:
            case 31:
            case 32:
                ((ItemAnimatorImpl) target).runBatch((ArrayList) payload, action - 30);
                return;
            // Every other action lands here and shows the payload as visible notification
            // text.
            default:
                {
                    NotificationTextView view = (NotificationTextView) target;
                    String text = (String) payload;
                    int state = NotificationTextView.DEFAULT_VALUE;
                    // The text is set first, and then the view is made visible.
                    view.setText(text);
                    view.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
