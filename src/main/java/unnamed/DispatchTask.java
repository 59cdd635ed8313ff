/*
 * Runs one deferred step chosen by kind, casting target, index and payload to what that kind
 * expects. Kind 0 installs a freshly opened camera into its preview controller, and kinds 1 and 2
 * deliver activity results to a registry. Kinds 3, 4 and 7 forward completion, event or finish
 * notices, and kinds 5 and 6 build hint animations on reader screens. Every other kind starts a
 * detector session from a frame description and posts the parsed result to the controller's
 * callback executor. Each kind must be paired with matching target and payload types, or the casts
 * throw ClassCastException.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Size;
import android.view.TextureView;
import android.view.View;

import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 7 have their own cases, and any other value takes the
     * detector-session path.
     */
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: an open-request number, scenario code, request code, duration in
     * milliseconds, action, or event index.
     */
    public final int index;
    public final Object payload;

    /**
     * Argument order differs from field order: the first parameter becomes index and the second
     * becomes kind.
     */
    public DispatchTask(int taskIndex, int kindCode, Object target, Object payload) {
        this.kind = kindCode;
        this.target = target;
        this.index = taskIndex;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 0, where taskIndex is the open-request number that is checked against the
     * controller's counter.
     */
    public DispatchTask(CameraPreviewController target, Camera camera, int taskIndex) {
        this.kind = 0;
        this.target = target;
        this.payload = camera;
        this.index = taskIndex;
    }

    @Override
    public void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CameraPreviewController controller = (CameraPreviewController) this.target;
                Camera camera = (Camera) this.payload;
                // Only the most recent open request may take over the camera
                if (this.index == controller.requestCounter.get() && controller.cameraView != null) {
                    // Opening is marked finished only on this winning path. A stale result leaves
                    // the flag alone for the newer request.
                    controller.isCameraOpening = false;
                    controller.camera = camera;
                    // A null camera means the open failed. The branch then stops with isCameraOpen
                    // false and nothing else updated.
                    controller.isCameraOpen = controller.camera != null;
                    if (controller.isCameraOpen) {
                        // Parameters may be null. In that case the camera is stored but no sizes,
                        // flags or texture listener are set up.
                        Camera.Parameters parameters = controller.getCameraParameters();
                        if (parameters != null) {
                            CameraLogger.debug("Horizontal angle: " + parameters.getHorizontalViewAngle());
                            CameraLogger.debug("Vertical angle: " + parameters.getVerticalViewAngle());
                            CameraLogger.debug("Focal length: " + parameters.getFocalLength());
                            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                            if (supportedPreviewSizes != null) {
                                ArrayList<Size> sizes = new ArrayList<>();
                                for (Camera.Size cameraSize : supportedPreviewSizes) {
                                    sizes.add(new Size(cameraSize.width, cameraSize.height));
                                }
                                // Sizes are converted to Size for chooseBestSize. The second
                                // loop maps the choice back to the matching Camera.Size, because
                                // previewSize holds the camera's own type. If nothing matches,
                                // previewSize keeps its previous value.
                                Size chosenSize = controller.chooseBestSize(sizes.toArray(new Size[0]), false);
                                for (Camera.Size cameraSize : supportedPreviewSizes) {
                                    if (cameraSize.width == chosenSize.getWidth() && cameraSize.height == chosenSize.getHeight()) {
                                        controller.previewSize = cameraSize;
                                        break;
                                    }
                                }
                                CameraLogger.debug("Current preview size: " + controller.previewSize.width + "*" + controller.previewSize.height);
                            }
                            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
                            if (supportedPictureSizes != null) {
                                // The picture size is picked relative to previewSize, so it must
                                // follow the preview choice above. With no preview size list,
                                // whatever previewSize held before is used.
                                controller.pictureSize = controller.chooseBestPictureSize(supportedPictureSizes, controller.previewSize, false);
                                CameraLogger.debug("Current picture size: " + controller.pictureSize.width + "*" + controller.pictureSize.height);
                            }
                            // Both capability flags are written under cameraLock, and a null mode
                            // list counts as unsupported. Torch also needs the flash system
                            // feature, so a camera that lists torch on a device without that
                            // feature reports false.
                            synchronized (controller.cameraLock) {
                                controller.autoFocusSupported = supportedFocusModes != null && supportedFocusModes.contains("auto");
                                controller.torchSupported = supportedFlashModes != null && supportedFlashModes.contains("torch") && controller.getContext()
                                        .getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                            }
                            controller.maxZoom = parameters.getMaxZoom();
                            // minZoom takes the camera's current zoom value at the moment it is
                            // opened.
                            controller.minZoom = parameters.getZoom();
                            controller.zoomRatios = parameters.getZoomRatios();
                            controller.isZoomSupported = parameters.isZoomSupported();
                            controller.horizontalViewAngle = parameters.getHorizontalViewAngle();
                            parameters.getVerticalViewAngle();
                            controller.focalLength = parameters.getFocalLength();
                            TextureView previewView = (TextureView) controller.cameraView;
                            // The controller becomes the texture listener, so a surface that
                            // appears later reaches it through that callback.
                            previewView.setSurfaceTextureListener(controller);
                            // The view is hidden and shown again in the same pass, ending up
                            // visible.
                            controller.cameraView.setVisibility(View.INVISIBLE);
                            controller.cameraView.setVisibility(View.VISIBLE);
                            controller.previewPrepared = true;
                            // If the surface already exists, setup runs now. Otherwise it waits
                            // for the listener registered above.
                            if (previewView.isAvailable()) {
                                controller.setupCamera(previewView.getSurfaceTexture());
                            }
                        }
                    }
                } else if (camera != null) {
                    // A camera from an outdated request, or one that arrives after the view is
                    // gone, is never stored on the controller. It is handed to an ActionRunnable
                    // of kind 6 on the background executor instead.
                    AppExecutors.background.execute(new ActionRunnable(6, camera));
                }
                return;
            }
            default: {
                DetectorController detectorController = (DetectorController) this.target;
                // Here index is the scenario code and payload the frame description.
                int scenario = this.index;
                SessionParams frame = (SessionParams) this.payload;
                int rotation = frame.sensorRotation;
                // Rotation is folded so that 270 and -270 map to -90 and 90, and -180 maps to 180.
                // Other values pass unchanged, so a sensor at 270 sends -90 and one at 90 sends
                // 90.
                if (rotation == -270) {
                    rotation = 90;
                } else if (rotation == 270) {
                    rotation = -90;
                } else if (rotation == -180) {
                    rotation = 180;
                }
                frame.rotationAngle = rotation;
                SessionListener sessionListener = detectorController.sessionListener;
                SessionConfig config = detectorController.config;
                // getClass() is called only for its NullPointerException on a null listener, so
                // that failure comes before any session work.
                sessionListener.getClass();

                CoreResponse response;
                // When the core is unavailable, no request is built and response stays null, which
                // leads to status 4 below.
                if (CoreState.isUnavailable()) {
                    response = null;
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The config's own JSON is the base, so caller settings survive and only
                        // the keys set below overwrite them. Existing config and metadata objects
                        // are reused rather than replaced.
                        if (config != null) {
                            jsonObject = new JSONObject(config.json);
                        }
                        JSONObject optJSONObject = jsonObject.optJSONObject("config");
                        if (optJSONObject == null) {
                            optJSONObject = new JSONObject();
                            jsonObject.put("config", optJSONObject);
                        }
                        // The scenario code is converted by ScenarioMapper into the name the JSON
                        // carries.
                        optJSONObject.put("scenario", ScenarioMapper.toName(scenario));
                        optJSONObject.put("frameWidth", frame.frameWidth);
                        optJSONObject.put("frameHeight", frame.frameHeight);
                        optJSONObject.put("fov", frame.fov);
                        optJSONObject.put("focalLength", frame.focalLength);
                        // numChannels and debugOutput are fixed values rather than taken from the
                        // frame.
                        optJSONObject.put("numChannels", 3);
                        optJSONObject.put("rotationAngle", frame.rotationAngle);
                        optJSONObject.put("debugOutput", true);

                        // Optional settings are written only when set, so any value already in the
                        // base config is kept for the rest.
                        if (frame.minBrightness != null) {
                            optJSONObject.put("minBrightness", frame.minBrightness);
                        }
                        if (frame.minHoldStillFraction != null) {
                            optJSONObject.put("minHoldStillFraction", frame.minHoldStillFraction);
                        }
                        if (frame.messageQueueSize != null) {
                            optJSONObject.put("messageQueueSize", frame.messageQueueSize);
                        }
                        if (frame.holdStillTimeout != null) {
                            // Timeouts arrive in seconds and go out as whole milliseconds,
                            // truncated toward zero: 2.5 becomes 2500 and 0.0019 becomes 1.
                            optJSONObject.put("holdStillNormalTimeoutMs", (int) (frame.holdStillTimeout * 1000.0f));
                        }
                        if (frame.timeout != null) {
                            optJSONObject.put("normalTimeoutMs", (int) (frame.timeout * 1000.0f));
                        }
                        if (frame.detectOcclusion != null) {
                            optJSONObject.put("detectOcclusion", frame.detectOcclusion);
                        }
                        if (frame.alwaysShowMessage != null) {
                            optJSONObject.put("alwaysShowMsg", frame.alwaysShowMessage);
                        }

                        JSONObject optJSONObject2 = jsonObject.optJSONObject("metadata");
                        if (optJSONObject2 == null) {
                            optJSONObject2 = new JSONObject();
                            jsonObject.put("metadata", optJSONObject2);
                        }
                        Integer primary = frame.primaryMetadata;
                        Integer secondary = frame.secondaryMetadata;
                        // Again getClass() only forces a null check, this time on the app context.
                        AppContext.getInstance().getClass();
                        // Metadata is filled from the frame's primary, secondary and extra values
                        // plus a fixed version string.
                        IntentHelper.putMetadata(primary, secondary, optJSONObject2, "8.4.5667", frame.extraMetadata);
                    } catch (JSONException e) {
                        ((RegulaLogger) AppContext.getInstance().logger).logSevereError(e);
                    }

                    // A JSONException is only logged, so the session still starts with whatever
                    // the object held when the error occurred.
                    String sessionJson = jsonObject.toString();
                    ((RegulaLogger) AppContext.getInstance().logger).logInfo("Start new session with: " + sessionJson);
                    response = BuildFlags.core().process(null, 2, null, sessionJson);
                    ((RegulaLogger) AppContext.getInstance().logger).logInfo("Start new session result: " + response);
                }
                // The listener sees the raw response, including null, before it is turned into a
                // SessionResult.
                sessionListener.onSessionStarted(response);
                SessionResult result = null;
                // Status 4 marks both a missing response and a missing body.
                if (response == null) {
                    ((RegulaLogger) AppContext.getInstance().logger).logSevere("Empty response object after start new session");
                    result = new SessionResult();
                    result.status = 4;
                } else {
                    ((RegulaLogger) AppContext.getInstance().logger).logInfo("Start new session core response: " + response);
                    if (((String) response.body) == null) {
                        ((RegulaLogger) AppContext.getInstance().logger).logSevere("Empty response body after start new session");
                        result = new SessionResult();
                        result.status = 4;
                    } else {
                        // The result code is computed before parsing and written last, so it is
                        // the status of every result from this branch, parsed or fresh.
                        int resultCode = FieldCopier.toResultCode(response.status);
                        String body = (String) response.body;
                        // An empty or unparsable body still yields a SessionResult that holds only
                        // the status.
                        if (body != null && !body.isEmpty()) {
                            JSONObject jSONObject2 = null;
                            try {
                                jSONObject2 = new JSONObject(body);
                            } catch (JSONException e2) {
                                ((RegulaLogger) AppContext.getInstance().logger).logSevereError(e2);
                            }
                            if (jSONObject2 != null) {
                                SessionResult parsed = new SessionResult();
                                ArrayList ovals = null;
                                JSONArray optJSONArray = jSONObject2.optJSONArray("ovals");
                                if (optJSONArray == null) {
                                    ((RegulaLogger) AppContext.getInstance().logger).logSevere("empty ovals coordinates array object");
                                } else {
                                    ovals = new ArrayList();
                                    for (int i = 0; i < optJSONArray.length(); i++) {
                                        // Entries that are not objects or that lack a center are
                                        // skipped. Missing axis or center numbers read as 0
                                        // through optInt.
                                        JSONObject optJSONObject3 = optJSONArray.optJSONObject(i);
                                        if (optJSONObject3 != null) {
                                            int optInt = optJSONObject3.optInt("axisX");
                                            int optInt2 = optJSONObject3.optInt("axisY");
                                            Point point = new Point(optInt, optInt2);
                                            JSONObject optJSONObject4 = optJSONObject3.optJSONObject("center");
                                            if (optJSONObject4 != null) {
                                                int optInt3 = optJSONObject4.optInt("x");
                                                int optInt4 = optJSONObject4.optInt("y");
                                                Point point2 = new Point(optInt3, optInt4);
                                                OvalArea area = new OvalArea();
                                                area.axes = point;
                                                area.center = point2;
                                                ovals.add(area);
                                            }
                                        }
                                    }
                                    // Exactly two ovals are expected. Any other count is logged,
                                    // but the list is still returned as is.
                                    if (ovals.size() != 2) {
                                        ((RegulaLogger) AppContext.getInstance().logger).logSevere("Ovals areas size is incorrect");
                                    }
                                }
                                parsed.ovalAreas = ovals;
                                // A missing numSectors gives 0.
                                parsed.sectorCount = jSONObject2.optInt("numSectors");
                                jSONObject2.optInt("numSteps");
                                List ovalList = parsed.ovalAreas;
                                // This check also fires when the ovals array was absent, so that
                                // case is logged twice.
                                if (ovalList == null || ovalList.size() != 2) {
                                    ((RegulaLogger) AppContext.getInstance().logger).logSevere("Oval area didn't receive from Core");
                                }
                                result = parsed;
                            }
                        }
                        if (result == null) {
                            result = new SessionResult();
                        }
                        result.status = resultCode;
                    }
                }
                // The result is delivered through the controller's callback executor (the main
                // thread, where the screen's views are), not on this thread.
                detectorController.callbackExecutor.execute(new MultiTaskRunnable(22, detectorController, result));
                return;
            }
            case 3: {
                CompletionNotifier notifier = (CompletionNotifier) this.target;
                int action = this.index;
                DocumentReaderException exception = (DocumentReaderException) this.payload;
                // Kind 3: index is the finishing action and payload the exception, both passed
                // through as given.
                notifier.notifyCompleted(action, exception);
                return;
            }
            case 4: {
                EventHolder eventHolder = (EventHolder) this.target;
                int eventIndex = this.index;
                Object eventPayload = this.payload;
                // Kind 4 forwards index and payload to the holder's receiver without inspecting
                // them.
                eventHolder.receiver.deliver(eventIndex, eventPayload);
                return;
            }
            case 1: {
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.index;
                Object resultValue = ((BsiParams) this.payload).value;
                // Kind 1: a request code with no mapped key is ignored.
                String key = registry.requestCodeToKey.get(requestCode);
                if (key != null) {
                    CallbackEntry entry = registry.keyToCallback.get(key);
                    // With no live callback, the result is parked under its key in
                    // parsedPendingResults and dropped from pendingResults, replacing any earlier
                    // parked value.
                    if ((entry != null ? entry.callback : null) == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedPendingResults.put(key, resultValue);
                    } else {
                        ActivityCallback resultCallback = (ActivityCallback) entry.callback;
                        // With a callback, the result is delivered only if the key was in
                        // launchedKeys. Removing the key means a second result for the same launch
                        // is dropped.
                        if (registry.launchedKeys.remove(key)) {
                            resultCallback.onResult(resultValue);
                        }
                    }
                }
                return;
            }
            case 5: {
                // The hint fades in while sliding from a quarter of the width to an eighth. After
                // 100 ms (isChipReadStarted set) or 700 ms, it slides to minus a third over 800 ms. With width
                // 800, it moves 200, then 100, then about -266.7.
                MdlReadActivity mdlReadActivity = (MdlReadActivity) this.target;
                // Kind 5: index is the duration of the fade-in step in milliseconds.
                int duration = this.index;
                AnimationCallback callback = (AnimationCallback) this.payload;
                float width = mdlReadActivity.nfcAnimationFront.getWidth();
                float step = width / 8.0f;
                float start = width * 0.125f * 2.0f;
                PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, start, step);
                PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f);
                ObjectAnimator aOfPropertyValues = ObjectAnimator.ofPropertyValuesHolder(mdlReadActivity.nfcAnimationFront, ofFloat2, ofFloat);
                aOfPropertyValues.setDuration(duration);
                ObjectAnimator translation = ObjectAnimator.ofFloat(mdlReadActivity.nfcAnimationFront, View.TRANSLATION_X, step, (-width) / 3.0f);
                translation.setStartDelay(mdlReadActivity.isChipReadStarted ? 100 : 700);
                translation.setDuration(800);
                // The set is kept on the activity, replacing any earlier one, and the listener is
                // given the callback.
                mdlReadActivity.secondAnimatorSet = new AnimatorSet();
                mdlReadActivity.secondAnimatorSet.playSequentially(aOfPropertyValues, translation);
                mdlReadActivity.secondAnimatorSet.addListener(new HintAnimationListener(0, mdlReadActivity, callback));
                mdlReadActivity.secondAnimatorSet.start();
                return;
            }
            case 6: {
                // The offset is a quarter of the width. Unless connecting, height starts at a sixth of
                // the view height. It is scaled by 0.7 outside scenario 2 and doubled for scenario
                // 2 with "USA", otherwise left as is. For height 600 that gives 100, 70 or 200,
                // then a slide back to 0 after 700 ms over 800 ms.
                RfidActivity rfidActivity = (RfidActivity) this.target;
                int duration = this.index;
                AnimationCallback callback = (AnimationCallback) this.payload;
                float offset = rfidActivity.nfcAnimationFront.getWidth() / 4.0f;
                // While connecting, only a single horizontal move from 0 runs, with no follow-up
                // animator and no listener, so the callback is not attached.
                if (rfidActivity.isConnecting) {
                    ObjectAnimator objectAnimatorCreateHintAnimator = rfidActivity.createHintAnimator(0.0f, offset);
                    objectAnimatorCreateHintAnimator.setDuration(duration);
                    objectAnimatorCreateHintAnimator.start();
                } else {
                    // The scenario comes from OrdinalHelper applied to the shared reader's current
                    // results.
                    int scenario = OrdinalHelper.ordinal(com.ralnevio.documentreader.api.DocumentReaderImpl.getInstance().results);
                    float height = rfidActivity.nfcAnimationFront.getHeight() / 6.0f;
                    String countryCode = RfidActivity.getCountryCode();
                    // A null country code with scenario 2 leaves the height unscaled, as does any
                    // country other than USA.
                    if (countryCode == null || scenario != 2) {
                        if (scenario != 2) {
                            height *= 0.7f;
                        }
                    } else if (countryCode.equals("USA")) {
                        height *= 2.0f;
                    }
                    ObjectAnimator aCreateHintAnimator = rfidActivity.createHintAnimator(height, offset);
                    aCreateHintAnimator.setDuration(duration);
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(rfidActivity.nfcAnimationFront, View.TRANSLATION_Y, height, 0.0f);
                    translationY.setStartDelay(700);
                    translationY.setDuration(800);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(aCreateHintAnimator, translationY);
                    animatorSet.addListener(new HintAnimationListener(1, rfidActivity, callback));
                    animatorSet.start();
                }
                return;
            }
            case 7: {
                RfidActivity readerActivity = (RfidActivity) this.target;
                int action = this.index;
                DocumentReaderException documentReaderException = (DocumentReaderException) this.payload;
                ((RegulaLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Processing finished: finished with " + action + " action, exception: " + documentReaderException);
                // Kind 7: the action and exception are logged and passed with the activity to the
                // facade's H, and then readerFragment is cleared.
                com.ralnevio.documentreader.api.ReaderFacade.instance().H(readerActivity, action, documentReaderException);
                readerActivity.readerFragment = null;
                return;
            }
            case 2: {
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.index;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // Kind 2 turns a failed IntentSender launch into a normal result for requestCode.
                // It uses result code 0 (Activity.RESULT_CANCELED) and an intent that carries the
                // exception under the AndroidX intent-sender contract keys.
                registry.dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            }
        }
    }
}
