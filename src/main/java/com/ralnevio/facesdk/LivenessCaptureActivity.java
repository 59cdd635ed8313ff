/*
 * Runs one face-liveness capture as an Android activity and reports a single result through
 * ApiConfig.deliverResult. onCreate picks the service URL, builds the service client, installs the
 * layout fragment and wires the onboarding buttons; startSession then sends a session request
 * through that client. onSessionStart either ends the activity with SESSION_START_FAILED or starts
 * detection, marks the session's DeviceModel primary and picks a camera capture mode that onData
 * steps through frame by frame. Pause, core timeout and rotation stop the attempt only while that
 * model is primary, and they end through finishWithStatus. Detection results are submitted to the
 * detector, and completeCapture passes the verdict to the face service. An accelerometer and
 * magnetometer listener keeps device orientation angles for getDeviceOrientationJson.
 */
package com.ralnevio.facesdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ralnevio.facesdk.exception.LivenessErrorException;
import com.ralnevio.facesdk.view.FaceAreaView;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.json.JSONObject;

import unnamed.ActivityRunnable;
import unnamed.ActivityViews;
import unnamed.ApiConfig;
import unnamed.BaseCaptureActivity;
import unnamed.BaseFaceActivity;
import unnamed.CameraFragment;
import unnamed.CameraSettings;
import unnamed.CameraTypeMap;
import unnamed.ClientListener;
import unnamed.ConfigBuilder;
import unnamed.ConfigEditor;
import unnamed.DetectorController;
import unnamed.DeviceModel;
import unnamed.DialogFactory;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask;
import unnamed.DispatchTask2;
import unnamed.Executor2;
import unnamed.FaceProcessingResult;
import unnamed.ImageLoader;
import unnamed.LivenessClickListener;
import unnamed.LivenessConfiguration;
import unnamed.LivenessData;
import unnamed.LivenessProcessingFragment;
import unnamed.LivenessResult;
import unnamed.LivenessResultFragment;
import unnamed.LivenessStatus;
import unnamed.LivenessTask;
import unnamed.OnboardingStep;
import unnamed.ParcelableBase;
import unnamed.PrefixedSourceFactory;
import unnamed.ProcessingStage;
import unnamed.RegulaLogger;
import unnamed.ResourceStrings;
import unnamed.RunnableTask;
import unnamed.ScreenClickListener;
import unnamed.ScreenObserver;
import unnamed.SdkUtils;
import unnamed.SessionRequest;
import unnamed.SessionStartData;
import unnamed.SessionState;
import unnamed.SnapshotInfo;
import unnamed.PrefixedSource;
import unnamed.VideoEncoder;
import unnamed.UiFragmentManager;
import unnamed.UiFragmentTransaction;

