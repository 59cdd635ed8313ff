package com.ralnevio.facesdk;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.ralnevio.facesdk.exception.FaceCaptureException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.BaseCaptureActivity;
import unnamed.BaseFaceActivity;
import unnamed.CaptureConfigBuilder;
import unnamed.CaptureConfiguration;
import unnamed.DatabaseInfo;
import unnamed.DialogFactory;
import unnamed.FaceProcessingResult;
import unnamed.MultiTaskRunnable;
import unnamed.SessionState;

/**
 * The face capture screen: the detector looks for a face in the front camera's preview, and the
 * image it returns goes back to the caller (no liveness steps, no upload).
 */
public class FaceCaptureActivity extends BaseFaceActivity {
    /** The screen's state code as the result tasks read it. */
    public static int r0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The liveness start screen is no part of a face capture.
        if (views != null) {
            views.startViews.root.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCameraReady() {
        return cameraFragment != null && cameraFragment.isCameraReady();
    }

    @Override
    public String getUploadToken() {
        return null;
    }

    @Override
    public String getDeviceOrientationJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("orientation", lastOrientation);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    @Override
    public void onCameraReady() {
        if (faceDetector != null) {
            faceDetector.startDetection();
        }
    }

    @Override
    public void showError(int error) {
        r0 = error;
        finish();
    }

    @Override
    public void onCameraFacingChanged(boolean isBackCamera) {
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        lastOrientation = newOrientation;
    }

    @Override
    public void onCaptureStarted() {
        captureActive = true;
    }

    @Override
    public boolean getCameraType() {
        return false;
    }

    @Override
    public void completeCapture() {
        captureActive = false;
        if (resultState == 1) {
            // Closed or cancelled by the user: the caller gets "Cancelled by user" (error 3).
            DatabaseInfo result = new DatabaseInfo(7, false);
            result.exception = new FaceCaptureException(3);
            notifyClientAndFinish(result);
            return;
        }
        // The detector's final verdict carries the captured face; MultiTaskRunnable case 21 hands
        // it to the caller. A verdict without an image hands back no image.
        FaceProcessingResult request = DialogFactory.parseFaceResult((String) faceDetector.processingResult);
        if (request == null || request.images == null) {
            notifyClientAndFinish(new DatabaseInfo(7, false));
            return;
        }
        new MultiTaskRunnable(21, this, request).run();
    }

    @Override
    public void processFrame(byte[] frame) {
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public boolean isFrontCamera() {
        return true;
    }

    @Override
    public void onFaceRectChanged(RectF rect) {
        lastFaceRect = rect;
    }

    @Override
    public void onSectorChanged() {
    }

    /**
     * The camera's report: each time one opens (first, or after a switch), a detector session
     * starts with the core (DispatchTask kind 8).
     */
    @Override
    public void onStatus(boolean active) {
        super.onStatus(active);
        if (active) {
            faceDetector.session = new SessionState();
            faceDetector.startSession(faceDetector.session);
        }
    }

    /** A started session sends the frames to the detector; one the core refuses ends the call. */
    @Override
    public void onSessionStart(boolean started) {
        if (!started) {
            DatabaseInfo result = new DatabaseInfo(7, false);
            result.exception = new FaceCaptureException(7);
            notifyClientAndFinish(result);
            return;
        }
        previewPending = false;
        faceDetector.startDetection();
    }

    @Override
    public void prepareRecording() {
    }

    @Override
    public void sendStatus(int status) {
        resultState = status;
    }

    @Override
    public boolean shouldAnimate() {
        return false;
    }

    @Override
    public Float getBrightnessValue() {
        return null;
    }

    @Override
    public Integer getIsoValue() {
        return null;
    }

    @Override
    public Float getExposureTimeValue() {
        return null;
    }

    @Override
    public Integer getExposureCompensation() {
        return null;
    }

    @Override
    public Float getBrightnessFloat() {
        return null;
    }

    @Override
    public boolean isFaceDetected() {
        return lastFaceRect != null;
    }

    @Override
    public boolean isPreviewActive() {
        return cameraFragment != null && cameraFragment.isPreviewRunning();
    }

    @Override
    public void recreateActivity() {
        recreate();
    }

    @Override
    public BaseCaptureActivity createSelf() {
        return this;
    }

    @Override
    public CaptureConfiguration createDefaultConfiguration() {
        return new CaptureConfigBuilder().build();
    }

    @Override
    public int getCameraCount() {
        return cameraCount;
    }

    @Override
    public String getServiceUrl() {
        return ApiConfig.getInstance().serviceUrl;
    }
}
