/*
 * Bridges the document reader API to the native core: each request becomes a command number,
 * optional bytes and a JSON parameter string sent through NativeCore, and the JSON text that comes
 * back is parsed and handed on. Long work goes through runProcessing, which moves itself onto the
 * core executor, runs a ProcessingTask there, stores the parsed DocumentData in
 * DocumentReaderImpl.results and posts the outcome to callbackExecutor. processData and
 * processImageData raise the processing and busy flags around each native call, and
 * recognizeImageData turns away new work while processing is set. The short overridden methods
 * only forward to the named methods.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddressUtils;
import unnamed.CompletionRunnable;
import unnamed.ConfigEditor;
import unnamed.DecodeTask;
import unnamed.DetectorExecutor;
import unnamed.DeviceCallback;
import unnamed.DialogFactory;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask2;
import unnamed.DocumentData;
import unnamed.ErrorResult;
import unnamed.InitResultRunnable;
import unnamed.JsScope;
import unnamed.ProcessingRunnable;
import unnamed.ProcessingTask;
import unnamed.ReaderConfig2;
import unnamed.RegulaUtils;
import unnamed.RecognitionParams;
import unnamed.ReportCallback;
import unnamed.ResultCallback2;
import unnamed.ResultCallback3;
import unnamed.ScanSource;
import unnamed.SdkLogger;
import unnamed.ScannerConfig;
import unnamed.SharedCache;

public final class CoreEngine extends CoreEngineBase {
    /**
     * Core executor from ServiceLocator.getCoreThread; engageDevice and runProcessing queue their
     * work here. ServiceLocator caches it, so every CoreEngine shares the same one.
     */
    public final SharedCache executor;
    /**
     * runProcessing and initialize post their outcomes here instead of calling the callback
     * directly.
     */
    public final DetectorExecutor callbackExecutor;
    /**
     * Must be set before any processData or processImageData call; while it is null the getClass
     * check in those methods throws, the exception is logged and the call returns null.
     */
    public NativeCore nativeCore = null;
    /**
     * True only while a native call in processData or processImageData is running;
     * recognizeImageData reads it to turn away overlapping requests.
     */
    public boolean processing;

    public CoreEngine() {
        this.executor = ServiceLocator.getCoreThread();
        this.callbackExecutor = new DetectorExecutor(0);
        // Both executors are also published through the base class fields, so code written against
        // CoreEngineBase uses the same ones.
        this.coreExecutor = this.executor;
        this.resultExecutor = this.callbackExecutor;
    }

    @Override
    public void b(boolean clearRequest, ResultCallback3 callback, ProcessingTask task) {
        runProcessing(clearRequest, callback, task);
    }

    @Override
    public void c(ReportCallback reportCallback, JsScope scope) throws JSONException {
        initialize(reportCallback, scope);
    }

    @Override
    public String d(int command, byte[] data, String params) {
        return processData(command, data, params);
    }

    @Override
    public String e(byte[] frame, ResultCallback2 params, int command) {
        return processFrame(frame, params, command);
    }

    @Override
    public void g(int command, Bitmap bitmap, ResultCallback2 params, ResultCallback3 callback) {
        recognizeBitmap(command, bitmap, params, callback);
    }

    @Override
    public void startScan(ScanSource source, DeviceCallback callback, ReaderConfig2 config) {
        engageDevice(source, callback, config);
    }

    public final void engageDevice(ScanSource scanSource, DeviceCallback deviceCallback, ReaderConfig2 readerConfig2) {
        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Core engageDevice type = " + scanSource);
        // The device work runs later on the core executor and DispatchTask2 receives
        // deviceCallback; this method returns at once.
        DispatchTask2 dispatchTask2 = new DispatchTask2(this, scanSource, readerConfig2, deviceCallback, 3);
        this.executor.submit(dispatchTask2);
    }

    /**
     * If bl is true, DialogFactory.imageBytes is cleared after a successful run. An
     * ErrorResult clears it regardless of bl.
     */
    public final void runProcessing(boolean bl, ResultCallback3 resultCallback3, ProcessingTask processingTask) {
        // processing always runs on the core thread; other callers are re-dispatched there
        if (Thread.currentThread().getName().startsWith("DocReaderCoreThread-")) {
            DetectorExecutor detectorExecutor = this.callbackExecutor;
            long l = System.currentTimeMillis();
            String string;
            try {
                // ErrorResult is the only failure handled here: the error goes to the callback
                // through DispatchRunnable and no results are stored. Any other exception from
                // process propagates out of runProcessing.
                string = processingTask.process();
            }
            catch (ErrorResult errorResult) {
                DialogFactory.imageBytes = null;
                detectorExecutor.execute(new DispatchRunnable(15, resultCallback3, errorResult));
                return;
            }
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Processing finished in: " + (System.currentTimeMillis() - l) + " ms");
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Start parsing results started");
            long l2 = System.currentTimeMillis();
            // parseResults turns the core's JSON text into a map, which must hold an Integer under
            // "action" because unboxing a missing value throws NullPointerException.
            HashMap hashMap = AddressUtils.parseResults(string, true);
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Finish parsing results in: " + (System.currentTimeMillis() - l2) + " ms");
            int n = (Integer)hashMap.get("action");
            DocumentReaderException documentReaderException = hashMap.containsKey("error") ? (DocumentReaderException)hashMap.get("error") : null;
            DocumentData documentData;
            if (hashMap.containsKey("docReaderResults")) {
                documentData = (DocumentData)hashMap.get("docReaderResults");
            } else {
                documentData = null;
            }
            // Results are published even when null, so a run without docReaderResults clears any
            // earlier results.
            DocumentReaderImpl.getInstance().results = documentData;
            if (bl) {
                DialogFactory.imageBytes = null;
            }
            // The action code, results and optional error reach the callback on callbackExecutor
            // only after results and imageBytes have been updated.
            detectorExecutor.execute(new CompletionRunnable(n, documentData, resultCallback3, documentReaderException));
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Processing completed");
            return;
        }
        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Processing started");
        // Not yet on a core thread: the same arguments are wrapped in ProcessingRunnable and
        // queued on the core executor, and this call returns before processing starts.
        ProcessingRunnable processingRunnable = new ProcessingRunnable(this, bl, resultCallback3, processingTask);
        this.executor.submit(processingRunnable);
    }

    /**
     * Builds a request whose "initParam" entry carries the application and storage paths and sends
     * it as command 12109. A failure while adding the paths is logged, and the request is sent
     * with whatever was added.
     */
    public final void initialize(ReportCallback reportCallback, JsScope jsScope) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put("applicationPath", (String)reportCallback.applicationPath);
            jSONObject2.put("storagePath", (String)reportCallback.storagePath);
        }
        catch (Exception exception) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(exception);
        }
        RegulaUtils.putJsonOrString(jSONObject, "initParam", jSONObject2.toString());
        String result = this.processData(12109, null, jSONObject.toString());
        boolean bl;
        boolean bl2;
        // A non-empty reply counts as success and must be valid JSON, otherwise the JSONException
        // leaves this method; downloadDbJson defaults to false when the key is absent. A null or
        // empty reply reports failure with no download.
        if (result != null && !result.isEmpty()) {
            bl = new JSONObject(result).optBoolean("downloadDbJson");
            bl2 = true;
        } else {
            bl = false;
            bl2 = false;
        }
        InitResultRunnable initResultRunnable = new InitResultRunnable(jsScope, bl2, bl);
        // The outcome is reported on callbackExecutor, not on the calling thread.
        this.callbackExecutor.execute(initResultRunnable);
    }

    public final String processData(int n, byte[] arrby, String string) {
        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Process data: Passing to CORE, command: " + n);
        // busy is the base class flag. Both flags are cleared at the end even when the native call
        // fails, because the catch below swallows the exception.
        this.processing = this.busy = true;
        long l = System.currentTimeMillis();
        if (((SdkLogger)DocumentReaderImpl.getInstance().logger).debugEnabled) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Process data | InputParams: " + string);
        }
        String result = null;
        try {
            // Throws NullPointerException while nativeCore is unset; the catch below logs it and
            // result stays null.
            this.nativeCore.getClass();
            // The call is static and always passes a null Context.
            result = NativeCore.processData(null, n, arrby, string);
        }
        catch (Exception exception) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(exception);
        }
        long l2 = System.currentTimeMillis() - l;
        if (((SdkLogger)DocumentReaderImpl.getInstance().logger).debugEnabled) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo(String.format("Process data: Received from CORE in %1$d ms", Long.valueOf(l2)));
        }
        this.processing = this.busy = false;
        return result;
    }

    public final String processFrame(byte[] arrby, RecognitionParams recognitionParams, int n) {
        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Process frame: Passing to CORE, command: " + n);
        long l = System.currentTimeMillis();
        // Parameters come from recognitionParams plus the global ScannerConfig; the time logged
        // below covers building them as well as the processData call.
        String inputParams = DialogFactory.buildProcessRequest(null, recognitionParams, DocumentReaderImpl.getInstance().utils, null);
        if (((SdkLogger)DocumentReaderImpl.getInstance().logger).debugEnabled) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Frame | InputParams: " + inputParams);
        }
        String result = this.processData(n, arrby, inputParams);
        long l2 = System.currentTimeMillis() - l;
        if (((SdkLogger)DocumentReaderImpl.getInstance().logger).debugEnabled) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo(String.format("Process: Received from CORE in %1$d ms", Long.valueOf(l2)));
        }
        return result;
    }

    public final String processImageData(CoreImageData[] arrcoreImageData, RecognitionParams recognitionParams, int n) {
        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Process core image data: Passing to CORE, command: " + n);
        this.processing = this.busy = true;
        long l = System.currentTimeMillis();
        ScannerConfig readerUtils = DocumentReaderImpl.getInstance().utils;
        String result = null;
        String inputParams = DialogFactory.buildProcessRequest(null, recognitionParams, readerUtils, null);
        if (((SdkLogger)DocumentReaderImpl.getInstance().logger).debugEnabled) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Core image data | InputParams: " + inputParams);
        }
        // the core expects image buffers whose length is a multiple of 4, so pad with zeros
        for (CoreImageData coreImageData : arrcoreImageData) {
            byte[] imgBytes = coreImageData.imgBytes;
            if (imgBytes != null && imgBytes.length % 4 != 0) {
                ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("ImageData length is not a multiple of 4");
                byte[] original = coreImageData.imgBytes;
                int length = original.length;
                // The new length rounds up to the next multiple of 4: for example, 10 bytes give 4
                // - 10 % 4 + 10 = 12. The wrapped array starts zeroed and put copies the original
                // to its front. The CoreImageData passed in is changed in place.
                ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[4 - original.length % 4 + length]);
                byteBuffer.put(coreImageData.imgBytes);
                coreImageData.imgBytes = byteBuffer.array();
            }
        }
        try {
            this.nativeCore.getClass();
            // processImages copies each entry into the core's own image type before the call; a
            // failure is logged and result stays null.
            result = NativeCore.processImages(n, arrcoreImageData, inputParams);
        }
        catch (Exception exception) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(exception);
        }
        long l2 = System.currentTimeMillis() - l;
        if (((SdkLogger)DocumentReaderImpl.getInstance().logger).debugEnabled) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo(String.format("Process: Received from CORE in %1$d ms", Long.valueOf(l2)));
        }
        this.processing = this.busy = false;
        return result;
    }

    public final void recognizeBitmap(int n, Bitmap bitmap, ResultCallback2 resultCallback2, ResultCallback3 resultCallback3) {
        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("recognizeBitmap | Recognize bitmap: command=" + n);
        // Decoding and recognition both run inside DecodeTask on the core executor. Passing true
        // clears DialogFactory.imageBytes after a successful run.
        this.runProcessing(true, resultCallback3, new DecodeTask(this, bitmap, resultCallback2, n));
    }

    public final void recognizeImageData(int n, CoreImageData[] arrcoreImageData, RecognitionParams recognitionParams, ResultCallback3 resultCallback3) {
        // A request that arrives while a native call is running is dropped, and resultCallback3 is
        // not called for it.
        if (this.processing) {
            ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Already in process");
            return;
        }
        ((SdkLogger)DocumentReaderImpl.getInstance().logger)
                .logInfo(ConfigEditor.builderOf("Recognize core image data: command", n, " core image size:").append(arrcoreImageData.length).toString());
        // bl is false, so a successful run leaves DialogFactory.imageBytes untouched.
        this.runProcessing(false, resultCallback3, () -> this.processImageData(arrcoreImageData, recognitionParams, n));
    }
}