public final class LivenessCaptureActivity extends BaseFaceActivity implements SensorEventListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Latest accelerometer and magnetic-field readings, three axes each, copied in by
     * onSensorChanged; orientationAngles holds yaw, pitch and roll in radians from
     * SensorManager.getOrientation and is read by getDeviceOrientationJson.
     */
    public final float[] gravityValues = new float[3];
    public final float[] magneticValues = new float[3];
    public final float[] orientationAngles = new float[3];

    /**
     * Built in onCreate from the chosen service URL. startSession queues the session request on
     * its executor, completeCapture reads its key as the service URL, and onDestroy clears its
     * observer and listener.
     */
    public PrefixedSourceFactory serviceClient;
    public LivenessProcessingFragment layoutView;
    /**
     * When set, the cancel paths hand back this stored result instead of a CANCELLED status.
     * showError sets it and resetDefaults clears it.
     */
    public LivenessResult cancelResult;
    public boolean sessionFlag = false;
    public SensorManager sensorManager;
    /**
     * Set true by onStatus and false again by onPause.
     */
    public boolean paused;

    public boolean faceDetectionSuspended = false;
    public boolean rotatedScreen = false;
    /**
     * Saved as "Last_Session_Error" and restored in onCreate, where it is passed to
     * stopForRotation as the display order of the retry messages.
     */
    public int[] lastSessionError;
    public boolean pendingCapture = false;
    /**
     * While true, the next onStatus that finds a detector session starts a new session and then
     * clears this flag.
     */
    public boolean pendingSessionStart;
    /** 2 after a core timeout, 3 when detection was stopped (camera swap, rotation, pause). */
    public int captureState;
    /**
     * resetDefaults sets this to false only for flow type 3. recreateActivity uses it to choose
     * between stopping detection and returning to preview mode.
     */
    public boolean detectorEnabled;
    /**
     * Starts at 1 and is compared with maxAttempts in canRetry. It is kept across recreation
     * through the saved instance state.
     */
    public int attemptsCount = 1;
    /** The encoder recording the current attempt; others finishing are from an earlier one. */
    public VideoEncoder activeEncoder;
    /** While set, the next flash stage turns the torch on instead (and sets torchOn). */
    public boolean torchPending;
    public boolean torchOn;
    /** Set once a camera stage has changed; the next sector step then follows sooner. */
    public boolean stageChanged;
    public boolean sectorMoved;

    /**
     * Only writes two log lines naming the status; it calls no listener. sendStatus and
     * onOrientationChanged route their values through here.
     */
    public static void notifyClient(int status) {
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("NotifyClient ".concat(ResourceStrings.statusName(status)));
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Notify client with notification: status=".concat(ResourceStrings.statusName(status)));
    }

    /**
     * Ignores results once the activity is finishing, and ignores null results. A result with
     * liveness 1, when the configured steps lack SUCCESS_STEP, does not finish the activity here:
     * the layout switches to its footer, status 15 is logged and the result is posted to a
     * DispatchRunnable (code 27) one second later. Every other result unregisters observers, is
     * delivered through ApiConfig and finishes the activity.
     */
    public final void notifyResults(LivenessResult livenessResult) {
        if (finishing) {
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Notify with results to already finished activity");
        } else if (livenessResult == null) {
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Notify with null response");
        } else {
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Notify with results, liveness: " + ResourceStrings.livenessName(livenessResult.liveness) + ", error: " + (livenessResult.error == null ? "no error" : livenessResult.error.errorType));
            if (livenessResult.liveness == 1) {
                LivenessConfiguration initialConfiguration = (LivenessConfiguration) configuration;
                if (!Arrays.asList(initialConfiguration.steps).contains(OnboardingStep.SUCCESS_STEP)) {
                    LivenessProcessingFragment activityView = this.layoutView;
                    activityView.headerView.setVisibility(View.INVISIBLE);
                    activityView.faceFrameView.setVisibility(View.INVISIBLE);
                    activityView.footerView.setVisibility(View.VISIBLE);
                    activityView.helpButton.setVisibility(View.INVISIBLE);

                    notifyClient(15);

                    // new Handler() with no argument binds to the calling thread's looper, so this
                    // branch must run on a looper thread such as the main thread.
                    new Handler().postDelayed(new DispatchRunnable(27, this, livenessResult), 1000L);

                    return;
                }
            }

            // Unregistering first lets the layout fragment get onLivenessReady before the result
            // leaves and the activity finishes.
            unregisterObservers();
            ApiConfig.getInstance().deliverResult(livenessResult);

            finish();
        }
    }

    /**
     * Handles a back-button cancel. It clears primary and then active on the session's
     * DeviceModel, with each lookup allowed to return null. If showError stored a result, that
     * result is delivered; otherwise a CANCELLED finish is queued with ActivityRunnable code 1…
     * code 0. Observers are unregistered last.
     */
    @Override
    public final void cancelCapture() {
        super.cancelCapture();

        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Cancel process by back button");
        DeviceModel deviceModel = DeviceModel.findByName(getServiceUrl());
        if (deviceModel != null) {
            deviceModel.primary = false;
        }

        deviceModel = DeviceModel.findByName(getServiceUrl());
        if (deviceModel != null) {
            deviceModel.active = false;
        }

        if (cancelResult != null) {
            ApiConfig.getInstance().deliverResult(cancelResult);
        } else {
            ActivityRunnable activityRunnable = new ActivityRunnable(this, 0);
            finishWithStatus(LivenessStatus.CANCELLED, activityRunnable);
        }

        unregisterObservers();
    }

    /**
     * Stops detection and releases the active recording, then submits the given session to the
     * detector. In flow type 2 it returns without submitting while the detector is processing or
     * already holds a done result.
     */
    public final void abortOperation(SessionState sessionState) {
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Abort operation called");
        stopCapture();
        switch (((LivenessConfiguration) configuration).flowType) {
            // This case has no break. When the guard does not return, control leaves the switch
            // and the session is still submitted below.
            case 2: {
                DetectorController detectorController = this.faceDetector;
                if (detectorController.processing || detectorController.pendingResult.done) {
                    return;
                }
            }
        }

        this.faceDetector.submit(sessionState);
    }

    /**
     * Shows the retry screen unless the activity is finishing. It logs status 13, clears the
     * model's active flag, orders the layout's messages by displayOrder (string resource ids, as
     * stopForRotation's defaults show), shows the retry button and face frame, and hides the
     * header, help button and face overlays.
     */
    public final void showResults(int[] displayOrder) {
        if (finishing) {
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Skip show liveness results when activity has finished");
        } else {
            notifyClient(13);

            DeviceModel deviceModel = DeviceModel.findByName(this.getServiceUrl());
            if (deviceModel != null) {
                deviceModel.active = false;
            }

            LivenessProcessingFragment activityView = this.layoutView;
            activityView.applyDisplayOrder(displayOrder);
            activityView.headerView.setVisibility(View.INVISIBLE);
            activityView.retryButton.setVisibility(View.VISIBLE);
            activityView.helpButton.setVisibility(View.INVISIBLE);
            activityView.faceFrameView.setVisibility(View.VISIBLE);

            resetViewState();
        }
    }

    /**
     * Never finishes directly. It queues a RunnableTask (code 26) holding the status and the
     * follow-up runnable on sharedCache, and the cancel, pause, timeout and rotation paths end
     * through this call.
     */
    public final void finishWithStatus(final LivenessStatus status, Runnable runnable) {
        RunnableTask execute = new RunnableTask(this, status, runnable, 26);
        this.sharedCache.enqueue(execute);
    }

    /**
     * Answers with a PROCESSING_FRAME_FAILED error result through notifyResults, which drops it if
     * the activity is already finishing.
     */
    @Override
    public final void onCameraReady() {
        LivenessErrorException livenessException = new LivenessErrorException(LivenessStatus.PROCESSING_FRAME_FAILED);
        LivenessResult result = new LivenessResult();
        result.error = livenessException;

        notifyResults(result);
    }

    /**
     * permissionError 1 maps to CAMERA_NOT_AVAILABLE and any other value to CAMERA_NO_PERMISSION.
     * The error is also stored in cancelResult, so a later cancel path hands back the same error,
     * and it is then delivered at once before the activity finishes.
     */
    @Override
    public final void showError(int permissionError) {
        LivenessStatus status;
        if (permissionError == 1) {
            status = LivenessStatus.CAMERA_NOT_AVAILABLE;
        } else {
            status = LivenessStatus.CAMERA_NO_PERMISSION;
        }

        LivenessErrorException exception = new LivenessErrorException(status);
        LivenessResult result = new LivenessResult();
        result.error = exception;

        this.cancelResult = result;

        unregisterObservers();

        ApiConfig.getInstance().deliverResult(result);

        finish();
    }

    /**
     * Handles each camera data buffer after the base class has seen it. Only when pendingCapture
     * is set and the camera is ready does it perform one step and clear the flag, so each request
     * gives exactly one adjustment. Mode 1 flips the flash, 2 steps the exposure time, 3 steps the
     * ISO, and mode 4 or any other value does nothing. Example: with maxFlash 10, a flashValue of
     * 0 becomes 10 and the next request sets it back to 0.
     */
    @Override
    public final void onData(byte[] data) {
        super.onData(data);

        if (pendingCapture && cameraFragment.isCameraReady()) {
            pendingCapture = false;

            CameraFragment cameraFragment = this.cameraFragment;
            CameraSettings info = cameraFragment.cameraInfo;
            switch (info.captureMode) {
                case 1: {
                    // Toggle between no flash and the maximum flash value
                    int flash = info.flashValue == 0 ? info.maxFlash : 0;
                    cameraFragment.setAutoFocusLock(true);

                    cameraFragment = this.cameraFragment;
                    info = cameraFragment.cameraInfo;
                    info.flashValue = flash;
                    cameraFragment.setFlashMode(flash);

                    break;
                }
                case 2: {
                    advanceCaptureStep();
                    break;
                }
                case 3: {
                    retreatCaptureStep();
                    break;
                }
            }
        }
    }

    /**
     * Hides progress and lets the base class swap the camera. It then resets the face area and
     * overlay, shows the preparing-service hint, stops detection with captureState 3 and hides the
     * overlays. ActivityRunnable code 2 is posted on mainHandler 300 ms later.
     */
    @Override
    public final void onSwapCameraClick() {
        uiFragment.setProgressVisible(false);
        super.onSwapCameraClick();

        views.faceAreaView.reset();
        uiFragment.resetOverlay();
        uiFragment.setHintText(getString(com.ralnevio.dr.fullauthrfid.R.string.faceLivenessCameraLayoutPreparingService));
        this.faceDetector.stopDetection();
        captureState = 3;
        resetState();

        ActivityRunnable runnable = new ActivityRunnable(this, 2);
        mainHandler.postDelayed(runnable, 300L);
    }

    @Override
    public final void onStatus(boolean active) {
        super.onStatus(active);

        paused = true;

        // Acts at most once per request, and only once a session exists, because
        // pendingSessionStart is cleared after enqueueing. The detector's state is set to 1 before
        // the task is queued.
        int sessionStatus = pendingSessionStart ? 1 : 0;
        if (sessionStatus != 0 && faceDetector.session != null) {
            uiFragment.setProgressVisible(true);
            // Clears the detector stage, cancelResult and SdkUtils.bytes, so values from the
            // previous attempt are not carried into the new session.
            resetDefaults();

            faceCaptureState = null;

            notifyClient(3);
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Called start new session");

            SnapshotInfo snapshotInfo = createSnapshotInfo();
            DetectorController detectorController = this.faceDetector;
            // The value from getCameraCount (3, 4 or 1) is passed to the task as its source.
            int source = this.getCameraCount();
            detectorController.state = 1;
            detectorController.executor.enqueue(new DispatchTask(source, 8, detectorController, snapshotInfo));
            pendingSessionStart = false;
        }
    }

    /**
     * Runs the cancel path (model flags cleared, stored result or CANCELLED finish, detection
     * stopped) before the base close handling.
     */
    @Override
    public final void onCloseClick() {
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Click on close button in liveness activity");
        cancelProcess();
        super.onCloseClick();
    }

    @Override
    public final BaseCaptureActivity createSelf() {
        return this;
    }

    @Override
    public final LivenessConfiguration createDefaultConfiguration() {
        return new ConfigBuilder().build();
    }

    /**
     * Converts the stored radians to degrees and negates pitch. Example: angles {0.5, 0.1, 0} give
     * yaw about 28.65, pitch about -5.73 and roll 0. JSONObject.put throws for NaN or infinite
     * values; that error is logged and null is returned.
     */
    @Override
    public final String getDeviceOrientationJson() {
        if (this.orientationAngles == null) {
            return null;
        } else {
            JSONObject outputJson = new JSONObject();

            try {
                outputJson.put("yaw", Math.toDegrees(this.orientationAngles[0]));
                outputJson.put("pitch", -Math.toDegrees(this.orientationAngles[1]));
                outputJson.put("roll", Math.toDegrees(this.orientationAngles[2]));

                return outputJson.toString();
            } catch (Exception e) {
                ((RegulaLogger) ApiConfig.getInstance().logger).logSevereError(e);
                return null;
            }
        }
    }

    /**
     * Maps the configured cameraType through CameraTypeMap.cameraPositions: position 1 gives 3,
     * position 2 gives 4, and anything else gives 1. Example: a type whose ordinal maps to 2
     * yields 4.
     */
    @Override
    public final int getCameraCount() {
        LivenessConfiguration config = (LivenessConfiguration) this.configuration;

        switch (CameraTypeMap.cameraPositions[ConfigEditor.ordinalOf(config.cameraType)]) {
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Returns true whenever useBackCamera is set; otherwise the base class decides.
     */
    @Override
    public final boolean isTorchRequested() {
        boolean result = ((LivenessConfiguration) this.configuration).useBackCamera;
        return result ? result : super.isTorchRequested();
    }

    @Override
    public final Float getBrightnessFloat() {
        return null;
    }

    /**
     * A configured uploadToken takes precedence, then the session's token; with neither it returns
     * null. startSession sends this value in its request.
     */
    @Override
    public final String getUploadToken() {
        LivenessConfiguration config = (LivenessConfiguration) this.configuration;
        String uploadToken = config.uploadToken;
        SessionState session = this.faceDetector.session;

        if (uploadToken == null) {
            if (session == null) {
                return null;
            }

            return session.token;
        }

        return uploadToken;
    }

    @Override
    public final Integer getExposureCompensation() {
        return null;
    }

    /**
     * Returns the session id, or null before a session exists. Every DeviceModel.findByName call
     * in this class passes this value, so before a session those lookups receive null.
     */
    @Override
    public final String getServiceUrl() {
        SessionState session = this.faceDetector.session;
        if (session != null) {
            return session.sessionId;
        }
        return null;
    }

    /**
     * Switches the layout to its header, sets the skip button from showSkip and hides the face
     * frame and help button. It then submits the current session to the detector; in flow type 2
     * this happens only while the detector is neither processing nor holding a done result.
     */
    @Override
    public final void onFaceDetectionCompleted() {
        super.onFaceDetectionCompleted();

        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("face detection finished");

        uiFragment.resetOverlay();
        notifyClient(12);
        LivenessProcessingFragment activityView = this.layoutView;
        LivenessConfiguration config = (LivenessConfiguration) this.configuration;

        View skipButton = activityView.skipButton;
        if (skipButton != null) {
            skipButton.setVisibility(config.showSkip ? View.VISIBLE : View.INVISIBLE);
        }

        activityView = this.layoutView;
        activityView.headerView.setVisibility(View.VISIBLE);
        activityView.faceFrameView.setVisibility(View.INVISIBLE);
        activityView.helpButton.setVisibility(View.INVISIBLE);

        DetectorController detectorController = this.faceDetector;
        SessionState session = detectorController.session;

        switch (((LivenessConfiguration) this.configuration).flowType) {
            // There is no break: when the guard does not return, control falls into default and
            // submits.
            case 2: {
                if (detectorController.processing || detectorController.pendingResult.done) {
                    return;
                }
            }
            default: {
                detectorController.submit(session);
            }
        }
    }

    @Override
    public final Integer getIsoValue() {
        return null;
    }

    @Override
    public final Float getExposureTimeValue() {
        return null;
    }

    @Override
    public final void onSessionStart(final boolean success) {
        // A failed start ends the activity at once with SESSION_START_FAILED, and observers are
        // unregistered before delivery.
        if (!success) {
            LivenessErrorException exception = new LivenessErrorException(LivenessStatus.SESSION_START_FAILED);
            LivenessResult result = new LivenessResult();
            result.error = exception;
            unregisterObservers();

            ApiConfig.getInstance().deliverResult(result);

            finish();
        } else {
            // Marks the session's model primary. onPause, onCaptureStarted and rotation stop the
            // flow only while this flag is true. Frames go to the detector from now on.
            previewPending = false;
            faceDetector.startDetection();

            DeviceModel deviceModel = DeviceModel.findByName(this.getServiceUrl());
            if (deviceModel != null) {
                deviceModel.primary = true;
            }

            uiFragment.setHintText(getString(com.ralnevio.dr.fullauthrfid.R.string.hint_fit2));

            SessionState session = this.faceDetector.session;

            if (session == null) {
                return;
            }

            // Pick the capture mode the session asks for, falling back when the camera lacks the needed ranges
            CameraSettings info = this.cameraFragment.cameraInfo;
            // Example: kind 2 on a camera whose exposure range reports 0 but with maxFlash 5 and
            // minFlash 1 falls back to mode 1 (flash). With no flash range it falls back to 4. Any
            // kind other than 1, 2 or 3 always gives mode 4, which onData ignores.
            int mode = session.kind;
            switch (mode) {
                case 1: {
                    if (info.maxFlash != 0 && info.minFlash != 0) {
                        mode = 1;
                    } else {
                        mode = 4;
                    }

                    break;
                }
                case 2: {
                    if (info.maxExposureTime > 0L && info.firstExposureTime > 0L && info.minExposureTime > 0L) {
                        mode = 2;
                    } else if (info.maxFlash != 0 && info.minFlash != 0) {
                        mode = 1;
                    } else {
                        mode = 4;
                    }

                    break;
                }
                case 3: {
                    if (info.maxIso > 0 && info.secondIso > 0 && info.firstIso > 0) {
                        mode = 3;
                    } else if (info.maxFlash != 0 && info.minFlash != 0) {
                        mode = 1;
                    } else {
                        mode = 4;
                    }

                    break;
                }
                default: {
                    mode = 4;
                }
            }

            info.captureMode = mode;
            this.sessionFlag = session.flagged;
        }
    }

    @Override
    public final Float getBrightnessValue() {
        return null;
    }

    /**
     * Handles a core timeout. It sets captureState 2, returns to preview mode with detection
     * restarted, and hides the overlays. If the model is primary it also stops capture and queues
     * a PROCESSING_TIMEOUT finish. abortOperation then runs in every case.
     */
    @Override
    public final void onCaptureStarted() {
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("timeout from Core");

        this.captureState = 2;
        this.previewPending = true;
        this.faceDetector.startDetection();
        this.detectorEnabled = false;
        this.resetState();

        DeviceModel deviceModel = DeviceModel.findByName(getServiceUrl());
        boolean primary = deviceModel != null ? deviceModel.primary : false;
        if (primary) {
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Stop liveness");
            stopCapture();

            ActivityRunnable activityRunnable = new ActivityRunnable(this, 3);
            finishWithStatus(LivenessStatus.PROCESSING_TIMEOUT, activityRunnable);
        }

        this.abortOperation(this.faceDetector.session);
    }

    /**
     * When detectorEnabled is set this only stops detection; otherwise it returns to preview with
     * detection restarted and detectorEnabled cleared. stopForRotation(false) then acts only if
     * the session's model is still primary, using the default retry messages.
     */
    @Override
    public final void recreateActivity() {
        if (detectorEnabled) {
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Abort face detector module");
            this.faceDetector.stopDetection();
        } else {
            this.previewPending = true;
            this.faceDetector.startDetection();
            this.detectorEnabled = false;
        }
        this.captureState = 3;
        stopForRotation(false, null);
        this.resetState();
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        notifyClient(orientation);
    }

    /**
     * Returns true only for flow type 2.
     */
    @Override
    public final boolean isCameraReady() {
        switch (((LivenessConfiguration) this.configuration).flowType) {
            case 2: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void applyFocusArea(RectF rect) {
        // Focus-area updates are dropped while faceDetectionSuspended is set.
        if (!faceDetectionSuspended) super.applyFocusArea(rect);
    }

    @Override
    public final boolean getCameraType() {
        return true;
    }

    /**
     * Returns the same rotationEnabled flag as shouldAnimate.
     */
    @Override
    public final boolean isFaceDetected() {
        return ((LivenessConfiguration) configuration).rotationEnabled;
    }

    /**
     * Does nothing if the encoded file does not exist. In flow type 2, while the detector is
     * processing or done, the file is queued on sharedCache as DispatchRunnable code 26 instead of
     * the base upload. Otherwise control falls into default and the base class uploads it.
     */
    @Override
    public final void uploadLivenessVideo(VideoEncoder encoder, String encoding, String filePath, int callback) {
        File encodingFile = new File(encoding);
        if (!encodingFile.exists()) {
            return;
        }

        switch (((LivenessConfiguration) configuration).flowType) {
            case 2: {
                DetectorController detectorController = this.faceDetector;
                if (detectorController.processing || detectorController.pendingResult.done) {
                    DispatchRunnable task = new DispatchRunnable(26, this, encodingFile);
                    this.sharedCache.enqueue(task);

                    return;
                }
            }
            default: {
                super.uploadLivenessVideo(encoder, encoding, filePath, callback);
            }
        }
    }

    @Override
    public final void onEncodingFinished(VideoEncoder encoder, String encoding, int callback, String result, boolean isRotation) {
        // Replaces the incoming isRotation flag. It is true whenever the finished encoder is not
        // the active one, which includes every encoder finishing after stopCapture has set
        // activeEncoder to null.
        isRotation = encoder != this.activeEncoder;
        super.onEncodingFinished(encoder, encoding, callback, result, isRotation);
    }

    /**
     * Returns false only when a session exists and is marked finished; before any session it
     * returns true.
     */
    @Override
    public final boolean isPreviewActive() {
        DetectorController detectorController = this.faceDetector;
        if (detectorController != null) {
            SessionState session = detectorController.session;
            if (session != null && session.finished) {
                return false;
            }
        }

        return true;
    }

    /**
     * After the base unregistering, the layout fragment is told through onLivenessReady. The null
     * check matters because onCreate can return before layoutView is created.
     */
    @Override
    public final void unregisterObservers() {
        super.unregisterObservers();

        LivenessProcessingFragment activityView;
        activityView = this.layoutView;
        if (activityView != null) {
            activityView.onLivenessReady();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("onCreate");

        Intent intent = this.getIntent();
        String serviceUrl = ApiConfig.getInstance().serviceUrl;

        // A "serviceUrl" extra on the intent replaces the ApiConfig value; without the extra the
        // ApiConfig value is kept. The constant below applies only to null.
        if (intent != null) {
            String extraUrl = intent.getStringExtra("serviceUrl");
            if (extraUrl != null) {
                serviceUrl = extraUrl;
            }

            boolean permissionGranted = intent.getBooleanExtra("PermissionGranted", true);
            boolean cameraAvailable = intent.getBooleanExtra("AnyCameraAvailable", true);
            // Returning here leaves sensorManager, serviceClient and layoutView null; onResume,
            // onDestroy and unregisterObservers check for each of these.
            if (!permissionGranted || !cameraAvailable) {
                return;
            }
        }

        if (serviceUrl == null) {
            serviceUrl = "https://faceapi.example";
        }

        Object service = this.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = (SensorManager) service;

        Object clientListener = new ClientListener(this);
        // The listener is read back from the weak reference immediately and stored on the client;
        // onDestroy clears it again.
        Reference reference = new WeakReference(clientListener);

        PrefixedSourceFactory client = new PrefixedSourceFactory(serviceUrl);
        client.listener = (ClientListener) reference.get();
        this.serviceClient = client;

        this.cameraFragment.setTargetSize(1280, 960);

        ImageLoader.initialize(getApplicationContext(), true);

        // Attempts_Count defaults to 1, the same as the field. A saved rotated state stops the
        // attempt at once with force set and the saved message order.
        if (savedInstanceState != null) {
            lastSessionError = savedInstanceState.getIntArray("Last_Session_Error");
            attemptsCount = savedInstanceState.getInt("Attempts_Count", 1);
            rotatedScreen = savedInstanceState.getBoolean("Rotated_Screen");

            if (rotatedScreen) {
                stopForRotation(true, lastSessionError);
            }
        }

        if (!rotatedScreen) {
            LivenessConfiguration configuration = (LivenessConfiguration) this.configuration;
            // When the steps contain ONBOARDING_STEP, the next button is clicked programmatically
            // below. The click comes only after its listener has been attached, so it reaches the
            // ScreenClickListener.
            final boolean clickOnStart = Arrays.asList(configuration.steps).contains(OnboardingStep.ONBOARDING_STEP);

            final ScreenObserver screenObserver = new ScreenObserver(1, this);
            ApiConfig.getInstance().getContentModel().getTextContent().observe(this, screenObserver);

            final LivenessConfiguration livenessConfiguration = (LivenessConfiguration) this.configuration;

            this.views.controls.closeButton.setVisibility(View.VISIBLE);
            this.views.controls.closeButton.setOnClickListener(new LivenessClickListener());
            this.views.controls.skipButton.setVisibility(livenessConfiguration.showSkip ? View.VISIBLE : View.INVISIBLE);
            this.views.controls.skipButton.setOnClickListener(new ScreenClickListener(this, screenObserver, 0));
            this.views.controls.nextButton.setOnClickListener(new ScreenClickListener(this, screenObserver, 1));

            if (clickOnStart) {
                this.views.controls.nextButton.performClick();
            }
        }

        ParcelableBase base = this.configuration;
        LivenessConfiguration configuration = (LivenessConfiguration) base;

        // The custom layout class needs a public no-argument constructor. Reflection failures are
        // logged and leave layoutView null, so the default LivenessResultFragment is used.
        if (configuration.layoutClass != null) {
            try {
                LivenessConfiguration initialConfig = ((LivenessConfiguration) base);
                Class clazz = initialConfig.layoutClass;

                Constructor cnst = clazz.getConstructor();
                this.layoutView = (LivenessProcessingFragment) cnst.newInstance();
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                ((RegulaLogger) ApiConfig.getInstance().logger).logSevereError(e);
            }
        }

        if (this.layoutView == null) {
            this.layoutView = new LivenessResultFragment();
        }

        LivenessProcessingFragment cameraFragment = this.layoutView;
        UiFragmentManager supportFragmentManager = this.p();

        UiFragmentTransaction transaction = new UiFragmentTransaction(supportFragmentManager);
        transaction.replace(com.ralnevio.dr.fullauthrfid.R.id.uiCustomLayout, cameraFragment, null);
        transaction.commit(true, true);

        FaceAreaView faceAreaView = this.views.faceAreaView;
        faceAreaView.useDarkColors = true;
        LivenessConfiguration config = (LivenessConfiguration) this.configuration;

        faceAreaView.setUseBackCameraAsFront(config.useBackCamera);
        this.views.cameraView.setUseBackCameraAsFront(((LivenessConfiguration) this.configuration).useBackCamera);

        // The background takes the face area's overlay color, so the area outside the camera view
        // matches the overlay.
        ActivityViews controller = this.views;
        int overlayColor = controller.faceAreaView.getOverlayColor();
        controller.backgroundView.setBackgroundColor(overlayColor);

        uiFragment.setProgressVisible(false);
    }

    /**
     * Detaches the client's callbacks and empties DeviceModel.instances, so no primary or active
     * flag outlives this activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        Executor2 client = this.serviceClient;
        if (client != null) {
            client.observer = null;
            client.listener = null;
        }

        DeviceModel.instances.clear();
    }

    /**
     * Unregisters the sensor listener. When the session's model is primary, it stops detection,
     * clears primary and queues an APPLICATION_INACTIVE finish. Because primary is cleared first,
     * a later pause, timeout or rotation does not queue a second stop.
     */
    @Override
    public final void onPause() {
        super.onPause();

        this.paused = false;
        SensorManager sensor = this.sensorManager;
        if (sensor != null) {
            sensor.unregisterListener(this);
        }

        DeviceModel deviceModel = DeviceModel.findByName(this.getServiceUrl());
        boolean primary = deviceModel != null && deviceModel.primary;
        if (primary) {
            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Called onPause activity");
            this.captureState = 3;

            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Abort face detector module, pause activity");
            this.faceDetector.stopDetection();
            deviceModel = DeviceModel.findByName(this.getServiceUrl());

            if (deviceModel != null) {
                deviceModel.primary = false;
            }

            ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Stop liveness by pause in background");

            ActivityRunnable activityRunnable = new ActivityRunnable(this, 5);
            finishWithStatus(LivenessStatus.APPLICATION_INACTIVE, activityRunnable);
            this.resetState();
        }
    }

    /**
     * Registers for accelerometer and magnetic-field events when each sensor exists; onPause
     * unregisters both.
     */
    @Override
    public final void onResume() {
        super.onResume();

        SensorManager sensor = this.sensorManager;
        if (sensor != null) {
            Sensor gravity = sensor.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            if (gravity != null) {
                this.sensorManager.registerListener(this, gravity, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
            }

            Sensor magnitude = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (magnitude != null) {
                this.sensorManager.registerListener(this, magnitude, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("onSaveInstanceState = " + getServiceUrl());

        // Java groups this as rotatedScreen || (session present && payload present). The three
        // keys written here are the ones onCreate restores.
        if (rotatedScreen || faceDetector.session != null && faceDetector.session.payload != null) {
            bundle.putBoolean("Rotated_Screen", true);
            bundle.putIntArray("Last_Session_Error", lastSessionError);
            bundle.putInt("Attempts_Count", attemptsCount);
        }
    }

    /**
     * Copies the three axis values into the array matching the sensor type; other types copy
     * nothing. The rotation matrix and angles are recomputed from both latest readings on every
     * event.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        int type = sensor.getType();
        float[] rotationMatrix;
        if (type == Sensor.TYPE_ACCELEROMETER) {
            rotationMatrix = this.gravityValues;
            System.arraycopy(event.values, 0, rotationMatrix, 0, rotationMatrix.length);
        } else {
            sensor = event.sensor;
            type = sensor.getType();
            if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                rotationMatrix = this.magneticValues;
                System.arraycopy(event.values, 0, rotationMatrix, 0, rotationMatrix.length);
            }
        }

        rotationMatrix = new float[9];
        SensorManager.getRotationMatrix(rotationMatrix, null, this.gravityValues, this.magneticValues);
        // getOrientation writes yaw, pitch and roll in radians, in that order, into
        // orientationAngles.
        SensorManager.getOrientation(rotationMatrix, this.orientationAngles);
    }

    /** Stops the attempt: detection ends and the active recording is released. */
    public final void stopCapture() {
        faceDetector.stopDetection();
        VideoEncoder encoder = activeEncoder;
        activeEncoder = null;
        if (encoder != null) {
            encoder.release();
        }
    }

    /** Hides the face overlays until detection starts again. */
    public final void resetState() {
        hideFaceOverlays();
    }

    @Override
    public final void sendStatus(int status) {
        notifyClient(status);
    }

    @Override
    public final String getSessionId() {
        return getServiceUrl();
    }

    @Override
    public final boolean isFrontCamera() {
        return !((LivenessConfiguration) configuration).useBackCamera;
    }

    @Override
    public final void prepareRecording() {
        // Marks the base class's current videoEncoder as the attempt being recorded;
        // onEncodingFinished compares against it.
        activeEncoder = videoEncoder;
    }

    @Override
    public final void onFaceRectChanged(RectF rect) {
        lastFaceRect = rect;
    }

    @Override
    public final boolean shouldAnimate() {
        return ((LivenessConfiguration) configuration).rotationEnabled;
    }

    @Override
    public final void onSectorChanged() {
    }

    @Override
    public final void onCameraFacingChanged(boolean isBackCamera) {
    }

    @Override
    public final void processFrame(byte[] frame) {
    }

    /**
     * Once the detector has finished, its last verdict goes to the face service (DispatchTask2's
     * completion): the kept frame, the verdict's first image, public key and hash, for the
     * session's transaction. A close or cancel has already answered.
     */
    @Override
    public final void completeCapture() {
        if (resultState == 1 || !faceDetector.pendingResult.done) {
            return;
        }
        // Parses the detector's processing result as a String; a null verdict still sends the
        // stored frame without keys, hash or image.
        FaceProcessingResult verdict = DialogFactory.parseFaceResult((String) faceDetector.processingResult);
        LivenessData data = new LivenessData();
        data.body = SdkUtils.bytes;
        if (verdict != null) {
            // Both publicKey and clientKey take the verdict's public key, and only the first image
            // is sent.
            data.publicKey = data.clientKey = verdict.publicKey;
            data.signature = verdict.sha256;
            data.imageData = verdict.images != null ? verdict.images[0] : null;
        }
        SessionState session = faceDetector.session;
        SessionStartData start = null;
        // Without a session, transactionId stays unset and the start data stays null.
        if (session != null) {
            data.transactionId = session.token;
            start = new SessionStartData();
            start.sessionId = session.sessionId;
            start.serviceUrl = serviceClient.key;
        }
        // Calling run() directly executes the task on the calling thread instead of queueing it.
        new DispatchTask2(faceDetector, this, data, start, 12).run();
    }

    /**
     * Clears primary and active on the session's model. A stored result goes through
     * notifyResults, which also drops it if the activity is finishing; otherwise a CANCELLED
     * finish is queued with ActivityRunnable code 1. Detection is stopped in both cases.
     */
    public final void cancelProcess() {
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Cancel process");
        DeviceModel model = DeviceModel.findByName(getServiceUrl());
        if (model != null) {
            model.primary = false;
        }

        model = DeviceModel.findByName(getServiceUrl());
        if (model != null) {
            model.active = false;
        }

        LivenessResult livenessResult = cancelResult;
        if (livenessResult != null) {
            notifyResults(livenessResult);
        } else {
            finishWithStatus(LivenessStatus.CANCELLED, new ActivityRunnable(this, 1));
        }

        faceDetector.stopDetection();
    }

    /**
     * Steps the exposure time, always applying defaultIso as the focus argument. Example with
     * first 100, second 200 and adjustmentState 0: 0 becomes 100, then 200, then (being equal to
     * second) 100 again, so it alternates. With a nonzero adjustmentState, 100 instead triggers
     * updateParameters and resets exposure and ISO to 0, and the next step starts again at first.
     */
    public final void advanceCaptureStep() {
        CameraFragment cameraFragment = this.cameraFragment;
        CameraSettings info = cameraFragment.cameraInfo;
        long exposure = info.currentExposureTime;

        if (exposure != 0L) {
            long startTime = info.secondExposureTime;
            if (exposure != startTime) {
                if (info.adjustmentState == 0 && startTime > 0L) {
                    info.currentExposureTime = startTime;

                    cameraFragment.setExposureTime(startTime);
                    cameraFragment = this.cameraFragment;
                    cameraFragment.setFocusMode(info.defaultIso);

                    return;
                } else {
                    cameraFragment.updateParameters();
                    info.currentExposureTime = 0L;
                    info.currentIso = 0;
                    return;
                }
            }
        }

        long time = info.firstExposureTime;
        info.currentExposureTime = time;

        cameraFragment.setExposureTime(time);
        cameraFragment = this.cameraFragment;
        cameraFragment.setFocusMode(info.defaultIso);
    }

    /**
     * Steps the ISO, always applying secondExposureTime. Example with first 100, second 400,
     * default 50 and adjustmentState 0: 0 becomes 100, then 400, then (being equal to second) 100,
     * so it alternates. A nonzero adjustmentState makes 100 reset exposure and ISO to 0 through
     * updateParameters.
     */
    public final void retreatCaptureStep() {
        CameraFragment cameraFragment = this.cameraFragment;
        CameraSettings settings = cameraFragment.cameraInfo;

        int current = settings.currentIso;
        if (current != 0) {
            int size = settings.secondIso;
            if (current != size && current != settings.defaultIso) {
                if (settings.adjustmentState != 0) {
                    cameraFragment.updateParameters();

                    settings.currentExposureTime = 0L;
                    settings.currentIso = 0;
                    return;
                }

                settings.currentIso = size;

                cameraFragment.setExposureTime(settings.secondExposureTime);
                cameraFragment = this.cameraFragment;

                cameraFragment.setFocusMode(settings.currentIso);
                return;
            }
        }

        settings.currentIso = settings.firstIso;

        cameraFragment.setExposureTime(settings.secondExposureTime);
        cameraFragment = this.cameraFragment;

        cameraFragment.setFocusMode(settings.currentIso);
    }

    /**
     * A maxAttempts of 0 or less allows unlimited retries. Example: with maxAttempts 3,
     * attemptsCount 1 or 2 returns true and 3 returns false.
     */
    public final boolean canRetry() {
        int maxAttempts = ((LivenessConfiguration) configuration).maxAttempts;

        boolean result = maxAttempts <= 0 || attemptsCount < maxAttempts;
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Do user has ability to retry: " + result);

        return result;
    }

    /**
     * Takes the same steps as onCloseClick; only the log text differs.
     */
    public final void cancelByButton() {
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Click on cancel button in liveness activity");
        cancelProcess();
        super.onCloseClick();
    }

    /**
     * Logs status 2 and builds the request from the upload token, device orientation, battery
     * percent (-1 when there is no application context) and the configuration. It is queued as a
     * LivenessTask on the client's executor; onSessionStart later receives the outcome.
     */
    public final void startSession() {
        notifyClient(2);
        LivenessConfiguration initialConfig;
        String uploadToken = getUploadToken();
        int orientation = ImageLoader.getDeviceOrientation(this.getApplicationContext());
        Context appContext = this.getApplicationContext();
        int batteryLevel = -1;
        if (appContext != null) {
            Object o = appContext.getSystemService(Context.BATTERY_SERVICE);
            batteryLevel = ((BatteryManager) o).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        initialConfig = ((LivenessConfiguration) configuration);
        SessionRequest sessionRequest = new SessionRequest(uploadToken, orientation, batteryLevel, initialConfig);

        PrefixedSourceFactory client = this.serviceClient;
        Context context = this.getApplicationContext();

        PrefixedSource request = new PrefixedSource(client.key, client.buffer, 0);
        client.executor.enqueue(new LivenessTask(client, request, context, sessionRequest));
    }

    /**
     * detectorEnabled is false only for flow type 3. Clearing SdkUtils.bytes removes the frame
     * that completeCapture would send as the body, so a new attempt cannot send the previous one.
     */
    public final void resetDefaults() {
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Set up default values");
        this.detectorEnabled = ((LivenessConfiguration) this.configuration).flowType != 3;
        DetectorController detectorController = this.faceDetector;

        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Reset face detection module");
        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Public reset face detector module");

        detectorController.processing = false;
        detectorController.reset();

        detectorController.processingStage = ProcessingStage.eFL_ProcessingStage_Normal;

        detectorController.stageFrameCount = 0;
        this.cancelResult = null;
        SdkUtils.bytes = null;
    }

    /**
     * With b true the stop is forced, as onCreate does after a rotation; with b false it acts only
     * while the session's model is primary. A null or empty displayOrder is replaced by the two
     * default retry texts (environment, subject). Capture stops and an APPLICATION_INACTIVE finish
     * is queued with DispatchRunnable code 28 carrying that order.
     */
    public final void stopForRotation(boolean b, int[] displayOrder) {
        if (!b) {
            DeviceModel model = DeviceModel.findByName(getServiceUrl());
            boolean primary;
            if (model != null) {
                primary = model.primary;
            } else {
                primary = false;
            }
            if (!primary) {
                return;
            }
        }

        ((RegulaLogger) ApiConfig.getInstance().logger).logInfo("Stop liveness due to rotation");
        stopCapture();

        if (displayOrder == null || displayOrder.length == 0) {
            displayOrder = new int[]{
                    com.ralnevio.dr.fullauthrfid.R.string.livenessRetry_text_environment,
                    com.ralnevio.dr.fullauthrfid.R.string.livenessRetry_text_subject
            };
        }

        int[] finalDisplayOrder = displayOrder;
        finishWithStatus(LivenessStatus.APPLICATION_INACTIVE, new DispatchRunnable(28, this, finalDisplayOrder));
    }
}
