/*
 * Applies one StageUpdate to a LivenessCaptureActivity. With mode 0 it reacts to a new camera
 * stage: stage -1 resets autofocus, frame counters, flash and torch, while other stages act by the
 * camera's actionType (flash toggle, capture step forward or back, or torch) and, for stages 0 to
 * 7, may start a short rotation on the animation surface when a face is detected, plus the
 * face-area hold animation. Any other mode moves the face area to the state's target sector,
 * resets the UI overlay and posts a follow-up task on the main handler. The branches share the
 * activity's stageChanged flag: mode 0 sets it and the sector branch reads it to pick the delay.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.opengl.Matrix;
import android.os.Handler;
import android.view.View;

import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView;

public final class LivenessStageChangeTask implements Runnable {
    /**
     * 0 runs the camera stage branch of run(); any other value, negatives included, runs the
     * sector branch.
     */
    public final int mode;
    public final LivenessCaptureActivity activity;
    /**
     * Only stage is read in mode 0 and only targetSector otherwise; run() never writes to it.
     */
    public final StageUpdate state;

    public LivenessStageChangeTask(LivenessCaptureActivity activity, StageUpdate state, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        int capturePhase = this.mode;
        StageUpdate onStageChangeTask = this.state;
        LivenessCaptureActivity currentActivity = this.activity;

        switch (capturePhase) {
            case 0:
                int newStage = onStageChangeTask.stage;
                CameraSettings cameraSettings = currentActivity.cameraFragment.cameraInfo;
                // The same stage again returns before anything is touched, stageChanged included.
                if (cameraSettings.currentStage == newStage) {
                    return;
                }

                // stageChanged records that a stage change happened. The other branch uses it to pick a 300
                // ms instead of a 1000 ms delay.
                currentActivity.stageChanged = true;
                // -1 means nothing saved yet: the first change copies initialSetting and
                // initialTimestamp, and later changes keep those saved values.
                if (cameraSettings.savedSetting == -1) {
                    cameraSettings.savedSetting = cameraSettings.initialSetting;
                }

                if (cameraSettings.savedTimestamp == -1L) {
                    cameraSettings.savedTimestamp = cameraSettings.initialTimestamp;
                }

                // Written before any camera call, so a repeat of this stage stops at the check
                // above even if an action below failed.
                cameraSettings.currentStage = newStage;
                int actionType = cameraSettings.actionType;
                CameraFragment camera;
                CameraSettings s;
                // Stage -1 resets whatever actionType is: autofocus unlocked, lastFrameTime and
                // frameCount zeroed before updateParameters, flash set to 0 only when not already
                // 0, and torch off. The overlay block is not reached.
                if (newStage == -1) {
                    camera = currentActivity.cameraFragment;
                    camera.setAutoFocusLock(false);
                    camera = currentActivity.cameraFragment;
                    s = camera.cameraInfo;
                    s.lastFrameTime = 0L;
                    s.frameCount = 0;
                    camera.updateParameters();
                    camera = currentActivity.cameraFragment;
                    s = camera.cameraInfo;
                    if (s.flashMode != 0) {
                        int flashOff = 0;
                        s.flashMode = flashOff;
                        camera.setFlashMode(flashOff);
                    }

                    camera = currentActivity.cameraFragment;
                    camera.setTorchEnabled(false);
                } else {
                    // Action 1 toggles flash between 0 and defaultFlashMode and locks autofocus.
                    // While torchPending is set, this change turns the torch on and sets torchOn instead. Any
                    // exception is logged and not rethrown, so the overlay block below still runs.
                    if (actionType == 1) {
                        try {
                            if (currentActivity.torchPending) {
                                // The flag is cleared before setTorchEnabled, so if that call
                                // throws, the catch logs it and the pending request is gone.
                                currentActivity.torchPending = false;
                                currentActivity.cameraFragment.setTorchEnabled(true);
                                currentActivity.torchOn = true;
                            } else {
                                int newFlashMode;
                                // Toggle: 0 becomes defaultFlashMode, and any nonzero value,
                                // defaultFlashMode itself included, becomes 0.
                                if (cameraSettings.flashMode == 0) {
                                    newFlashMode = cameraSettings.defaultFlashMode;
                                } else {
                                    newFlashMode = 0;
                                }

                                currentActivity.cameraFragment.setAutoFocusLock(true);
                                camera = currentActivity.cameraFragment;
                                s = camera.cameraInfo;
                                // The camera is set first and flashMode stored second, so a
                                // throwing setFlashMode leaves the stored mode at its old value.
                                camera.setFlashMode(newFlashMode);
                                s.flashMode = newFlashMode;
                            }
                        } catch (Exception e) {
                            ((SdkLogger) AppContext.getInstance().logger).logInfo("Camera stage change failed: " + e);
                        }
                    } else {
                        // Actions 2 and 3 differ only in advancing versus retreating the capture step. Each returns early so the
                        // shared overlay block further down is not run a second time.
                        if (actionType == 2) {
                            // With torchPending set, this change only turns the torch on; the
                            // capture step does not move this time.
                            if (currentActivity.torchPending) {
                                currentActivity.torchPending = false;
                                currentActivity.cameraFragment.setTorchEnabled(true);
                                currentActivity.torchOn = true;
                            } else {
                                currentActivity.advanceCaptureStep();
                            }

                            // The capture step or torch has already changed; stages outside 0 to 7
                            // only skip the animations.
                            if (newStage < 0 || newStage > 7) {
                                return;
                            }

                            if (currentActivity.isFaceDetected()) {
                                currentActivity.hideFaceOverlays();
                                AnimationSurfaceView surface = currentActivity.views.animationSurface;
                                // Runs only while surface.l is false and sets it true, so once
                                // started, a later stage change with a face present does not
                                // restart the rotation.
                                if (!surface.l) {
                                    surface.l = true;
                                    surface.m = true;
                                    surface.setVisibility(View.VISIBLE);
                                    surface.onResume();
                                    RotationRenderer renderer = surface.j;
                                    Animator opAnimator = renderer.runningAnimator;
                                    if (opAnimator != null) {
                                        // Listeners are removed first so cancelling the running
                                        // animator fires no cancel or end callbacks into them.
                                        opAnimator.removeAllListeners();
                                        renderer.runningAnimator.cancel();
                                    }

                                    float[] matrix = renderer.rotationMatrix;
                                    // A 0-degree rotation sets the matrix to identity whatever the
                                    // axis, before the new animation starts.
                                    Matrix.setRotateM(matrix, 0, 0.0F, 1.0F, 1.0F, 0.0F);
                                    // A new 0 to 1 animator over 100 ms replaces rotationAnimator;
                                    // every update goes to a RotationUpdateListener tied to this
                                    // renderer.
                                    renderer.rotationAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                                    ValueAnimator animator = renderer.rotationAnimator;
                                    animator.setDuration(100L);
                                    renderer.rotationAnimator.addUpdateListener(new RotationUpdateListener(renderer, 0));
                                    renderer.rotationAnimator.start();
                                }
                            }

                            // Runs whether or not isFaceDetected() returned true.
                            currentActivity.views.faceAreaView.startHoldAnimation(255);
                            return;
                        }

                        if (actionType == 3) {
                            if (currentActivity.torchPending) {
                                currentActivity.torchPending = false;
                                currentActivity.cameraFragment.setTorchEnabled(true);
                                currentActivity.torchOn = true;
                            } else {
                                currentActivity.retreatCaptureStep();
                            }

                            // Same range check as action 2; retreatCaptureStep has already run
                            // unless the torch took its place.
                            if (newStage < 0 || newStage > 7) {
                                return;
                            }

                            if (currentActivity.isFaceDetected()) {
                                currentActivity.hideFaceOverlays();
                                AnimationSurfaceView surface = currentActivity.views.animationSurface;
                                if (!surface.l) {
                                    surface.l = true;
                                    surface.m = true;
                                    surface.setVisibility(View.VISIBLE);
                                    surface.onResume();
                                    RotationRenderer renderer = surface.j;
                                    Animator opAnimator = renderer.runningAnimator;
                                    if (opAnimator != null) {
                                        opAnimator.removeAllListeners();
                                        renderer.runningAnimator.cancel();
                                    }

                                    float[] matrix = renderer.rotationMatrix;
                                    Matrix.setRotateM(matrix, 0, 0.0F, 1.0F, 1.0F, 0.0F);
                                    renderer.rotationAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                                    ValueAnimator animator = renderer.rotationAnimator;
                                    animator.setDuration(100L);
                                    renderer.rotationAnimator.addUpdateListener(new RotationUpdateListener(renderer, 0));
                                    renderer.rotationAnimator.start();
                                }
                            }

                            currentActivity.views.faceAreaView.startHoldAnimation(255);
                            return;
                        }

                        // Action 4 turns the torch on and clears torchPending without setting torchOn, then falls
                        // through to the shared overlay block.
                        if (actionType == 4) {
                            currentActivity.torchPending = false;
                            currentActivity.cameraFragment.setTorchEnabled(true);
                        }
                    }

                    // Reached after action 1, after action 4, and straight away for any actionType
                    // outside 1 to 4, such as 0 or 5, which changes nothing on the camera.
                    if (newStage >= 0 && newStage <= 7) {
                        if (currentActivity.isFaceDetected()) {
                            currentActivity.hideFaceOverlays();
                            AnimationSurfaceView surface = currentActivity.views.animationSurface;
                            if (!surface.l) {
                                surface.l = true;
                                surface.m = true;
                                surface.setVisibility(View.VISIBLE);
                                surface.onResume();
                                RotationRenderer renderer = surface.j;
                                Animator opAnimator = renderer.runningAnimator;
                                if (opAnimator != null) {
                                    opAnimator.removeAllListeners();
                                    renderer.runningAnimator.cancel();
                                }

                                float[] matrix = renderer.rotationMatrix;
                                Matrix.setRotateM(matrix, 0, 0.0F, 1.0F, 1.0F, 0.0F);
                                renderer.rotationAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                                ValueAnimator animator = renderer.rotationAnimator;
                                animator.setDuration(100L);
                                renderer.rotationAnimator.addUpdateListener(new RotationUpdateListener(renderer, 0));
                                renderer.rotationAnimator.start();
                            }
                        }

                        currentActivity.views.faceAreaView.startHoldAnimation(255);
                    }
                }

                return;
            // Sector branch, for any mode but 0. It uses targetSector, not stage, and does not
            // check whether the sector differs from currentSector.
            default:
                int newFaceState = onStageChangeTask.targetSector;
                currentActivity.vibrateFeedback();
                ((SdkLogger) AppContext.getInstance().logger).logInfo("Processing state changed");
                // Hold-still is switched off before the view gets the new target sector, which is
                // also stored on the activity.
                currentActivity.views.faceAreaView.setFaceHoldStill(false);
                currentActivity.currentSector = newFaceState;
                currentActivity.views.faceAreaView.setTargetSector(newFaceState);
                ((SdkLogger) AppContext.getInstance().logger).logInfo("Moved to new stage");
                LivenessCaptureActivity.notifyClient(4);
                // The displayed stage is reset to the near stage on every sector change.
                currentActivity.views.faceAreaView.setStage(ProcessingStage.eFL_ProcessingStage_Near);
                currentActivity.uiFragment.resetOverlay();
                currentActivity.uiFragment.setProgressVisible(false);
                currentActivity.sectorMoved = true;
                // The view is redrawn only after a stage change and while no face is detected.
                if (currentActivity.stageChanged && !currentActivity.isFaceDetected()) {
                    currentActivity.views.faceAreaView.invalidate();
                }

                Handler handler = currentActivity.mainHandler;
                MethodTaskLazyFuture task = new MethodTaskLazyFuture(currentActivity, 4);
                long delay;
                // After a stage change (stageChanged), the follow-up task is posted after 300 ms; otherwise
                // after 1000 ms.
                if (currentActivity.stageChanged) {
                    delay = 300L;
                } else {
                    delay = 1000L;
                }

                // This branch does not reset stageChanged, so running it does not switch the next
                // run back to 1000 ms.
                handler.postDelayed(task, delay);
        }
    }
}
