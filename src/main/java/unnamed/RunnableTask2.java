/*
 * Runs one of many small UI, camera, animation, font-loading and settings jobs, chosen by the kind
 * code given at construction. This lets one Runnable class be posted to handlers, choreographers
 * or executors for all of them. The target is cast to the type its kind expects, so a mismatched
 * pair fails with ClassCastException when run. Some kinds chain further work: activity recreation
 * posts follow-up PairTask steps to the main handler, and the spring-animation kind posts the
 * handler's frame task again while animators remain. Unknown kinds fall to the default branch,
 * which filters, groups and publishes settings options.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Property;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.installations.FirebaseInstallations;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.MdlReadActivity;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.dr.fullauthrfid.R;
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Both kind and target are final and set only in the constructor, so one instance can be posted
 * repeatedly and always chooses the same branch.
 */
public final class RunnableTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 28 have their own branch. Any other value reaches the default branch, which
        // treats the target as a SectionsLoadTask.
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is left untouched.
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRecreateHelper.mainHandler;
                    Method method = ActivityRecreateHelper.relaunchMethod;
                    int i = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is called directly; the reflective route
                    // below is tried only on older releases.
                    if (i >= 28) {
                        activity.recreate();
                    } else {
                        boolean isOreo = i == 26 || i == 27;
                        // The reflective route needs at least one of the two stop methods on every
                        // release below 28. It also needs the relaunch method on API 26 and 27.
                        // When these are missing, control drops to the plain recreate at the end.
                        if ((!isOreo || method != null) && (ActivityRecreateHelper.stopMethod != null || ActivityRecreateHelper.legacyStopMethod != null)) {
                            try {
                                // The token and main-thread object are read by reflection. If
                                // either is null, the try block ends without returning and the
                                // plain recreate below runs instead.
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered on the application, and a
                                        // PairTask holding them and the token is posted, all
                                        // before the relaunch or recreate is started.
                                        RecreateLifecycleCallbacks lifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        handler.post(new PairTask(2, lifecycleCallbacks, token));
                                        boolean relaunch = true;
                                        // relaunch stays true only on API 26 and 27. Releases
                                        // below 26 take the recreate branch while the callbacks
                                        // are registered.
                                        if (i != 26 && i != 27) {
                                            relaunch = false;
                                        }
                                        if (relaunch) {
                                            // Relaunch through the activity thread on API 26/27
                                            try {
                                                method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                                // The kind-3 PairTask with the application and
                                                // callbacks is posted both after success and before
                                                // rethrowing a failure, so this follow-up is queued
                                                // however the call ends.
                                                handler.post(new PairTask(3, application, lifecycleCallbacks));
                                                return;
                                            } catch (Throwable error) {
                                                handler.post(new PairTask(3, application, lifecycleCallbacks));
                                                // The rethrown error is swallowed by the outer
                                                // catch, and execution continues to the plain
                                                // recreate below.
                                                throw error;
                                            }
                                        } else {
                                            try {
                                                // On releases below 26 the ordinary recreate runs
                                                // here, inside the window where the lifecycle
                                                // callbacks are registered.
                                                activity.recreate();
                                                handler.post(new PairTask(3, application, lifecycleCallbacks));
                                                return;
                                            } catch (Throwable error2) {
                                                handler.post(new PairTask(3, application, lifecycleCallbacks));
                                                throw error2;
                                            }
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Reached when a reflective prerequisite is missing, when a reflected
                        // value is null, or when any step in the try block threw.
                        activity.recreate();
                    }
                }
                return;
            case 1:
                // The owner of the target's dispatcher is the handler whose callback list,
                // delayed-start map and dirty flag this frame reads and updates.
                FrameAnimationHandler frameHandler = (FrameAnimationHandler) ((FrameAnimationHandler) this.target).dispatcher.owner;
                // frameTime is the single timestamp recorded on every animator this frame.
                // currentTime is compared only against delayed start times.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = frameHandler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                // Slots may hold null because finished animators are nulled in place rather than
                // removed. This keeps indices stable during the loop; the list is compacted
                // afterwards when listDirty is set.
                for (int i2 = 0; i2 < callbacks.size(); i2++) {
                    SpringAnimator animator = (SpringAnimator) callbacks.get(i2);
                    if (animator != null) {
                        CompactMap delayedStarts = frameHandler.delayedStartTimes;
                        Long startTime = (Long) delayedStarts.get(animator);
                        // An animator whose delayed start time is still at or after now is skipped
                        // this frame. Once that time has passed, the entry is removed so later
                        // frames no longer check it.
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStarts.remove(animator);
                        }
                        long lastFrameTime = animator.lastFrameTime;
                        // A zero lastFrameTime marks the first frame after a start. That frame
                        // only records the time and publishes the current value, without stepping
                        // the spring.
                        if (lastFrameTime == 0L) {
                            animator.lastFrameTime = frameTime;
                            animator.setAnimationValue(animator.value);
                        } else {
                            animator.lastFrameTime = frameTime;
                            float durationScale = SpringAnimator.getFrameHandler().durationScale;
                            // Elapsed time is divided by the duration scale: with a scale of 0.5,
                            // a 16 ms gap becomes 32 ms of spring time. A scale of 0 substitutes
                            // Integer.MAX_VALUE instead of dividing by zero.
                            long deltaTime = durationScale == 0.0f ? Integer.MAX_VALUE : (long) ((frameTime - lastFrameTime) / durationScale);
                            // Float.MAX_VALUE is the sentinel meaning no new final position is
                            // pending.
                            float pendingPosition = animator.pendingFinalPosition;
                            boolean finished;
                            // A skip-to-end request applies any pending final position, snaps the
                            // value onto it with zero velocity, and ends the animation this frame
                            // without stepping.
                            if (animator.skipToEndRequested) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition;
                                    animator.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                animator.value = (float) animator.spring.finalPosition;
                                animator.velocity = 0.0f;
                                animator.skipToEndRequested = false;
                                finished = true;
                            } else {
                                SpringModel spring = animator.spring;
                                float startValue = animator.value;
                                float startVelocity = animator.velocity;
                                // With a new target pending, the step is split in two. Half the
                                // delta runs toward the old final position; then the new one is
                                // applied and the second half runs from the midpoint state. A 16
                                // ms delta becomes two 8 ms steps, and integer division makes 17
                                // ms also two 8 ms steps.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    long halfDelta = deltaTime / 2;
                                    SpringState midState = spring.step(startValue, startVelocity, halfDelta);
                                    SpringModel updatedSpring = animator.spring;
                                    updatedSpring.finalPosition = animator.pendingFinalPosition;
                                    animator.pendingFinalPosition = Float.MAX_VALUE;
                                    SpringState endState = updatedSpring.step(midState.value, midState.velocity, halfDelta);
                                    animator.value = endState.value;
                                    animator.velocity = endState.velocity;
                                } else {
                                    SpringState state = spring.step(startValue, startVelocity, deltaTime);
                                    animator.value = state.value;
                                    animator.velocity = state.velocity;
                                }
                                // The value is clamped into the min and max range before the
                                // settle test, so a spring that overshoots a bound is judged at
                                // that bound.
                                animator.value = Math.max(animator.value, animator.minValue);
                                animator.value = Math.min(animator.value, animator.maxValue);
                                float clampedValue = animator.value;
                                float currentVelocity = animator.velocity;
                                SpringModel settledSpring = animator.spring;
                                // The animation counts as settled only when both the speed and the
                                // distance to the final position are below the spring's
                                // thresholds. It is then placed exactly on the final position with
                                // zero velocity.
                                if (Math.abs(currentVelocity) < settledSpring.velocityThreshold && Math.abs(clampedValue - (float) settledSpring.finalPosition) < settledSpring.valueThreshold) {
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0f;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }
                            // This second clamp also covers the skip-to-end path, which did not
                            // clamp. Because max is applied last, minValue wins if it ever exceeds
                            // maxValue.
                            float min = Math.min(animator.value, animator.maxValue);
                            animator.value = min;
                            float max = Math.max(min, animator.minValue);
                            animator.value = max;
                            animator.setAnimationValue(max);
                            // On finish, the animator's delayed start is dropped and its slot in
                            // the handler list is set to null with listDirty raised. lastFrameTime
                            // and startValueIsSet are reset so a later start begins with a fresh
                            // first frame.
                            if (finished) {
                                ArrayList endListeners = animator.endListeners;
                                animator.running = false;
                                FrameAnimationHandler owningHandler = SpringAnimator.getFrameHandler();
                                owningHandler.delayedStartTimes.remove(animator);
                                ArrayList handlerCallbacks = owningHandler.callbacks;
                                int indexOf = handlerCallbacks.indexOf(animator);
                                if (indexOf >= 0) {
                                    handlerCallbacks.set(indexOf, null);
                                    owningHandler.listDirty = true;
                                }
                                animator.lastFrameTime = 0L;
                                animator.startValueIsSet = false;
                                for (int i3 = 0; i3 < endListeners.size(); i3++) {
                                    if (endListeners.get(i3) != null) {
                                        AnimationEndListener listener = (AnimationEndListener) endListeners.get(i3);
                                        float endValue = animator.value;
                                        // Both outcomes of the inlined listener call throw
                                        if (endValue < 1.0f) {
                                            throw null;
                                        }
                                        throw null;
                                    }
                                }
                                // Null listener slots are removed from the end backwards, so each
                                // removal leaves the indices still to be visited unchanged.
                                for (int size = endListeners.size() - 1; size >= 0; size--) {
                                    if (endListeners.get(size) == null) {
                                        endListeners.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction waits until after the frame loop, so indices stay valid while
                // animators finish mid-loop. It walks backwards for the same reason as the
                // listener cleanup.
                if (frameHandler.listDirty) {
                    for (int size2 = callbacks.size() - 1; size2 >= 0; size2--) {
                        if (callbacks.get(size2) == null) {
                            callbacks.remove(size2);
                        }
                    }
                    // On API 33 and later, once no animators remain, the duration-scale listener
                    // is unregistered and its holder field is cleared.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ScaleListenerHolder scaleListenerHolder = frameHandler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) scaleListenerHolder.listener);
                        scaleListenerHolder.listener = null;
                    }
                    frameHandler.listDirty = false;
                }
                // Another frame is requested only while callbacks remain, so the frame loop stops
                // by itself once the last animator has finished.
                if (callbacks.size() > 0) {
                    ChoreographerHolder choreographerHolder = frameHandler.choreographerHolder;
                    // The handler's stored frame task is wrapped and posted to the choreographer
                    // for the next frame.
                    RunnableTask2 frameTask = frameHandler.frameTask;
                    ((Choreographer) choreographerHolder.choreographer).postFrameCallback(new FrameCallbackTask(frameTask));
                }
                return;
            case 2:
                AnimationSurfaceView animationSurfaceView = (AnimationSurfaceView) this.target;
                animationSurfaceView.onPause();
                animationSurfaceView.setVisibility(View.GONE);
                animationSurfaceView.l = false;
                return;
            case 3:
                Camera2Fragment previewController = ((CameraStateCallback) this.target).owner;
                // The preview transform is recomputed from the texture view's current size before
                // the host, when present, receives a true status.
                previewController.configureTransform(previewController.textureView.getWidth(), previewController.textureView.getHeight());
                FrameCallback statusListener = previewController.host;
                if (statusListener != null) {
                    statusListener.onStatus(true);
                    return;
                }
                return;
            case 4:
                Camera2Fragment cameraController = ((SurfaceTextureListenerAdapter) this.target).host;
                // Only an INVISIBLE texture view is made visible; a GONE or already visible view
                // is left unchanged.
                if (cameraController.textureView.getVisibility() == View.INVISIBLE) {
                    cameraController.textureView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 5:
                CameraAvailabilityCallback cameraAvailabilityCallback = (CameraAvailabilityCallback) this.target;
                Camera2Fragment availabilityOwner = cameraAvailabilityCallback.controller;
                // The callback acts only while it is still the one stored on the controller, so a
                // callback from an earlier registration does nothing. It clears the field and
                // unregisters itself before trying to open the camera.
                if (availabilityOwner.availabilityCallback == cameraAvailabilityCallback) {
                    availabilityOwner.availabilityCallback = null;
                    CameraManager cameraManager = availabilityOwner.cameraManager;
                    if (cameraManager != null) {
                        cameraManager.unregisterAvailabilityCallback(cameraAvailabilityCallback);
                    }
                    TextureView textureView = availabilityOwner.textureView;
                    // The camera is opened only when a texture view exists, a camera id other than
                    // -1 is set, and the view's surface is available.
                    if (textureView != null && availabilityOwner.cameraId != -1 && textureView.isAvailable()) {
                        availabilityOwner.openCamera(availabilityOwner.textureView.getWidth(), availabilityOwner.textureView.getHeight());
                        return;
                    }
                    return;
                }
                return;
            case 6:
                Camera camera = (Camera) this.target;
                // elapsedRealtime brackets both the stop and the release, so the log shows their
                // combined duration.
                long releaseStart = SystemClock.elapsedRealtime();
                // Stopping the preview and releasing the camera are in separate try blocks, so a
                // RuntimeException while stopping still lets release run. Both errors are logged
                // and not rethrown.
                try {
                    camera.setPreviewCallbackWithBuffer(null);
                    camera.stopPreview();
                } catch (RuntimeException stopError) {
                    CameraLogger.logError(stopError);
                }
                try {
                    camera.release();
                } catch (RuntimeException releaseError) {
                    CameraLogger.logError(releaseError);
                }
                CameraLogger.logMessage("Camera1 release took " + (SystemClock.elapsedRealtime() - releaseStart) + " ms");
                return;
            case 7:
                CaptureActivity3 captureActivity3 = (CaptureActivity3) ((BleEventHandler) this.target).owner;
                BluetoothHelpDialogFragment dialogFragment = captureActivity3.dialog;
                // The help dialog is dismissed only if it exists and is currently showing.
                if (dialogFragment != null && dialogFragment.isShowing()) {
                    captureActivity3.dialog.dismissDialog(false, false);
                }
                // The battery value is forwarded only when a BLE wrapper exists and the device
                // type is not WP7.
                if (captureActivity3.bleWrapper != null && !"WP7".equals(DeviceInfo.getDeviceType())) {
                    captureActivity3.bleEventHandler.onBatteryValueReceived(captureActivity3.bleWrapper.getBatteryValue());
                }
                return;
            case 8:
                ((FrameProcessingState) this.target).owner.processing = false;
                return;
            case 9:
                ((CarouselLayoutManager) this.target).o0();
                return;
            case 10:
                ResultsActivityTabbed resultsActivityTabbed = (ResultsActivityTabbed) this.target;
                SettingsItemBinding settingsItemBinding = resultsActivityTabbed.resultsHolder;
                // Each view is shown only when the results binding is present, and the field is
                // read again before the second view.
                if (settingsItemBinding != null) {
                    ((ImageView) settingsItemBinding.iconView).setVisibility(View.VISIBLE);
                }
                SettingsItemBinding settingsItemBinding2 = resultsActivityTabbed.resultsHolder;
                if (settingsItemBinding2 != null) {
                    ((ConstraintLayout) settingsItemBinding2.contentLayout).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 11:
                ((EditTextState) this.target).setActive(true);
                return;
            case 12:
                DeferredAction deferredAction = (DeferredAction) this.target;
                Runnable runnable = deferredAction.pendingAction;
                // The pending action runs at most once, since it is cleared after it runs and a
                // second run of this task then does nothing. If the action throws, the field is
                // left set.
                if (runnable != null) {
                    runnable.run();
                    deferredAction.pendingAction = null;
                    return;
                }
                return;
            case 13:
                TextDisplayController.updateText((TextDisplayController) this.target);
                return;
            case 14:
                DrawRectangleView drawRectangleView = (DrawRectangleView) this.target;
                // Colour 0 is fully transparent in Android's ARGB encoding, and invalidate forces
                // the view to redraw with it.
                drawRectangleView.setDrawingColor(0);
                drawRectangleView.invalidate();
                return;
            case 15:
                DropdownMenuDelegate dropdownDelegate = (DropdownMenuDelegate) this.target;
                // Both the end icon state and the popupShowing flag are taken from the popup's
                // live state, so they agree with it after this runs.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setEndIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            case 16:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 17:
                EmojiFontLoader fontLoader = (EmojiFontLoader) this.target;
                // The lock is held only to check the callback. With no callback there is nothing
                // to deliver to, so the font fetch is skipped.
                synchronized (fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontFileInfo fontResult = fontLoader.fetchFont();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes a RuntimeException, which the outer
                    // catch reports through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        // Each Trace.beginSection is paired with an endSection in a finally block,
                        // so the nested sections close in reverse order even if typeface creation,
                        // file mapping or metadata reading throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontLoader.context;
                        FontFileInfo[] fontResults = {fontResult};
                        Trace.beginSection(TraceUtils.truncateSectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createFromFontInfo(context, fontResults, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FileMapping.mapFile(fontLoader.context, fontResult.uri);
                        // Both the mapped buffer and the typeface are required; either one being
                        // null is reported as a failure to open the file.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, FontCompatUtils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock after the unlocked loading work,
                    // and nothing is delivered if it is now null.
                    synchronized (fontLoader.lock) {
                        LoaderCallback loaderCallback = fontLoader.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onLoaded(metadata);
                        }
                    }
                    // cleanUp runs on the success path here and on the failure path in the catch
                    // below.
                    fontLoader.cleanUp();
                } catch (Throwable loadError) {
                    synchronized (fontLoader.lock) {
                        LoaderCallback failedCallback = fontLoader.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(loadError);
                        }
                    }
                    fontLoader.cleanUp();
                }
                return;
            case 18:
                BaseDialogFragment fragment = (BaseDialogFragment) this.target;
                ChildFragmentHost childHost = fragment.childHost;
                Bundle bundle = fragment.savedState;
                // The saved bundle is restored into the child host's state store and then dropped,
                // so a later run has no bundle to restore.
                childHost.stateStore.restoreState(bundle);
                fragment.savedState = null;
                return;
            case 19:
                Iterator it = ((FragmentLogger) this.target).listeners.iterator();
                if (it.hasNext()) {
                    throw ResourceStrings.toError(it);
                }
                return;
            case 20:
                RefreshTask refreshTask = (RefreshTask) this.target;
                refreshTask.execute();
                return;
            case 21:
                CancellableJob completionHandle = (CancellableJob) this.target;
                // The target may be null, in which case nothing is cancelled.
                if (completionHandle != null) {
                    completionHandle.cancel(null);
                    return;
                }
                return;
            case 22:
                ScheduledWork.perform((ScheduledWork) this.target);
                return;
            case 23:
                MdlReadActivity mdlReadActivity = (MdlReadActivity) this.target;
                mdlReadActivity.loadingBar.setVisibility(View.GONE);
                // The loading bar is hidden in every case. The hint text, cleared result label and
                // image animation are set up only while chip reading has not started.
                if (!mdlReadActivity.isChipReadStarted) {
                    TextView hintView = mdlReadActivity.hintLabel;
                    com.ralnevio.documentreader.api.ReaderFacade.instance();
                    hintView.setText(mdlReadActivity.getString(R.string.strPlaceDeviceOnDevice));
                    // The skip button is shown only when preview is enabled; otherwise its
                    // visibility is not changed here.
                    if (ReaderUtils.isPreviewEnabled()) {
                        mdlReadActivity.skipButton.setVisibility(View.VISIBLE);
                    }
                    mdlReadActivity.resultLabel.setText((CharSequence) null);
                    mdlReadActivity.animateImages();
                    return;
                }
                return;
            case 24:
                MdlReadActivity mdlReadActivity2 = (MdlReadActivity) ((InvalidationTask) this.target).target;
                // Both offsets are negative fractions of the front image's width. For a 300 px
                // view, start is -100 px and end is -30 px.
                float width = ((float) mdlReadActivity2.nfcAnimationFront.getWidth()) * (-1.0f);
                float startOffset = width / 3.0f;
                float endOffset = width / 10.0f;
                Property translationX = View.TRANSLATION_X;
                // The image slides from start to end after a 1 s delay, then back after a further
                // 2.5 s. Each move lasts 800 ms, and playSequentially starts the second only after
                // the first ends.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(mdlReadActivity2.nfcAnimationFront, translationX, startOffset, endOffset);
                ofFloat.setStartDelay(1000L);
                ofFloat.setDuration(800L);
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(mdlReadActivity2.nfcAnimationFront, translationX, endOffset, startOffset);
                ofFloat2.setStartDelay(2500L);
                ofFloat2.setDuration(800L);
                AnimatorSet animatorSet = mdlReadActivity2.animatorSet;
                animatorSet.playSequentially(ofFloat, ofFloat2);
                animatorSet.start();
                return;
            case 25:
                ((BleConnectionHandler) this.target).downloadState.update(null);
                return;
            case 26:
                AppLifecycleTracker lifecycleTracker = (AppLifecycleTracker) this.target;
                LifecycleDispatcher lifecycleDispatcher = lifecycleTracker.registry;
                int resumedCount = lifecycleTracker.resumedCount;
                // ON_PAUSE goes out only when no activity is resumed. ON_STOP follows only when
                // none is started and a pause was already sent. With both counts at 0 both events
                // are sent in order; with resumedCount 0 and startedCount 1, only ON_PAUSE is
                // sent.
                if (resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    lifecycleDispatcher.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    lifecycleDispatcher.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 27:
                ProgressDialog progressDialog = (ProgressDialog) this.target;
                // A null dialog is ignored.
                if (progressDialog != null) {
                    progressDialog.setMessage("LoadResults");
                    return;
                }
                return;
            case 28:
                ResultsActivityTabbed resultsActivityTabbed2 = (ResultsActivityTabbed) ((Callback) this.target).activity;
                // The feedback button is hidden and its disabled layout shown before the custom
                // snackbar appears.
                resultsActivityTabbed2.feedbackButton.setVisibility(View.GONE);
                resultsActivityTabbed2.feedbackDisabledLayout.setVisibility(View.VISIBLE);
                CoordinatorLayout coordinatorLayout = resultsActivityTabbed2.binding.snackbarRoot;
                // The snackbar gets empty text. Its visible content is the inflated icon layout,
                // which is added at index 0 so it sits before the snackbar's own children.
                SnackbarController snackbar = SnackbarController.make(coordinatorLayout, "", 0);
                View inflate = LayoutInflater.from(resultsActivityTabbed2).inflate(R.layout.snackbar_icon_layout, coordinatorLayout, false);
                // mutate gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                Drawable mutate = resultsActivityTabbed2.getDrawable(R.drawable.reg_rounded).mutate();
                mutate.setTint(resultsActivityTabbed2.getColor(R.color.regBackgroundPrimaryInverted));
                SnackbarBaseView snackbarView = snackbar.view;
                snackbarView.setBackground(mutate);
                ((ImageView) inflate.findViewById(R.id.snackbarStatusIcon)).setImageResource(R.drawable.reg_status_general_ok);
                ((TextView) inflate.findViewById(R.id.snackbarStatusText)).setText(R.string.strSending);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
                ViewGroup.LayoutParams layoutParams = snackbarLayout.getLayoutParams();
                layoutParams.height = (int) resultsActivityTabbed2.getResources().getDimension(R.dimen.reg_snackbar_height);
                // A width of -1 is MATCH_PARENT, so the snackbar spans its parent. The height
                // comes from a dimension resource.
                layoutParams.width = -1;
                snackbarLayout.setLayoutParams(layoutParams);
                snackbarLayout.addView(inflate, 0);
                snackbar.show();
                return;
            default:
                // groupId holds the id of the group being collected. It is set from the first item
                // below, so that item joins the first group instead of closing an empty one.
                Integer groupId = null;
                SectionsLoadTask sectionsTask = (SectionsLoadTask) this.target;
                EmptyItems emptyItems = EmptyItems.INSTANCE;
                ArrayList filtered = new ArrayList<>();
                // With no settings snapshot or no option list, filtering and grouping are skipped,
                // and an empty groups list is still cached and passed to the listener.
                SettingsSnapshot settings = SettingsRepository.getSettings();
                OptionList optionList;
                if (settings != null) {
                    optionList = settings.optionList;
                } else {
                    optionList = null;
                }
                if (optionList != null) {
                    for (OptionItem option : (List<OptionItem>) optionList.items) {
                        int type = option.type;
                        // Only these option types are kept
                        if (type != 1 && type != 2) {
                            // Each listed case breaks out of the switch and reaches the add below,
                            // while any other type hits continue and is dropped.
                            switch (type) {
                                case 4:
                                case 16:
                                case 32:
                                case 64:
                                case 128:
                                case 512:
                                case 1024:
                                case 8192:
                                case 32768:
                                case 65536:
                                case 524288:
                                case 2097152:
                                case 4194304:
                                case 8388608:
                                    break;
                                default:
                                    continue;
                            }
                        }
                        filtered.add(option);
                    }
                    SelectorFunction selector = new SelectorFunction(14);
                    // The grouping pass below merges only adjacent items, so groups follow this
                    // sort order. Items sharing a group id but separated by another id form
                    // separate groups.
                    Collections.sort(filtered, new SelectorComparator(selector));
                    // The filtered, sorted list replaces the option list's items, and the option
                    // list is then stored on the snapshot returned by a second getSettings call.
                    optionList.items = filtered;
                    SettingsSnapshot latest = SettingsRepository.getSettings();
                    if (latest != null) {
                        latest.optionList = optionList;
                    }
                }
                ArrayList groups = new ArrayList<>(emptyItems);
                if (optionList != null) {
                    List items = optionList.items;
                    if (items != null) {
                        ArrayList currentGroup = new ArrayList<>(emptyItems);
                        OptionItem firstOption = (OptionItem) ListUtils.firstOrNull(items);
                        if (firstOption != null) {
                            groupId = firstOption.groupId;
                        }
                        // Split the sorted options into groups of equal group id
                        for (OptionItem item : (List<OptionItem>) items) {
                            int itemGroupId = item.groupId;
                            // A new group starts whenever an item's id differs from the previous
                            // one, and the group being closed is added first. Ids 1, 1, 2, 1 give
                            // the groups [1, 1], [2] and [1].
                            if (groupId == null || itemGroupId != groupId.intValue()) {
                                groupId = item.groupId;
                                groups.add(new OptionGroup(currentGroup));
                                currentGroup = new ArrayList<>(emptyItems);
                            }
                            currentGroup.add(item);
                        }
                        // The last group is added after the loop, so an empty item list still
                        // yields one empty group.
                        groups.add(new OptionGroup(currentGroup));
                        int groupCount = groups.size();
                        // For each group, every item's children are sorted first, then the group's
                        // items are sorted with a second comparator.
                        int i = 0;
                        while (i < groupCount) {
                            Object groupObject = groups.get(i);
                            i++;
                            OptionGroup group = (OptionGroup) groupObject;
                            ArrayList groupItems = group.items;
                            int itemCount = groupItems.size();
                            int j = 0;
                            while (j < itemCount) {
                                Object entry = groupItems.get(j);
                                j++;
                                ArrayList children = ((OptionItem) entry).children;
                                // Lists of zero or one entry are left unsorted, since there is
                                // nothing to order.
                                if (children.size() > 1) {
                                    ListSorting.sortWith(children, new IndexedComparator(9));
                                }
                            }
                            List sortedItems = group.items;
                            if (sortedItems.size() > 1) {
                                ListSorting.sortWith(sortedItems, new IndexedComparator(8));
                            }
                        }
                    }
                }
                // The groups are cached on the repository before the listener is notified, so the
                // listener receives the same list that is stored.
                SettingsRepository.groupedOptions = groups;
                sectionsTask.listener.onGroupsLoaded(groups);
                return;
        }
    }
}
