/*
 * Packs many small jobs into one Runnable: taskId picks a branch of run(), and firstArg and
 * secondArg are cast to whatever that branch needs. Some branches post another MultiTaskRunnable
 * to a handler, so work moves from the calling thread to a UI thread. Case 5 hands a bitmap to
 * case 6 this way, and case 7 hands a decoded image to case 9. The largest branches drive a
 * liveness face capture: 16 starts a session, the default branch lays out the oval and starts
 * video encoding, 20 turns each detector result into hints and animations, 19 moves the target
 * sector and 18 handles the liveness API callback. Other branches queue a report upload, build a
 * face detector, load images for result screens or release a guard after running a task.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.documentreader.demo.report.ReportWorker;
import com.ralnevio.dr.fullauthrfid.R;
import com.ralnevio.facesdk.FaceCaptureActivity;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.exception.InitException;
import com.ralnevio.facesdk.exception.LivenessBackendException;
import com.ralnevio.facesdk.exception.LivenessErrorException;
import com.ralnevio.facesdk.view.FaceAreaView;
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds no state besides its three final fields, so an instance can be posted more than once and
 * each run repeats the same branch with the same arguments.
 */
public final class MultiTaskRunnable implements Runnable {
  /**
   * Chooses the branch in run(). Values 0 to 21 have their own cases, and any other value falls to
   * the default branch, which expects a DetectorController and a ScanResult.
   */
  public final int taskId;
  /**
   * The arguments are typed per branch. A value of the wrong type is not caught at construction;
   * it fails with ClassCastException only when run() executes.
   */
  public final Object firstArg;
  public final Object secondArg;

  /**
   * Builds a case-20 task that pushes one detection result to the capture screen. The marker
   * argument is not kept in any field.
   */
  public MultiTaskRunnable(
      DetectorController detectorController,
      FaceProcessingResult detectionRequest,
      DetectionMarker marker) {
    this.taskId = 20;
    this.firstArg = detectorController;
    this.secondArg = detectionRequest;
  }

