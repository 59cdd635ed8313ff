/*
 * Runs one of three background jobs chosen by mode. Mode 0 turns a batch of camera frames from
 * CaptureActivity3 into CoreImageData, may write debug PNGs and a frame_info.json, feeds each
 * frame to recognizeBuffer, and then starts recognition through the core's recognizeImageData.
 * Mode 1 hands a TransceiverEvent to the transceiver's requestHandler. Any other mode performs an
 * HTTP request described by a RequestResponseData, copies the response into the pending request
 * registered under the same id and releases the thread waiting on that id's latch.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.common.http.RequestResponseData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.CaptureCallbacks;
import unnamed.CoroutineConfig;
import unnamed.FaceResultCallback;
import unnamed.DocReaderUtils;
import unnamed.FrameBuffer;
import unnamed.GetRequest;
import unnamed.GlaresCheckParams;
import unnamed.ImageParams;
import unnamed.JsonUtils;
import unnamed.ReaderConfig2;
import unnamed.ResultCallback2;
import unnamed.SdkLogger;
import unnamed.RegulaUtils;
import unnamed.TransceiverEvent;

public final class CoreWorkerTask
implements Runnable {
    /**
     * Selects the branch in run: 0 for a frame batch, 1 for a transceiver event, and any other
     * value for an HTTP request. payload and argument hold that branch's two inputs as plain
     * Objects and are cast there.
     */
    public final int mode;
    public final Object payload;
    public final Object argument;

    /**
     * Builds an HTTP job (mode 2). The transceiver argument is not kept; the request data becomes
     * payload, and the string is the request id used to find the pending request.
     */
    public CoreWorkerTask(UniversalDataTransceiver universalDataTransceiver, RequestResponseData requestResponseData, String string) {
        this.mode = 2;
        this.payload = requestResponseData;
        this.argument = string;
    }

    @Override
    public final void run() {
        int n = this.mode;
        Object object = this.argument;
        Object object2 = this.payload;
        switch (n) {
            case 0: {
                CaptureActivity3 captureActivity3 = (CaptureActivity3)object2;
                FrameBuffer[] arrframeBuffer = (FrameBuffer[])object;
                Object object4 = CaptureActivity3.FRAME_LOCK;
                // The output array has the same length as the input. A null frame leaves a null
                // slot, and that slot is still passed to canProcess and recognizeImageData.
                CoreImageData[] arrcoreImageData = new CoreImageData[arrframeBuffer.length];
                // Timestamp of the first frame, used as the zero point for timeStamp in
                // frame_info.json. It stays 0 when frame 0 is null, and later entries then hold
                // absolute timestamps.
                long l = 0L;
                int n2 = 0;
                while (n2 < arrframeBuffer.length) {
                    FrameBuffer frameBuffer = arrframeBuffer[n2];
                    if (frameBuffer != null) {
                        if (n2 == 0) {
                            l = ((ImageParams)frameBuffer.params).timeStamp;
                        }
                        ImageParams imageParams = (ImageParams)frameBuffer.params;
                        int width = imageParams.width;
                        int height = imageParams.height;
                        CoreImageData coreImageData = new CoreImageData();
                        // The raw frame is the ByteBuffer's backing array, so the buffer must be
                        // array-backed or array() throws.
                        byte[] arrby = ((ByteBuffer)frameBuffer.buffer).array();
                        byte[] frameBytes;
                        if (BuildFlags.isDedicatedDevice()) {
                            int light = ((ImageParams)arrframeBuffer[n2].params).light;
                            // On a dedicated device, frames with light 8 or 16 are converted into
                            // a buffer of width * height * 3 / 2 bytes; for example, 640 x 480
                            // gives 460800 bytes. Other frames, and every frame on other devices,
                            // use the raw bytes unchanged.
                            if (light == 8 || light == 16) {
                                frameBytes = new byte[width * height * 3 / 2];
                                BuildFlags.convertFrame(arrby, frameBytes, width, height);
                            } else {
                                frameBytes = arrby;
                            }
                        } else {
                            frameBytes = arrby;
                        }
                        coreImageData.imgBytes = frameBytes;
                        coreImageData.height = height;
                        coreImageData.width = width;
                        FrameBuffer currentFrame = arrframeBuffer[n2];
                        // Camera frames always get pageIndex 0, the same value written to
                        // frame_info.json.
                        coreImageData.pageIndex = 0;
                        ImageParams currentParams = (ImageParams)currentFrame.params;
                        coreImageData.light = currentParams.light;
                        coreImageData.exposure = currentFrame.exposure;
                        coreImageData.type = currentParams.type;
                        coreImageData.iso = currentParams.iso;
                        coreImageData.exposureTime = currentParams.exposureTime;
                        arrcoreImageData[n2] = coreImageData;
                        ImageParams bufferParams = (ImageParams)arrframeBuffer[n2].params;
                        // Debug output happens only when RegulaUtils.isAnyEnabled() and the last
                        // results carry a debugOutput folder path.
                        if (RegulaUtils.isAnyEnabled()) {
                            FrameBuffer debugFrame = arrframeBuffer[n2];
                            if (DocumentReaderImpl.getInstance().results != null && DocumentReaderImpl.getInstance().results.debugOutput != null && (String)DocumentReaderImpl.getInstance().results.debugOutput.folderPath != null) {
                                String folder = (String)DocumentReaderImpl.getInstance().results.debugOutput.folderPath;
                                ImageParams frameParams = (ImageParams)debugFrame.params;
                                // For example, batch 3, frame index 1 and light 8 give
                                // frame_3_1_8. frameCounter only increases after the whole batch,
                                // so all frames of a batch share it.
                                String frameName = "frame_" + captureActivity3.frameCounter + "_" + n2 + "_" + frameParams.light;
                                if (folder != null) {
                                    int length = folder.length();
                                    int codePoint;
                                    // the frame is only saved when the folder path is not blank
                                    for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                                        codePoint = folder.codePointAt(i);
                                        if (!Character.isWhitespace(codePoint)) {
                                            // The loop breaks after the first non-blank code
                                            // point, whether the write succeeds or fails, so each
                                            // frame is written at most once.
                                            Bitmap bitmap = BuildFlags.decodeBitmap(frameBytes, width, height);
                                            try {
                                                File file = new File(folder + "/" + frameName + ".png");
                                                file.createNewFile();
                                                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                                    fileOutputStream.flush();
                                                }
                                                break;
                                            }
                                            catch (Exception exception) {
                                                ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(exception);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // pendingJson is created lazily and keeps growing across batches.
                                // Each batch rewrites frame_info.json with every entry so far.
                                if (captureActivity3.pendingJson == null) {
                                    captureActivity3.pendingJson = new JSONArray();
                                }
                                // Stored relative to the first frame of the batch; for example,
                                // 1050 - 1000 = 50.
                                long timeStamp = frameParams.timeStamp - l;
                                JSONObject jSONObject = new JSONObject();
                                JsonUtils.putObjectIfNotNull(jSONObject, "name", frameName);
                                JsonUtils.putObjectIfNotNull(jSONObject, "width", frameParams.width);
                                JsonUtils.putObjectIfNotNull(jSONObject, "height", frameParams.height);
                                JsonUtils.putObjectIfNotNull(jSONObject, "light", frameParams.light);
                                JsonUtils.putObjectIfNotNull(jSONObject, "iso", frameParams.iso);
                                JsonUtils.putObjectIfNotNull(jSONObject, "exposureTime", frameParams.exposureTime);
                                JsonUtils.putObjectIfNotNull(jSONObject, "expCompensation", frameParams.expCompensation);
                                JsonUtils.putObjectIfNotNull(jSONObject, "exposure", debugFrame.exposure);
                                JsonUtils.putObjectIfNotNull(jSONObject, "pageIndex", 0);
                                JsonUtils.putObjectIfNotNull(jSONObject, "type", frameParams.type);
                                JsonUtils.putObjectIfNotNull(jSONObject, "timeStamp", timeStamp);
                                JsonUtils.putObjectIfNotNull(jSONObject, "frameTop", frameParams.frameTop);
                                JsonUtils.putObjectIfNotNull(jSONObject, "frameLeft", frameParams.frameLeft);
                                JsonUtils.putObjectIfNotNull(jSONObject, "frameBottom", frameParams.frameBottom);
                                JsonUtils.putObjectIfNotNull(jSONObject, "frameRight", frameParams.frameRight);
                                JsonUtils.putObjectIfNotNull(jSONObject, "rotation", frameParams.rotation);
                                captureActivity3.pendingJson.put(jSONObject);
                            }
                        }
                        // recognizeBuffer runs for each non-null frame and overwrites pageRules
                        // each time, so only the value from the last non-null frame of the batch
                        // remains.
                        ReaderConfig2 readerConfig2 = DocumentReaderImpl.getInstance().scanSettings;
                        readerConfig2.pageRules = captureActivity3.recognizeBuffer(ByteBuffer.wrap(frameBytes), arrframeBuffer[n2].rotationDelta, width, height, bufferParams.format);
                    }
                    ++n2;
                }
                // Advanced once per batch, after all of its frames have been named.
                ++captureActivity3.frameCounter;
                // FileOutputStream truncates the existing file, so the array written here replaces
                // the earlier contents. A failure is only logged, and recognition still starts.
                if (RegulaUtils.isAnyEnabled() && DocumentReaderImpl.getInstance().results != null && DocumentReaderImpl.getInstance().results.debugOutput != null && (String)DocumentReaderImpl.getInstance().results.debugOutput.folderPath != null) {
                    String folder = (String)DocumentReaderImpl.getInstance().results.debugOutput.folderPath;
                    try {
                        File file = new File(folder + "/frame_info.json");
                        file.createNewFile();
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            fileOutputStream.write(captureActivity3.pendingJson.toString().getBytes());
                            fileOutputStream.flush();
                        }
                    }
                    catch (Exception exception) {
                        ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(exception);
                    }
                }
                // The params of frame 0 describe the whole batch; when frame 0 is null, the scan
                // session's current frame is used instead. These params are changed below before
                // they are passed on.
                FrameBuffer firstFrame = arrframeBuffer[0];
                ImageParams imageParams;
                if (firstFrame == null) {
                    imageParams = (ImageParams)captureActivity3.scanSession.currentFrame.params;
                } else {
                    imageParams = (ImageParams)firstFrame.params;
                }
                if (DocumentReaderImpl.getInstance().results != null) {
                    imageParams.sessionInfo = DocumentReaderImpl.getInstance().results.sessionInfo;
                }
                imageParams.uvCapture = captureActivity3.isUvCaptureAvailable();
                // Dedicated devices force rotation -90 and set the two device flags, which always
                // hold opposite values.
                if (BuildFlags.isDedicatedDevice()) {
                    imageParams.rotation = -90;
                    imageParams.dedicatedDevice = BuildFlags.isDedicatedDevice();
                    imageParams.standardDevice = !BuildFlags.isDedicatedDevice();
                }
                // UV capture together with capture mode 2 or the "Capture" scenario uses command
                // 12104 and callback kind 4; everything else uses 12101 and kind 6. Both paths go
                // through recognizeImageData, which drops the batch while the engine is still
                // processing.
                if (captureActivity3.isUvCaptureAvailable() && (captureActivity3.captureMode == 2 || captureActivity3.scenario.name.equals("Capture"))) {
                    DocumentReaderImpl documentReaderImpl = DocumentReaderImpl.getInstance();
                    ReaderConfig2 readerConfig2 = DocumentReaderImpl.getInstance().scanSettings;
                    CaptureCallbacks captureCallbacks = new CaptureCallbacks(captureActivity3, 4);
                    // Recognition starts only when canProcess accepts the batch. Otherwise the
                    // batch is dropped.
                    if (CoroutineConfig.canProcess(captureCallbacks, false, arrcoreImageData, imageParams)) {
                        ResultCallback2 resultCallback2 = new ResultCallback2(imageParams, readerConfig2, 0);
                        documentReaderImpl.core.recognizeImageData(12104, arrcoreImageData, resultCallback2, captureCallbacks);
                    }
                } else {
                    DocumentReaderImpl documentReaderImpl = DocumentReaderImpl.getInstance();
                    ReaderConfig2 readerConfig2 = DocumentReaderImpl.getInstance().scanSettings;
                    CaptureCallbacks captureCallbacks = new CaptureCallbacks(captureActivity3, 6);
                    if (CoroutineConfig.canProcess(captureCallbacks, false, arrcoreImageData, imageParams)) {
                        ResultCallback2 resultCallback2 = new ResultCallback2(imageParams, readerConfig2, 1);
                        documentReaderImpl.core.recognizeImageData(12101, arrcoreImageData, resultCallback2, captureCallbacks);
                    }
                }
                return;
            }
            case 1: {
                UniversalDataTransceiver universalDataTransceiver = (UniversalDataTransceiver)object2;
                TransceiverEvent transceiverEvent = (TransceiverEvent)object;
                // With no handler registered, the event is dropped.
                JsonUtils requestHandler = universalDataTransceiver.requestHandler;
                if (requestHandler != null) {
                    requestHandler.handle(transceiverEvent);
                }
                return;
            }
            default: {
                RequestResponseData requestResponseData = (RequestResponseData)object2;
                String requestId = (String)object;
                ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Start execute internet send");
                // These defaults hold when the request JSON cannot be parsed. Once parsing
                // succeeds, optString returns "" for a missing key, so a request without "method"
                // also falls to the GET branch below.
                String url = "";
                String method = "GET";
                ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Http request: ".concat(requestResponseData.getRequestJson()));
                HashMap<String, String> headers = null;
                try {
                    JSONObject jSONObject = new JSONObject(requestResponseData.getRequestJson());
                    url = jSONObject.optString("url");
                    method = jSONObject.optString("method");
                    if (jSONObject.has("http_headers")) {
                        headers = new HashMap<>();
                        JSONArray jSONArray = jSONObject.getJSONArray("http_headers");
                        for (int i = 0; i < jSONArray.length(); ++i) {
                            // Each header must have the form "Name: value". The entry is split on
                            // every ": ", and only the first two pieces are used. An entry without
                            // ": " is skipped.
                            String[] header = jSONArray.optString(i).split(": ");
                            if (header.length > 1) {
                                // A repeated header name keeps only its last value, because
                                // HashMap.put replaces it. For example, "Accept: text/plain" maps
                                // Accept to text/plain.
                                headers.put(header[0], header[1]);
                            }
                        }
                    }
                }
                catch (JSONException jSONException) {
                    ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfoError(jSONException);
                }
                ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Http request method: " + method);
                ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Http request url: " + url);
                RequestResponseData response;
                // Only the exact string "POST" sends the request buffer. Any other method,
                // including "PUT" or "", goes through GetRequest with headers only.
                if (method.equals("POST")) {
                    ((SdkLogger)DocumentReaderImpl.getInstance().logger).logInfo("Http request buffer: " + Arrays.toString(requestResponseData.buffer));
                    byte[] buffer = requestResponseData.buffer;
                    response = DocReaderUtils.performRequest(new FaceResultCallback(url, headers, buffer, 10));
                } else {
                    response = DocReaderUtils.performRequest(new GetRequest(13, url, headers));
                }
                // The response is copied field by field into the request object the waiting caller
                // already holds, and the latch is counted down only after that. CountDownLatch
                // makes these writes visible to the thread once its await returns. If no pending
                // request has this id, the response is discarded.
                RequestResponseData pending = GlaresCheckParams.getInstance().findRequest(requestId);
                if (pending != null) {
                    pending.command = response.command;
                    pending.json = response.json;
                    pending.buffer = response.buffer;
                    CountDownLatch countDownLatch = (CountDownLatch)((HashMap)GlaresCheckParams.getInstance().latches).get(requestId);
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }
                }
                return;
            }
        }
    }

    /**
     * General constructor: mode selects the branch in run, and the two objects must have the types
     * that branch casts them to.
     */
    public CoreWorkerTask(int n, Object object, Object object2) {
        this.mode = n;
        this.payload = object;
        this.argument = object2;
    }
}
