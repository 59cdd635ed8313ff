/*
 * Packs up to five arguments and a task number so one Runnable can carry different background
 * jobs; run casts the argument slots to the types its case expects, so callers must fill them in
 * that order. Cases 0 and 1 hand binary input or bitmaps to the reader engine, and 2 closes camera
 * resources. Case 3 runs a traced action and reports its outcome, 4 writes a report folder with
 * images and metadata, 5 reprocesses a transaction over HTTP, and the default runs a processor and
 * posts its result. Results go back through the handlers, executors or callbacks given in the
 * slots.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.params.ImageInputData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several background tasks, selected by taskId.
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run: values 0 to 5 have their own case, and any other value runs the
     * default processor case.
     */
    public final int taskId;

    /**
     * Argument slots whose types depend on taskId; a mismatch fails with ClassCastException when
     * run casts them.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    public TaskRunnable(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                com.ralnevio.documentreader.api.ReaderFacade impl = (com.ralnevio.documentreader.api.ReaderFacade) this.arg1;
                final List inputDataList = (List) this.arg2;
                final ResultCallback2 resultCallback = (ResultCallback2) this.arg3;
                final ImageDataResult imageDataResult = (ImageDataResult) this.arg4;
                final ResultCallback3 cropperCallback = (ResultCallback3) this.arg5;
                final com.ralnevio.documentreader.api.CoreEngineBase engine = impl.engine;
                ResultForwarder resultForwarder = new ResultForwarder(impl, imageDataResult, cropperCallback);
                // getClass() throws NullPointerException when impl.engine is null, before anything is
                // logged or started.
                engine.getClass();
                ((ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Recognize binary data");
                // Starts straight away with no busy check, unlike case 1; the first argument is
                // true here and false there, and the completion wrapper is built above.
                engine.b(true, resultForwarder, new FaceResultCallback(engine, inputDataList, resultCallback, 5));
                break;
            }
            case 1: {
                com.ralnevio.documentreader.api.ReaderFacade impl2 = (com.ralnevio.documentreader.api.ReaderFacade) this.arg1;
                Bitmap[] images = (Bitmap[]) this.arg2;
                ResultCallback2 callback2 = (ResultCallback2) this.arg3;
                ImageDataResult imageDataResult2 = (ImageDataResult) this.arg4;
                ImageCallback imageCallback = (ImageCallback) this.arg5;
                final com.ralnevio.documentreader.api.CoreEngineBase coreEngine = impl2.engine;
                RecognizeImagesTask recognizeImagesTask = new RecognizeImagesTask(impl2, imageDataResult2, imageCallback);
                // Throws NullPointerException if the facade has no engine, before any inputs are
                // built.
                coreEngine.getClass();
                // Each bitmap becomes an input with the fixed value 6 and its array position, so
                // three images get indexes 0, 1 and 2.
                final ImageInputData[] imageInputDataArray = new ImageInputData[images.length];
                for (int index = 0; index < images.length; index++) {
                    imageInputDataArray[index] = new ImageInputData(images[index], 6, index);
                }
                // When coreEngine.busy is set, the request is rejected through recognizeImagesTask
                // with error 25 and nothing is started. The request is dropped, not queued.
                if (coreEngine.busy) {
                    ((ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Already in process");
                    // The caller still gets a completion, with state 4, a null result and the busy
                    // error.
                    recognizeImagesTask.onCompleted(4, null, new DocumentReaderException(25, "Already in process"));
                } else {
                    ((ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Recognize ImageInputData: " + images.length);
                    coreEngine.b(false, recognizeImagesTask, new com.ralnevio.documentreader.api.ImageDataTask(coreEngine, imageInputDataArray, callback2));
                }
                break;
            }
            case 2: {
                Camera2Fragment camera2Fragment = (Camera2Fragment) this.arg1;
                CameraDevice cameraDevice = (CameraDevice) this.arg2;
                DispatchRunnable dispatchRunnable = (DispatchRunnable) this.arg3;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.arg4;
                ImageReader imageReader = (ImageReader) this.arg5;
                int defaultState = Camera2Fragment.DEFAULT_STATE;
                // Timing starts before any close, so the logged duration covers the session,
                // device and reader shutdown.
                long startTime = SystemClock.elapsedRealtime();
                if (cameraDevice != null) {
                    // With a device, dispatchRunnable is stored under it in pendingTasks before
                    // closing, and a task holding the same device and runnable is posted 3000 ms
                    // later on the background handler.
                    camera2Fragment.pendingTasks.put(cameraDevice, dispatchRunnable);
                    camera2Fragment.backgroundHandler.postDelayed(new RunnableTask(camera2Fragment, cameraDevice, dispatchRunnable, 4), 3000L);
                }
                if (cameraCaptureSession != null) {
                    // stopRepeating can throw, for example on an already closed session; the error
                    // is logged and close still runs.
                    try {
                        cameraCaptureSession.stopRepeating();
                    } catch (Exception e) {
                        Logger2.logError(e);
                    }
                    cameraCaptureSession.close();
                }
                if (cameraDevice != null) {
                    cameraDevice.close();
                }
                if (imageReader != null) {
                    imageReader.close();
                }
                // Without a device, nothing was stored in pendingTasks and no delayed task was
                // posted, so dispatchRunnable runs here directly.
                if (cameraDevice == null) {
                    dispatchRunnable.run();
                }
                StringBuilder message = new StringBuilder();
                message.append("Camera2 close took ");
                message.append(SystemClock.elapsedRealtime() - startTime);
                message.append(" ms");
                Logger2.log(message.toString());
                break;
            }
            case 3: {
                ViewPagerView2 pagerView2 = (ViewPagerView2) this.arg1;
                String sectionLabel = (String) this.arg2;
                Action action = (Action) this.arg3;
                Observer2 observer = (Observer2) this.arg4;
                final ResultCallbacks resultCallback2 = (ResultCallbacks) this.arg5;
                // Throws NullPointerException if the pager view is null; the view is not used
                // otherwise.
                pagerView2.getClass();
                // The tracing flag is read once so begin and end stay paired even if tracing is
                // switched during the action.
                boolean tracingEnabled = ConfigEditor.isTracingEnabled();
                try {
                    if (tracingEnabled) {
                        Trace.beginSection(ConfigEditor.traceSectionName(sectionLabel));
                    }
                    // Any Throwable from the action, Errors included, becomes a Failure state and
                    // an onFailure call. A throw from the observer or callback on the success path
                    // is caught the same way.
                    try {
                        action.invoke();
                        observer.postState(Defaults.SUCCESS);
                        resultCallback2.onSuccess(Defaults.SUCCESS);
                    } catch (Throwable t) {
                        observer.postState(new Failure(t));
                        resultCallback2.onFailure(t);
                    }
                } finally {
                    // endSection runs in finally so a throw from the failure callbacks still
                    // closes the trace section.
                    if (tracingEnabled) {
                        Trace.endSection();
                    }
                }
                break;
            }
            case 4: {
                final Context context = (Context) this.arg1;
                final String rawJson = (String) this.arg2;
                ArrayList imageRegionList = (ArrayList) this.arg3;
                final Handler handler = (Handler) this.arg4;
                final ReportCallback callback = (ReportCallback) this.arg5;
                // A random UUID names a fresh folder for each report, and the raw JSON is written
                // there first as rawData.json.
                final String reportName = "Regula/Reports/" + (UUID.randomUUID().toString());
                GeneralUtils.writeBytesToFile(context, rawJson.getBytes(), reportName, "rawData.json");
                // Maps each page-and-type key to the last counter used for it, so repeated images
                // get distinct file names.
                HashMap<Object, Object> imageTypeCounts = new HashMap<>();
                int index = 0;
                int size = imageRegionList.size();
                while (index < size) {
                    ImageRegion imageRegion = (ImageRegion) imageRegionList.get(index);
                    // The key joins page and field type as text. For example, page 1 and type 12
                    // give "112".
                    String typeKey = imageRegion.pageIndex + String.valueOf(imageRegion.fieldType);
                    // duplicateCount is 0 the first time a key is seen and goes up by 1 for each
                    // later region with the same key.
                    int duplicateCount = imageTypeCounts.containsKey(typeKey) ? (Integer) imageTypeCounts.get(typeKey) + 1 : 0;
                    imageTypeCounts.put(typeKey, duplicateCount);
                    // Regions of page 0 go to the report root. Others go to a page subfolder;
                    // page 2 gives reportName + "/Page2".
                    String pageDir = imageRegion.pageIndex == 0 ? reportName : ResourceStrings.concatBuilder(reportName, "/Page").append(imageRegion.pageIndex).toString();
                    byte[] bytesSource = imageRegion.getData();
                    StringBuilder fileNameBuilder = new StringBuilder();
                    HashMap imageTypesMap = ReportFormats.imageTypeNames;
                    // A field type with a known name is saved under that name with no counter. An
                    // unnamed type uses its number, plus (n) from the second region on; for
                    // example, the third unnamed type-12 region on a page becomes 12(2).png.
                    String prefix = imageTypesMap.containsKey(imageRegion.fieldType) ? (String) imageTypesMap.get(imageRegion.fieldType) : imageRegion.fieldType + (duplicateCount == 0 ? "" : ResourceStrings.concat("(", duplicateCount, ")"));
                    GeneralUtils.writeBytesToFile(context, bytesSource, pageDir, StringHelpers.join(fileNameBuilder, prefix, ".png"));
                    index++;
                }
                JSONObject jsonObject = new JSONObject();
                // Most metadata fields need loaded core info; when it is null, only faceSdkVersion
                // is added. A JSONException stops the remaining puts, and the object built so far
                // is still saved.
                try {
                    CoreInfo coreInfoField = com.ralnevio.documentreader.api.ReaderFacade.instance().coreInfo;
                    if (coreInfoField != null) {
                        jsonObject.put("apiVersion", "9.10.13734");
                        jsonObject.put("coreVersion", (String) coreInfoField.coreVersion);
                        jsonObject.put("coreMode", (String) coreInfoField.coreMode);
                        jsonObject.put("deviceBrand", Build.BRAND);
                        jsonObject.put("deviceModel", Build.MODEL);
                        jsonObject.put("osVersion", Build.VERSION.RELEASE);
                        jsonObject.put("appVersion", "5.8.25116");
                        jsonObject.put("appCode", 25619);
                        jsonObject.put("scenario", com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e());

                        DatabaseInfo databaseInfo = (DatabaseInfo) coreInfoField.databaseInfo;
                        // Database fields are optional and are left out when core info has no
                        // database record.
                        if (databaseInfo != null) {
                            jsonObject.put("databaseVersion", (String) databaseInfo.version);
                            jsonObject.put("databaseID", (String) databaseInfo.id);
                        }
                    }
                    AppContext.getInstance().getClass();
                    jsonObject.put("faceSdkVersion", "8.4.5667");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                byte[] metadataBytes = jsonObject.toString().getBytes();
                GeneralUtils.writeBytesToFile(context, metadataBytes, reportName, "metadata.json");
                try {
                    // The same metadata, formatted together with the current scan state, is saved
                    // as metadata.txt; any exception there is printed, and the callback below
                    // still runs.
                    byte[] bytes = ReportFormats.format(new JsonReport(jsonObject, ScanStateHelper.getState()), true).toString().getBytes();
                    GeneralUtils.writeBytesToFile(context, bytes, reportName, "metadata.txt");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback is posted through the given handler with a folder path formed from
                // the internal files directory and reportName.
                String reportPath = context.getFilesDir() + "/" + reportName;
                handler.post(new MultiTaskRunnable(2, callback, reportPath));
                break;
            }
            case 5: {
                String url = (String) this.arg1;
                DocumentData result = (DocumentData) this.arg2;
                ProgressDialog progressDialog = (ProgressDialog) this.arg3;
                String saveFile = (String) this.arg4;
                final ProcessingCallback callback2 = (ProcessingCallback) this.arg5;

                // Builds the process endpoint from the base url and transaction id; for base url U
                // and id 42 this gives U/api/v2/transaction/42/process.
                String requestUrl = StringHelpers.join(ResourceStrings.concatBuilder(url, "/api/v2/transaction/"), (String) result.transactionInfo.transactionId, "/process");

                HashMap reqHeaders = new HashMap<>();
                reqHeaders.put("Content-type", "application/json");
                JSONObject obj = null;
                try {
                    obj = new JSONObject();
                    JSONObject tempobj = new JSONObject();
                    // The request body carries only the current scenario, as
                    // processParam.scenario.
                    tempobj.put("scenario", com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.e);
                    obj.put("processParam", tempobj);

                } catch (JSONException e) {
                    ((ReaderLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfoError(e);
                }

                String proceParam = obj.toString();
                byte[] dataBytes = proceParam != null ? proceParam.getBytes() : null;
                // The response is read right after this call returns, so the request completes on
                // this thread before any parsing.
                RequestResponseData response = DocReaderUtils.performRequest(new FaceResultCallback(requestUrl, reqHeaders, dataBytes, 10));
                DocumentData finalDocData;
                DocumentReaderException finalError;
                response.a();
                // The response body is decoded as UTF-8, whatever charset the server declares.
                String responseStr = new String(response.buffer, StandardCharsets.UTF_8);
                finalDocData = null;
                finalError = null;
                try {
                    JSONObject jsonObj = new JSONObject(responseStr);
                    JSONObject outData = jsonObj.getJSONObject("outData");
                    String urlOut = outData.getString("url");
                    // A task holding the progress dialog is posted to the main looper once
                    // outData.url parses, before the results fetch.
                    new Handler(Looper.getMainLooper()).post(new RunnableTask2(27, progressDialog));

                    // An empty url skips the results fetch, which leaves both data and error null
                    // for the callback.
                    if (!urlOut.isEmpty()) {
                        String resultsUrl = url + "/api/v2/transaction/" + (String) result.transactionInfo.transactionId + "/results?withImages=true";
                        RequestResponseData responseGet = DocReaderUtils.performRequest(new GetRequest(13, resultsUrl, null));
                        String getResponseStr = new String(responseGet.buffer, StandardCharsets.UTF_8);

                        // When a save folder is given, the raw results JSON is also stored there
                        // as reprocess_result.json before parsing.
                        if (saveFile != null) {
                            File file = new File(saveFile, "reprocess_result.json");
                            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                fileOutputStream.write(getResponseStr.getBytes());
                            } catch (IOException e) {
                            }
                        }

                        finalDocData = DocumentData.fromJson(getResponseStr);
                    }
                }
                catch (Exception e) {
                    // Any exception while parsing or fetching yields a Failed to parse response
                    // error with null data.
                    finalError = new DocumentReaderException("Failed to parse response");
                }
                Handler newFinalError = new Handler(Looper.getMainLooper());
                // Data and error are handed to the callback through the main looper, never called
                // directly from this thread.
                newFinalError.post(new RunnableTask(callback2, finalDocData, finalError, 28));
                break;
            }
            default: {
                Executor2 executor2 = (Executor2) this.arg1;
                Processor processor = (Processor) this.arg2;
                Input imageData = (Input) this.arg3;
                ParcelableIndex index = (ParcelableIndex) this.arg4;
                DelegatingCallback callback = (DelegatingCallback) this.arg5;

                // The processor runs on this thread; only its result moves to the executor's
                // callback executor for delivery.
                DatabaseInfo info = processor.process(imageData, index);
                executor2.callbackExecutor.execute(new MultiTaskRunnable(17, callback, info));
                break;
            }
        }
    }
}