  /**
   * General form that the branches use themselves, for example case 5 posting new
   * MultiTaskRunnable(6, fragment, bitmap) to the UI handler.
   */
  public MultiTaskRunnable(int taskId, Object firstArg, Object secondArg) {
    this.taskId = taskId;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  @Override
  public final void run() {
    // Each case ends in return, so no branch falls through into the next one.
    switch (this.taskId) {
      case 0: {
        SessionHolder sessionHolder = (SessionHolder) this.firstArg;
        WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.secondArg;
        // Listeners are called while the lock is held, so code that takes the same lock to change
        // the list waits until every listener has been told. The size is read once, inside the
        // lock, and each listener receives the id with false.
        synchronized (sessionHolder.lock) {
          ArrayList listeners = sessionHolder.listeners;
          int size = listeners.size();
          int index = 0;
          while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((SessionListener) listener).onSessionChanged(workGenerationalId, false);
          }
        }
        return;
      }
      case 1: {
        MeasurementFlagBuilder measurementFlagBuilder = (MeasurementFlagBuilder) this.firstArg;
        Context context = (Context) this.secondArg;
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Creation face detector");
        // The options turn on tracking of only the most prominent face with a minimum face size of
        // 0.4. Landmarks and classification stay off, in both the options and the builder.
        FaceDetectorOptions options = new FaceDetectorOptions(0);
        options.mode = 0;
        options.landmarkMode = 0;
        options.classificationMode = 0;
        options.tracking = true;
        options.prominentOnly = true;
        options.minFaceSize = 0.4f;
        FaceDetectorBuilder detectorBuilder = new FaceDetectorBuilder();
        // The builder gets its own lock object, context, library and module names and options, all
        // before build() is called.
        detectorBuilder.lock = new Object();
        detectorBuilder.landmarksEnabled = false;
        detectorBuilder.classificationEnabled = false;
        detectorBuilder.context = context;
        // The concatenation gives the full module path the builder is given; moduleName repeats
        // its last part.
        detectorBuilder.libraryName = "com.google.android.gms.vision.dynamite.".concat("face");
        detectorBuilder.moduleName = "face";
        detectorBuilder.options = options;
        // build() runs before the builder is stored in measurementFlagBuilder, so this branch only
        // publishes a detector that has been built. The two log lines bracket that work.
        detectorBuilder.build();
        measurementFlagBuilder.faceDetector = detectorBuilder;
        ((SdkLogger) com.ralnevio.documentreader.api.ReaderFacade.instance().sdkLogger).logInfo("Face detector created");
        return;
      }
      case 2: {
        Callback callback = (Callback) this.firstArg;
        String reportPath = (String) this.secondArg;
        ResultsActivityTabbed resultsActivityTabbed = (ResultsActivityTabbed) callback.activity;
        // The first element of startTimes is a start time in milliseconds, and elapsed is measured
        // from it.
        long elapsed = System.currentTimeMillis() - ((long[]) callback.startTimes)[0];
        // The delay is 1000 minus elapsed, clamped at zero. For example, elapsed 300 gives
        // remaining -700 and delay 700, while elapsed 1500 gives remaining 500 and delay 0, so the
        // follow-up runs at once.
        long remaining = elapsed - 1000L;
        long delay = 0;
        if (remaining <= 0) {
            delay = -1 * remaining;
        }
        // The follow-up task 28 is posted before the report work is queued, and it does not wait
        // for that work.
        resultsActivityTabbed.handler.postDelayed(
            new RunnableTask2(28, callback),
            delay);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The worker receives the report directory under the key dirName.
        linkedHashMap.put("dirName", reportPath);
        ReportData reportData = new ReportData(linkedHashMap);
        JsonUtils.serialize(reportData);
        // A one-time request for ReportWorker carries reportData as its input data.
        WorkRequestBuilderBase workRequestBuilderBase = new OneTimeRequestBuilder(0, ReportWorker.class);
        ((WorkState) workRequestBuilderBase.workSpec).inputData = reportData;
        WorkRequest build = (WorkRequest) workRequestBuilderBase.build();
        Context applicationContext = resultsActivityTabbed.getApplicationContext();
        // getClass() throws NullPointerException if there is no application context, so enqueue is
        // never reached in that case.
        applicationContext.getClass();
        ProcessingHandler.get(applicationContext)
            .enqueue(build);
        return;
      }
      case 3: {
        DialogFactory dialogFactory = (DialogFactory) this.firstArg;
        Typeface typeface = (Typeface) this.secondArg;
        // Forwards the typeface to the dialog factory on whatever thread runs this task.
        dialogFactory.onTypefaceChanged(typeface);
        return;
      }
      case 4: {
        ItemClickListener itemClickListener = (ItemClickListener) this.firstArg;
        GraphicResultsAdapter graphicResultsAdapter = (GraphicResultsAdapter) this.secondArg;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Context context2 = itemClickListener.getContext();
        // Checked once before the loop. With no context, every description is an empty string, but
        // bitmaps are still collected.
        boolean noContext = context2 == null;
        // Sorting happens in place on itemClickListener.fields, so the listener's own list keeps
        // the new order after this task.
        Collections.sort(itemClickListener.fields,
            new ComparatorHelper(5));
        ArrayList fields = itemClickListener.fields;
        int size = fields.size();
        int index = 0;
        while (index < size) {
          Object field = fields.get(index);
          index++;
          ImageRegion imageRegion = (ImageRegion) field;
          arrayList2.add(imageRegion.getBitmap());
          // The two lists stay aligned by index: entry i in each comes from the same ImageRegion,
          // in sorted order.
          arrayList.add(noContext ? "" :
              ScanStateHelper.getFieldDescription(context2,
                  imageRegion));
        }
        // Nothing is posted when there are no fields, so an empty pair of lists never reaches the
        // adapter.
        if (!arrayList.isEmpty()) {
          itemClickListener.handler.post(
              new DispatchTask2(itemClickListener, graphicResultsAdapter, arrayList,
                  arrayList2, 7));
        }
        return;
      }
      case 5: {
        ResultsFragment resultsFragment = (ResultsFragment) this.firstArg;
        // getBitmap() runs on the thread executing this task. Only its result is handed to the UI
        // handler, as task 6.
        Bitmap bitmap = ((ImageRegion) this.secondArg).getBitmap();
        resultsFragment.uiHandler.post(
            new MultiTaskRunnable(6, resultsFragment,
                bitmap));
        return;
      }
      case 6: {
        ResultsFragment resultsFragment2 = (ResultsFragment) this.firstArg;
        Bitmap bitmap2 = (Bitmap) this.secondArg;
        Context context3 = resultsFragment2.getContext();
        // With no context, the progress bar is left as it is and nothing is loaded.
        if (context3 != null) {
          resultsFragment2.frontPageProgressBar.setVisibility(View.GONE);
          // A null bitmap still hides the progress bar, and the image view stays unchanged.
          if (bitmap2 != null) {
            ImageLoader.load(context3,
                bitmap2,
                resultsFragment2.frontPageImage);
            return;
          }
          return;
        }
        return;
      }
      case 7: {
        String imageUrl2 = (String) this.firstArg;
        ContactSalesDialog contactSalesDialog2 = (ContactSalesDialog) this.secondArg;
        try {
          // If decode throws, nothing is cached or posted, and the dialog keeps its current image.
          Bitmap decode = BitmapCache.decode(imageUrl2);
          // The bitmap is cached under the URL before the post, so the cache holds it even if task
          // 9 runs later.
          BitmapCache.cache.put(imageUrl2, decode);
          // The image is set by task 9 on BitmapCache.handler, not on the decoding thread.
          BitmapCache.handler.post(
              new MultiTaskRunnable(9, contactSalesDialog2, decode));
          return;
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
      }
      case 8: {
        Activity activity = (Activity) this.firstArg;
        ContactSalesDialog contactSalesDialog3 = (ContactSalesDialog) this.secondArg;
        // When the activity is finishing, the dialog is not shown.
        if (!activity.isFinishing()) {
          contactSalesDialog3.show();
          return;
        }
        return;
      }
      case 9: {
        ((ContactSalesDialog) this.firstArg).imageView.setImageBitmap(
            (Bitmap) this.secondArg);
        return;
      }
      case 10: {
        ResultListener resultListener2 = (ResultListener) this.firstArg;
        ((ProgressDialog) this.secondArg).dismiss();
        BaseActivity2 activity2 = resultListener2.getActivity();
        Intent intent = new Intent(activity2, (Class<?>) ResultsActivityTabbed.class);
        intent.putExtra("canPerformFaceCheck", false);
        intent.putExtra("isAnonReportAvaliable", false);
        resultListener2.startActivity(intent);
        return;
      }
      case 11: {
        LogDetailFragment logDetailFragment = (LogDetailFragment) this.firstArg;
        ActionHandler actionHandler = (ActionHandler) this.secondArg;
        // zipDirectory returns a path string. The zip is built on the current thread, and only the
        // resulting File is handed to the main looper.
        File file = new File(GeneralUtils.zipDirectory(logDetailFragment.logPath, true));
        // A new Handler on the main looper makes task 29 run on the UI thread, wherever this task
        // ran.
        new Handler(Looper.getMainLooper()).post(
            new RunnableTask(logDetailFragment, actionHandler, file, 29));
        return;
      }
      case 12: {
        // Adds secondArg to the scope's input as a source, with the argument 3.
        JsScope jsScope = (JsScope) this.firstArg;
        ((Input) jsScope.input).addSource(
            (SourceHolder) this.secondArg, 3);
        return;
      }
      case 13: {
        Runnable runnable = (Runnable) this.firstArg;
        ScopeGuard scopeGuard = (ScopeGuard) this.secondArg;
        // release() is in finally, so the guard is released even when the wrapped runnable throws.
        // The exception still propagates to the caller of run().
        try {
          runnable.run();
          return;
        } finally {
          scopeGuard.release();
        }
      }
      case 14: {
        UserMetadata.b((UserMetadata) this.firstArg,
            (List) this.secondArg);
        return;
      }
      case 15: {
        InitCallback initCallback2 = (InitCallback) this.firstArg;
        UniversalNfcTag universalNfcTag = (UniversalNfcTag) this.secondArg;
        // extra is cast to InitException, so it must be null or of that type. The connected flag
        // is passed as it is.
        initCallback2.notifyInit(universalNfcTag.connected,
            (InitException) universalNfcTag.extra);
        return;
      }
      case 16: {
        Executor2 executor2 = (Executor2) this.firstArg;
        SessionStartResult sessionEvent = (SessionStartResult) this.secondArg;
        // With no listener, the session event is dropped and nothing is reported.
        ClientListener activityHolder = executor2.listener;
        if (activityHolder != null) {
          LivenessCaptureActivity livenessCaptureActivity = activityHolder.activity;
          LivenessErrorException livenessErrorException = sessionEvent.error;
          // An error ends this start attempt. A result carrying only that error goes to
          // notifyResults, and no session is recorded.
          if (livenessErrorException != null) {
            LivenessResult livenessResult = new LivenessResult();
            livenessResult.error = livenessErrorException;
            livenessCaptureActivity.notifyResults(livenessResult);
          } else {
            String str = sessionEvent.sessionId;
            // The id is added to the static SessionRecord list, then attached to the detector and
            // to AppContext, before any capture starts.
            SessionRecord.list.add(new SessionRecord(str));
            livenessCaptureActivity.faceDetector.session = sessionEvent;
            AppContext.getInstance().setSessionId(sessionEvent.sessionId);
            // When paused (the camera is active) is false, only pendingSessionStart is set and no
            // detection starts.
            if (livenessCaptureActivity.paused) {
              // Capture UI is turned on, defaults are reset and faceCaptureState is cleared, so
              // the first detection result counts as a new message.
              livenessCaptureActivity.uiFragment.setCapturing(true);
              livenessCaptureActivity.resetDefaults();
              livenessCaptureActivity.faceCaptureState = null;
              LivenessCaptureActivity.notifyClient(3);
              ((SdkLogger) AppContext.getInstance().logger).logInfo("Called start new session");
              CaptureSnapshot createSnapshotInfo = livenessCaptureActivity.createSnapshotInfo();
              DetectorController detectorController = livenessCaptureActivity.faceDetector;
              int cameraCount = livenessCaptureActivity.getCameraCount();
              // The controller state is set on this thread before the DispatchTask is submitted to
              // the controller's executor.
              detectorController.state = 1;
              detectorController.executor.execute(
                  new DispatchTask(cameraCount, 8, detectorController,
                      createSnapshotInfo));
              return;
            }
            livenessCaptureActivity.pendingSessionStart = true;
            return;
          }
        }
        return;
      }
      case 17: {
        DelegatingCallback delegatingCallback = (DelegatingCallback) this.firstArg;
        DatabaseInfo resultsHolderData = (DatabaseInfo) this.secondArg;
        // The delegate packs three values; first, second and third are cast to the face result,
        // the processing callback and the input.
        FaceResultCallback faceResultCallback = (FaceResultCallback) delegatingCallback.delegate;
        FaceResult faceResult = (FaceResult) faceResultCallback.first;
        Input input = (Input) faceResultCallback.third;
        ProcessingCallback processingCallback = (ProcessingCallback) faceResultCallback.second;
        // A cancelled result stops here, and the database info is not processed.
        if (!faceResult.cancelled) {
          // Each call makes its own single-thread executor. shutdown() right after execute lets
          // the queued task finish and then ends the thread, so no executor outlives this call.
          ExecutorService resultExecutor = Executors.newSingleThreadExecutor();
          resultExecutor.execute(new RunnableTask((PageResult2) faceResult, input, resultsHolderData, processingCallback));
          resultExecutor.shutdown();
        }
        return;
      }
      case 18: {
        Executor2 executor22 = (Executor2) this.firstArg;
        ObjectPool objectPool = (ObjectPool) this.secondArg;
        CallbackHolder callbackHolder = executor22.callbackHolder;
        // Without a callback holder, the result is logged as severe and dropped.
        if (callbackHolder == null) {
          ((SdkLogger) AppContext.getInstance().logger).logSevere(
              "Cannot return livenessApiCallback to null");
          return;
        }
        LivenessCaptureActivity livenessCaptureActivity2 = callbackHolder.activity;
        int mode = callbackHolder.captureMode;
        Base64Holder base64Holder = callbackHolder.imageHolder;
        // getClass() throws NullPointerException when the holder has no activity.
        livenessCaptureActivity2.getClass();
        ((SdkLogger) AppContext.getInstance().logger).logInfo(
            "Liveness api callback called");
        LivenessResult livenessResult = (LivenessResult) objectPool.item;
        // The record for the result's session is marked inactive. A missing record is ignored.
        SessionRecord find = SessionRecord.find(livenessResult.sessionId);
        if (find != null) {
          find.active = false;
        }
        SessionRecord find2 = SessionRecord.find(livenessResult.sessionId);
        // Processing continues only when the record exists and its done flag is true. Otherwise
        // this callback ends without delivering anything.
        if (!(find2 == null ? false : find2.done)) {
          return;
        }
        String sessionId = livenessResult.sessionId;
        // pendingVideos maps a session id to a stored value. If one is present, the video is
        // uploaded now with the activity's encoder and width. If none is present, the session id
        // itself is stored as the value.
        String videoPath = (String) livenessCaptureActivity2.pendingVideos.get(sessionId);
        if (videoPath != null) {
          livenessCaptureActivity2.uploadLivenessVideo(livenessCaptureActivity2.videoEncoder,
              videoPath, sessionId, livenessCaptureActivity2.videoWidth);
        } else {
          livenessCaptureActivity2.pendingVideos.put(sessionId, sessionId);
        }
        ((SdkLogger) AppContext.getInstance().logger).logInfo(
            "Ready to send video: " + sessionId);
        // Once finishing is set, no result is delivered.
        if (livenessCaptureActivity2.finishing) {
          ((SdkLogger) AppContext.getInstance().logger).logInfo(
              "Activity has already finished");
          return;
        }
        // Mode 3 finishes the activity at once with a BAD_FRAME_SIZE error, whatever the result
        // status is.
        if (mode == 3) {
          ((SdkLogger) AppContext.getInstance().logger).logInfo(
              "Finish with bad frame size");
          String transactionId = livenessCaptureActivity2.getUploadToken();
          String currentSessionId = livenessCaptureActivity2.getSessionId();
          LivenessFailure errorType = LivenessFailure.BAD_FRAME_SIZE;
          LivenessErrorException livenessErrorException2 = new LivenessErrorException(
              errorType);
          // If a last frame is cached, it is converted at preview size and rotated by the sensor
          // orientation, then returned as a one-element image array. Without a frame, images stays
          // null.
          byte[] lastFrame = FrameCache.lastFrame;
          Bitmap[] frames = null;
          if (lastFrame != null) {
            int previewWidth = livenessCaptureActivity2.sensorInfo.getPreviewWidth();
            int previewHeight = livenessCaptureActivity2.sensorInfo.getPreviewHeight();
            int sensorOrientation = livenessCaptureActivity2.sensorInfo.sensorOrientation;
            Bitmap frame = BuildFlags.toBitmap(lastFrame, previewWidth, previewHeight);
            Matrix matrix = new Matrix();
            matrix.postRotate(sensorOrientation);
            frames = new Bitmap[]{Bitmap.createBitmap(frame, 0, 0, frame.getWidth(),
                frame.getHeight(), matrix, true)};
          }
          LivenessResult livenessResult2 = new LivenessResult();
          livenessResult2.error = livenessErrorException2;
          livenessResult2.transactionId = transactionId;
          livenessResult2.sessionId = currentSessionId;
          livenessResult2.images = frames;
          // The result is stored as cancelResult, and observers are unregistered before it is
          // delivered and the activity finishes.
          livenessCaptureActivity2.cancelResult = livenessResult2;
          livenessCaptureActivity2.unregisterObservers();
          AppContext.getInstance().deliverResult(livenessResult2);
          livenessCaptureActivity2.finish();
          return;
        }
        // A null base64 image ends handling without delivering any result.
        if (((String) base64Holder.base64Image) == null) {
          ((SdkLogger) AppContext.getInstance().logger).logInfo(
              "Base64 image is null");
          return;
        }
        // noRetry is true when status is 1, or when the error's failure is API_CALL_FAILED or
        // NO_LICENSE. Any other error, or none, leaves it false. For example, status 0 with a
        // NO_LICENSE error gives true.
        boolean noRetry;
        if (livenessResult.status != 1) {
          LivenessErrorException livenessErrorException3 = livenessResult.error;
          if (livenessErrorException3 != null) {
            LivenessFailure livenessFailure = livenessErrorException3.j;
            noRetry = livenessFailure == LivenessFailure.API_CALL_FAILED || livenessFailure == LivenessFailure.NO_LICENSE;
          } else {
            noRetry = false;
          }
        } else {
          noRetry = true;
        }
        // Only mode 1 can turn off retrying. In every other mode mayRetry is always true and the
        // flow continues to canRetry().
        boolean mayRetry = !(noRetry && mode == 1);
        if (mode == 1) {
          // In mode 1 the incoming result becomes cancelResult before the branches below, so each
          // notifyResults(cancelResult) in mode 1 delivers this result.
          livenessCaptureActivity2.cancelResult = livenessResult;
        }
        // setRequestedOrientation(4) is called only when rotatedScreen is set, before any result
        // or retry.
        if (livenessCaptureActivity2.rotatedScreen) {
          livenessCaptureActivity2.setRequestedOrientation(4);
        }
        // For example, mode 1 with status 1 makes mayRetry false, and the result is delivered
        // without asking canRetry(). In all other cases canRetry() decides, and false delivers
        // cancelResult.
        if (!mayRetry) {
          livenessCaptureActivity2.notifyResults(livenessCaptureActivity2.cancelResult);
          return;
        }
        if (!livenessCaptureActivity2.canRetry()) {
          livenessCaptureActivity2.notifyResults(livenessCaptureActivity2.cancelResult);
          return;
        }
        // In mode 1 with a retry allowed, retry hints are shown instead of a delivered result.
        if (mode == 1) {
          int[] retryMessages = null;
          LivenessErrorException retryError = livenessResult.error;
          if (retryError != null) {
            LivenessBackendException livenessBackendException = retryError.backendException;
            if (livenessBackendException != null) {
              int errorCode = livenessBackendException.errorCode;
              // errorCode 1 picks the environment and subject hints directly. Other codes go
              // through RetryHintMapping, and a mapped value with no case leaves retryMessages
              // null.
              if (errorCode == 1) {
                retryMessages = new int[]{R.string.livenessRetry_text_environment, R.string.livenessRetry_text_subject};
              } else {
                switch (RetryHintMapping.ordinals[ConfigEditor.ordinal(errorCode)]) {
                  case 1:
                  case 2:
                    retryMessages = new int[]{R.string.livenessRetry_text_environment};
                    break;
                  case 3:
                  case 4:
                  case 5:
                  case 6:
                  case 7:
                  case 8:
                  case 9:
                  case 10:
                  case 11:
                  case 12:
                    retryMessages = new int[]{R.string.livenessRetry_text_subject};
                    break;
                  case 13:
                    retryMessages = new int[]{R.string.hint_MakeFaceFullyVisible};
                    break;
                  case 14:
                    retryMessages = new int[]{R.string.livenessRetry_text_tooMuchTurn};
                    break;
                  case 15:
                  case 16:
                  case 17:
                  case 18:
                  case 19:
                    retryMessages = new int[]{R.string.livenessRetry_text_environment, R.string.livenessRetry_text_subject};
                    break;
                  default:
                    break;
                }
              }
            }
          }
          // retryMessages is null when there is no error or no backend exception. showResults receives that
          // null as is.
          livenessCaptureActivity2.lastSessionError = retryMessages;
          livenessCaptureActivity2.showResults(retryMessages);
          return;
        }
        // Any mode other than 1 and 2 delivers cancelResult. In those modes, cancelResult is
        // whatever the activity already held.
        if (mode != 2) {
          livenessCaptureActivity2.notifyResults(livenessCaptureActivity2.cancelResult);
          return;
        }
        // Mode 2 prepares a retry on the same screen, unless the activity is already finishing.
        if (livenessCaptureActivity2.finishing) {
          ((SdkLogger) AppContext.getInstance().logger).logInfo(
              "Skip show liveness results when activity has finished");
          return;
        }
        // notifyClient(13) is sent, and the done flag for the activity's current session id is
        // cleared. A later callback for that id then stops at the done check above.
        LivenessCaptureActivity.notifyClient(13);
        SessionRecord find3 = SessionRecord.find(livenessCaptureActivity2.getSessionId());
        if (find3 != null) {
          find3.done = false;
        }
        // The face frame and header are hidden and the footer shown before resetState().
        LivenessProcessingFragment overlay = livenessCaptureActivity2.layoutView;
        overlay.faceFrameView.setVisibility(View.INVISIBLE);
        overlay.headerView.setVisibility(View.INVISIBLE);
        overlay.footerView.setVisibility(View.VISIBLE);
        livenessCaptureActivity2.resetState();
        return;
      }
      case 19: {
        DetectorController detectorController2 = (DetectorController) this.firstArg;
        BaseCaptureActivity captureActivity = (LivenessCaptureActivity) this.secondArg;
        // The new sector comes from the controller. currentSector still holds the old value until
        // it has been logged.
        int newSector = detectorController2.targetSector;
        // The face area is redrawn and the animation view's a() is called before the new sector is
        // set.
        captureActivity.views.faceArea.invalidate();
        captureActivity.views.animationView.a();
        ((SdkLogger) AppContext.getInstance().logger).logInfo(
            "Target sector changed from " + captureActivity.currentSector + " to " + newSector);
        captureActivity.currentSector = newSector;
        captureActivity.views.faceArea.setTargetSector(newSector);
        // faceCaptureState is cleared, so the next case-20 result counts as a new message and
        // sends its status again.
        captureActivity.faceCaptureState = null;
        LivenessCaptureActivity.notifyClient(5);
        captureActivity.onSectorChanged();
        return;
      }
      case 20: {
        DetectorController detectorController3 = (DetectorController) this.firstArg;
        FaceProcessingResult detectionRequest = (FaceProcessingResult) this.secondArg;
        BaseCaptureActivity captureActivity2 = detectorController3.activity;
        FaceMessage faceMessage = detectionRequest.message;
        float progress = detectionRequest.readiness;
        int targetSector = detectionRequest.currentSector;
        RectF rectF = detectionRequest.facePosition;
        ProcessingStage stage = detectionRequest.processingStage;
        FaceMessage blink = FaceMessage.eFL_Message_Blink;
        FaceMessage removeOcclusion = FaceMessage.eFL_Message_RemoveOcclusion;
        FaceMessage lowBrightness = FaceMessage.eFL_Message_lowBrightness;
        // hint stays empty unless the switch below sets it, and the empty string is still passed
        // to showHint.
        String hint = "";
        // While the oval animation runs, hint, state and animations are skipped. Progress and
        // sector at the end are still updated.
        if (!captureActivity2.ovalAnimationRunning) {
          FaceMessage previousMessage = captureActivity2.faceCaptureState;
          // On a message change, the overlay that belonged to the previous message is stopped and
          // hidden, and the face area is redrawn. Low brightness uses the top overlay, occlusion
          // the rect overlay and blink the bottom overlay.
          if (previousMessage != faceMessage) {
            if (previousMessage == lowBrightness) {
              FaceAreaView faceArea = captureActivity2.views.faceArea;
              FaceAnimationItem faceAnimationItem = faceArea.topOverlayView;
              faceAnimationItem.setAnimating(false, null);
              faceAnimationItem.setVisibility(View.GONE);
              faceArea.invalidate();
            } else if (previousMessage == removeOcclusion) {
              FaceAreaView faceArea = captureActivity2.views.faceArea;
              FaceAnimationView faceAnimationView = faceArea.rectOverlayView;
              faceAnimationView.setAnimating(false, null);
              faceAnimationView.setVisibility(View.GONE);
              faceArea.invalidate();
            } else if (previousMessage == blink) {
              FaceAreaView faceArea = captureActivity2.views.faceArea;
              FaceAnimationItem faceAnimationItem2 = faceArea.bottomOverlayView;
              faceAnimationItem2.setAnimating(false, null);
              faceAnimationItem2.setVisibility(View.GONE);
              faceArea.invalidate();
            }
          }
          FaceMessage lastMessage = captureActivity2.faceCaptureState;
          // Leaving any of the seven listed messages for a different one sends status 6 first,
          // before the new message's own status below.
          if (lastMessage != faceMessage && (lastMessage == FaceMessage.eFL_Message_FitFaceIntoOval || lastMessage == FaceMessage.eFL_Message_FollowTheArrow || lastMessage == FaceMessage.eFL_Message_MoveAway || lastMessage == FaceMessage.eFL_Message_MoveCloser || lastMessage == lowBrightness || lastMessage == blink || lastMessage == removeOcclusion)) {
            captureActivity2.sendStatus(6);
          }
          // A null rect keeps the last known face rect, which the ordinal-1 animation uses.
          if (rectF != null) {
            captureActivity2.lastFaceRect = rectF;
          }
          int sectorIndex;
          // Statuses are sent only when the message differs from the stored state, so repeated
          // results with one message send nothing. sectorIndex is 0 for every ordinal except 7,
          // which uses the activity's current sector.
          switch (faceMessage.ordinal()) {
            case 1:
              if (captureActivity2.faceCaptureState != faceMessage) {
                captureActivity2.sendStatus(8);
              }
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_fit2);
              sectorIndex = 0;
              break;
            case 2:
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_lookStraight);
              sectorIndex = 0;
              break;
            case 3:
              if (captureActivity2.faceCaptureState != faceMessage) {
                captureActivity2.sendStatus(10);
              }
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_moveCloser);
              sectorIndex = 0;
              break;
            case 4:
              if (captureActivity2.faceCaptureState != faceMessage) {
                captureActivity2.sendStatus(9);
              }
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_moveAway);
              sectorIndex = 0;
              break;
            case 5:
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_stayStill);
              sectorIndex = 0;
              break;
            case 6:
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.faceLivenessShowOnlyOneFace);
              sectorIndex = 0;
              break;
            case 7:
              if (captureActivity2.faceCaptureState != faceMessage) {
                captureActivity2.sendStatus(11);
              }
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_turnHead);
              sectorIndex = captureActivity2.currentSector;
              break;
            case 8:
              if (captureActivity2.faceCaptureState != faceMessage) {
                captureActivity2.sendStatus(7);
              }
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_addIllumination);
              sectorIndex = 0;
              break;
            case 9:
              if (captureActivity2.faceCaptureState != faceMessage) {
                captureActivity2.sendStatus(16);
              }
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_removeOcclusion);
              sectorIndex = 0;
              break;
            case 10:
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_TurnUp);
              sectorIndex = 0;
              break;
            case 11:
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_TurnDown);
              sectorIndex = 0;
              break;
            case 12:
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_TurnLeft);
              sectorIndex = 0;
              break;
            case 13:
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_TurnRight);
              sectorIndex = 0;
              break;
            case 14:
              if (captureActivity2.faceCaptureState != faceMessage) {
                captureActivity2.sendStatus(17);
              }
              AppContext.getInstance().getClass();
              hint = captureActivity2.getString(R.string.hint_Blink);
              sectorIndex = 0;
              break;
            case 15:
              // Ordinal 15 has no string resource; its numeric code becomes the hint text.
              hint = String.valueOf(faceMessage.code);
              sectorIndex = 0;
              break;
            default:
              sectorIndex = 0;
              break;
          }
          animation: {
            // Cases that break to the label skip the arrow rotation. Only ordinals 2, 7 and 10 to
            // 13 fall through to it with tilt set.
            if (captureActivity2.shouldAnimate()) {
              // tilt: whether the arrow is rotated towards the sector
              boolean tilt;
              switch (faceMessage.ordinal()) {
                case 1: {
                  RectF lastRect = captureActivity2.lastFaceRect;
                  if (lastRect != null) {
                    // ovalAnimationRunning takes the return value of animateFaceMessage, which
                    // gates this whole block for later results.
                    captureActivity2.ovalAnimationRunning = captureActivity2.views.faceArea.animateFaceMessage(lastRect, faceMessage, new CardFlipAnimatorListener(15, captureActivity2));
                  }
                  break animation;
                }
                case 2:
                case 10:
                case 11:
                case 12:
                case 13:
                  // These direction messages point the arrow at the result's target sector and
                  // tilt it.
                  sectorIndex = targetSector;
                  tilt = true;
                  break;
                case 3:
                case 4:
                  // Ordinals 3 and 4 (move closer, move away) animate the oval only in the normal
                  // processing stage, and only when this result has a rect.
                  if (rectF != null && stage == ProcessingStage.eFL_ProcessingStage_Normal) {
                    captureActivity2.ovalAnimationRunning = captureActivity2.views.faceArea.animateFaceMessage(rectF, faceMessage, new CardFlipAnimatorListener(15, captureActivity2));
                  }
                  break animation;
                case 7:
                  tilt = false;
                  break;
                case 8: {
                  ActivityViews views = captureActivity2.views;
                  if (views.animationView.l) {
                    views.faceArea.invalidate();
                    captureActivity2.views.animationView.a();
                  }
                  FaceAreaView faceArea = captureActivity2.views.faceArea;
                  // Low brightness, occlusion and blink show the same overlays that the change
                  // check above hides when the message moves on.
                  faceArea.showOval(faceArea.topOverlayView, 3.0f);
                  break animation;
                }
                case 9: {
                  FaceAreaView faceArea = captureActivity2.views.faceArea;
                  faceArea.showOval(faceArea.rectOverlayView, 2.0f);
                  break animation;
                }
                case 14: {
                  FaceAreaView faceArea = captureActivity2.views.faceArea;
                  faceArea.showOval(faceArea.bottomOverlayView, 3.0f);
                  break animation;
                }
                default: {
                  // Any other ordinal, 0 included, toggles hold-still on the frame. HoldStill
                  // starts the ease animation. Anything else stops it once and logs, guarded by
                  // the animating flag.
                  FaceMessage holdStill = FaceMessage.eFL_Message_HoldStill;
                  ActivityViews views = captureActivity2.views;
                  if (faceMessage == holdStill) {
                    FaceAreaView faceArea = views.faceArea;
                    faceArea.setFaceHoldStill(true);
                    faceArea.frameView.startEaseInOut();
                  } else {
                    FaceAreaView faceArea = views.faceArea;
                    faceArea.setFaceHoldStill(false);
                    StrokeFrameView strokeFrameView = faceArea.frameView;
                    if (strokeFrameView.animating) {
                      strokeFrameView.animating = false;
                      ((SdkLogger) AppContext.getInstance().logger).logInfo("stopEaseInOutAnimation");
                      strokeFrameView.clearAnimation();
                    }
                  }
                  captureActivity2.views.faceArea.invalidate();
                  captureActivity2.views.animationView.a();
                  break animation;
                }
              }
              // The hold animation starts with 200. The rotation below runs only when l is false
              // or m is true. Duration is 0 if m is set and 500 otherwise, and the flags are then
              // set so a repeat call with the same flags skips it.
              captureActivity2.views.faceArea.startHoldAnimation(200);
              AnimationSurfaceView animationSurfaceView = captureActivity2.views.animationView;
              if (!animationSurfaceView.l || animationSurfaceView.m) {
                int duration = animationSurfaceView.m ? 0 : 500;
                animationSurfaceView.m = false;
                animationSurfaceView.l = true;
                animationSurfaceView.setVisibility(View.VISIBLE);
                animationSurfaceView.onResume();
                // The lookup table has eight entries, so sectorIndex, taken from targetSector or
                // currentSector, must lie in 0 to 7.
                SectorArrowRenderer renderer = animationSurfaceView.j;
                // mirrored sector order when the surface is flipped
                int sector = (animationSurfaceView.n ? new int[]{4, 3, 2, 1, 0, 7, 6, 5}
                    : new int[]{0, 1, 2, 3, 4, 5, 6, 7})[sectorIndex];
                float sectorAngle = animationSurfaceView.k;
                Animator runningAnimator = renderer.runningAnimator;
                // Listeners are removed before cancel(), so the cancelled animator's end callbacks
                // do not run.
                if (runningAnimator != null) {
                  runningAnimator.removeAllListeners();
                  renderer.runningAnimator.cancel();
                }
                // The sector becomes an angle in radians and then an axis in the view plane. For
                // example, sector 2 with sectorAngle 45 gives 90 degrees, axisY = cos = 0 and
                // axisX = -sin = -1.
                double angle = sector * sectorAngle * 3.141592653589793 / 180.0;
                float axisY = (float) (Math.cos(angle) * 1.0);
                float axisX = (float) -(Math.sin(angle) * 1.0);
                float[] rotationMatrix = renderer.rotationMatrix;
                // With tilt, the matrix rotates 20 degrees about that axis. Without tilt the angle
                // is 0, which gives the identity matrix whatever axis is passed.
                if (tilt) {
                  android.opengl.Matrix.setRotateM(rotationMatrix, 0, 20.0F, axisX, axisY, 0.0F);
                } else {
                  android.opengl.Matrix.setRotateM(rotationMatrix, 0, 0.0F, 1.0F, 1.0F, 0.0F);
                }
                (renderer.rotationAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(duration);
                renderer.rotationAnimator.addUpdateListener(new RendererUpdateListener(renderer, 1));
                renderer.rotationAnimator.addListener(new RotationEndListener(renderer, axisX, axisY, tilt));
                renderer.rotationAnimator.start();
              }
            }
          }
          // faceCaptureState is written only after all the comparisons above, so they see the
          // previous message. onFaceRectChanged may receive null.
          captureActivity2.onFaceRectChanged(rectF);
          captureActivity2.faceCaptureState = faceMessage;
          captureActivity2.uiFragment.showHint(hint);
        }
        // These two calls run for every result, even during the oval animation.
        captureActivity2.views.faceArea.setProgress(progress);
        captureActivity2.views.faceArea.setCurrSector(targetSector);
        return;
      }
      case 21: {
        BaseCaptureActivity faceCaptureActivity = (FaceCaptureActivity) this.firstArg;
        String[] strArr = ((FaceProcessingResult) this.secondArg).images;
        // A null image array gives a null image, and only the first (base64) image is used.
        String str3 = strArr != null ? strArr[0] : null;
        // The session is marked finished before the first image is handed to the main executor.
        faceCaptureActivity.faceDetector.session.finished = true;
        faceCaptureActivity.mainExecutor.execute(new DispatchRunnable(20, faceCaptureActivity, str3));
        return;
      }
      default: {
        DetectorController detectorController4 = (DetectorController) this.firstArg;
        ScanResult scanResult = (ScanResult) this.secondArg;
        BaseCaptureActivity baseCaptureActivity = detectorController4.activity;
        int status = scanResult.status;
        // Status 9 sets controller state 3 and restarts the current session. Any status other than
        // 1 or 9 reports a failed start.
        if (status == 9) {
          detectorController4.state = 3;
          detectorController4.startSession(detectorController4.currentSession);
        } else if (status != 1) {
          ((SdkLogger) AppContext.getInstance().logger).logSevere(
              "Got failed result to start new session");
          baseCaptureActivity.onSessionStart(false);
        } else {
          List list = scanResult.ovalAreas;
          // A successful status still fails unless exactly two oval areas arrive. Index 0 becomes
          // the frame rect and index 1 the oval rect.
          if (list == null || list.size() != 2) {
            ((SdkLogger) AppContext.getInstance().logger).logSevere(
                "Got failed oval area list to start new session");
            baseCaptureActivity.onSessionStart(false);
          } else {
            List list2 = scanResult.ovalAreas;
            if (list2 != null && list2.size() == 2) {
              float screenWidth = baseCaptureActivity.sensorInfo.getScreenWidth();
              // The scales map preview pixels to screen pixels. For camera id 0 the screen width
              // is divided by the preview width; other ids swap preview width and height. Example:
              // 1080 over 720 gives verticalScale 1.5.
              float verticalScale = screenWidth / (baseCaptureActivity.defaultCameraId == 0 ? baseCaptureActivity.sensorInfo.getPreviewWidth() : baseCaptureActivity.sensorInfo.getPreviewHeight());
              float screenHeight = baseCaptureActivity.sensorInfo.getScreenHeight();
              float horizontalScale = screenHeight / (baseCaptureActivity.defaultCameraId == 0 ? baseCaptureActivity.sensorInfo.getPreviewHeight() : baseCaptureActivity.sensorInfo.getPreviewWidth());
              FaceAreaView faceAreaView = baseCaptureActivity.views.faceArea;
              List list3 = scanResult.ovalAreas;
              int screenHeight2 = baseCaptureActivity.sensorInfo.getScreenHeight();
              int screenWidth2 = baseCaptureActivity.sensorInfo.getScreenWidth();
              // scaleX takes horizontalScale, derived from heights, and scaleY takes
              // verticalScale, derived from widths.
              faceAreaView.scaleX = horizontalScale;
              faceAreaView.scaleY = verticalScale;
              faceAreaView.contentHeight = screenHeight2;
              faceAreaView.contentWidth = screenWidth2;
              if (list3 != null && list3.size() == 2) {
                faceAreaView.frameRect = FaceAreaView.scaleRect(faceAreaView, ((OvalArea) list3.get(0)).toPair(), horizontalScale, verticalScale, screenHeight2, screenWidth2);
                faceAreaView.ovalRect = FaceAreaView.scaleRect(faceAreaView, ((OvalArea) list3.get(1)).toPair(), horizontalScale, verticalScale, screenHeight2, screenWidth2);
              } else {
                ((SdkLogger) AppContext.getInstance().logger).logSevere("Cannot init face area for empty oval area list");
              }
              // The face area enters the normal stage and capture is turned on before the
              // animation view is sized.
              baseCaptureActivity.views.faceArea.setStage(ProcessingStage.eFL_ProcessingStage_Normal);
              CaptureUiFragment uiFragment = baseCaptureActivity.uiFragment;
              baseCaptureActivity.views.faceArea.getOvalRectF();
              uiFragment.getClass();
              baseCaptureActivity.uiFragment.setCapturing(true);
              List list4 = scanResult.ovalAreas;
              if (list4 != null && list4.size() == 2) {
                OvalArea ovalArea = (OvalArea) scanResult.ovalAreas.get(1);
                int sectorCount = scanResult.sectorCount;
                ViewGroup.LayoutParams layoutParams = baseCaptureActivity.views.animationView.getLayoutParams();
                Point point = ovalArea.axes;
                // The animation view is sized to the full axes of the second oval. Axes (200, 300)
                // with horizontal 1.5 and vertical 2.0 give width 600 and height 1200.
                layoutParams.height = (int) ((point.y * 2) * verticalScale);
                layoutParams.width = (int) ((point.x * 2) * horizontalScale);
                baseCaptureActivity.views.animationView.setLayoutParams(layoutParams);
                baseCaptureActivity.views.animationView.setNumSectors(sectorCount);
              } else {
                ((SdkLogger) AppContext.getInstance().logger).logSevere("Cannot set oval size for empty oval area list");
              }
              // The scales are recomputed with the same formulas as above, from the same sensor
              // values.
              float screenWidth3 = baseCaptureActivity.sensorInfo.getScreenWidth();
              float verticalScale2 = screenWidth3 / (baseCaptureActivity.defaultCameraId == 0 ? baseCaptureActivity.sensorInfo.getPreviewWidth() : baseCaptureActivity.sensorInfo.getPreviewHeight());
              float screenHeight3 = baseCaptureActivity.sensorInfo.getScreenHeight();
              float horizontalScale2 = screenHeight3 / (baseCaptureActivity.defaultCameraId == 0 ? baseCaptureActivity.sensorInfo.getPreviewHeight() : baseCaptureActivity.sensorInfo.getPreviewWidth());
              List list5 = scanResult.ovalAreas;
              if (list5 == null || list5.size() != 2) {
                ((SdkLogger) AppContext.getInstance().logger).logSevere("Cannot shift camera layout for empty oval area list");
              } else {
                RectF firstOval = FaceAreaView.scaleRect(baseCaptureActivity.views.faceArea, ((OvalArea) scanResult.ovalAreas.get(0)).toPair(), horizontalScale2, verticalScale2, baseCaptureActivity.sensorInfo.getScreenHeight(), baseCaptureActivity.sensorInfo.getScreenWidth());
                RectF secondOval = FaceAreaView.scaleRect(baseCaptureActivity.views.faceArea, ((OvalArea) scanResult.ovalAreas.get(1)).toPair(), horizontalScale2, verticalScale2, baseCaptureActivity.sensorInfo.getScreenHeight(), baseCaptureActivity.sensorInfo.getScreenWidth());
                // freeSpace is half the height left after the taller oval. The camera container
                // moves up and the bottom panel down by 55% of it, floored. Example: height 2000
                // and oval 1200 give freeSpace 400 and shift 220. A negative shift moves nothing.
                float max = Math.max(firstOval.height(), secondOval.height());
                float freeSpace = (baseCaptureActivity.views.faceArea.getHeight() - max) / 2.0f;
                float shift = freeSpace - 0.45f * freeSpace;
                if (!(shift < 0.0f)) {
                  View cameraContainer = baseCaptureActivity.views.cameraContainer;
                  double offset = shift;
                  cameraContainer.setY(-((float) Math.floor(offset)));
                  baseCaptureActivity.views.bottomPanel.setY((float) Math.floor(offset));
                }
              }
              baseCaptureActivity.views.faceArea.sectorView.setNumSectors(scanResult.sectorCount);
              baseCaptureActivity.views.faceArea.setNumSectors(scanResult.sectorCount);
              // sensorOrientation divided by 90 passes a quarter-turn count; for example, 270
              // gives 3.
              baseCaptureActivity.views.faceArea.setRotation(baseCaptureActivity.sensorInfo.sensorOrientation / 90);
              // Video recording starts only when encoderEnabled is set. Either way,
              // onSessionStart(true) follows.
              if (!baseCaptureActivity.encoderEnabled) {
                ((SdkLogger) AppContext.getInstance().logger).logInfo("Video encoder is not initialized");
              } else {
                boolean frontCamera = baseCaptureActivity.isFrontCamera();
                AppContext.getInstance().getClass();
                // The encoder writes under a FaceVideo folder in the app's files directory.
                // prepareRecording() runs before startEncoding, and the EncodeTask takes the video
                // width and session id current at this point.
                baseCaptureActivity.videoEncoder = new VideoEncoder(baseCaptureActivity, frontCamera, new File(baseCaptureActivity.getFilesDir(), "FaceVideo").toString());
                baseCaptureActivity.prepareRecording();
                ((SdkLogger) AppContext.getInstance().logger).logInfo("Start encoding video");
                int videoWidth = baseCaptureActivity.videoWidth;
                String currentSessionId = baseCaptureActivity.getSessionId();
                VideoEncoder videoEncoder = baseCaptureActivity.videoEncoder;
                videoEncoder.startEncoding(new EncodeTask(baseCaptureActivity, videoEncoder, videoWidth, currentSessionId));
              }
              baseCaptureActivity.onSessionStart(true);
              return;
            }
            baseCaptureActivity.onSessionStart(false);
          }
        }
        return;
      }
    }
  }
}
