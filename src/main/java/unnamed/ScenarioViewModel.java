package unnamed;

import java.util.List;
import java.util.function.Consumer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The scenario screen's model: it builds the state of a scenario page (load), turns a tapped row
 * into the screen's events (onItemClick) and runs the picked scan: the camera or an mDL engagement
 * (startCamera), or the recognition of picked files (recognize). scanResults gets each finished
 * scan's outcome; a scan that gave a document goes through the scan manager to the results.
 */
public final class ScenarioViewModel extends BaseViewModel {
    public final DocumentReaderManager readerManager;
    public final ScanManager scanManager;
    public final ScenarioBuilder scenarioBuilder = new ScenarioBuilder();
    public final StateHolder stateHolder = new StateHolder();
    public final ObservableEvent scanResults = new ObservableEvent();
    /** What the screen acts on: PageAction events. */
    public final ObservableEvent events = new ObservableEvent();
    public String selectedScenario;
    public ScanSource selectedSource;
    /** The page was reached through the upload page: its scenarios read picked files. */
    public boolean viaGallery;

    public ScenarioViewModel(DocumentReaderManager readerManager, ScanManager scanManager) {
        this.readerManager = readerManager;
        this.scanManager = scanManager;
    }

    /** Publishes the state of the named page ("main" when none is named). */
    public final void load(String page) {
        GeneralUtils.launchAsync(ViewModelScopes.getViewModelScope(this), null, null,
                new DocumentPageTask(this, page != null ? page : "main", null, 5), 3);
    }

    /**
     * A page row opens its page, a scenario row picks files (on pages reached through the upload
     * page) or starts the camera, an mDL row engages by QR code (with the camera) or by NFC.
     */
    public final void onItemClick(ScenarioMenuItem item) {
        Object action = item.action;
        if (action instanceof ModeAction) {
            String mode = ((ModeAction) action).mode;
            events.postValue(new OpenPage(mode, viaGallery || mode.equals("upload")));
        } else if (action instanceof ScenarioAction) {
            selectedSource = null;
            selectedScenario = ((ScenarioAction) action).scenario;
            events.postValue(viaGallery ? new PickImages(((ScenarioAction) action).items) : RequestCamera.INSTANCE);
        } else if (action instanceof ConnectionAction) {
            // ConnectionType and ScanSource both declare QR, then NFC.
            selectedSource = ScanSource.values()[((ConnectionAction) action).type.ordinal()];
            if (selectedSource == ScanSource.QR) {
                events.postValue(RequestCamera.INSTANCE);
            } else {
                startCamera();
            }
        }
    }

    /** Starts the selected mDL engagement, else the camera with the selected scenario. */
    public final void startCamera() {
        if (selectedSource != null) {
            finish(readerManager.startEngagement(selectedSource, completion()));
        } else if (selectedScenario != null) {
            finish(readerManager.startCamera(selectedScenario, completion()));
        }
    }

    /** Recognises the picked files with the selected scenario. */
    public final void recognize(List uris) {
        if (selectedScenario != null) {
            finish(readerManager.recognizeFromUris(selectedScenario, uris, completion()));
        }
    }

    private Continuation<Object> completion() {
        return then(this::finish);
    }

    /** A continuation that hands what it resumes with to next. */
    private static Continuation<Object> then(Consumer<Object> next) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                next.accept(value);
            }
        };
    }

    /** A scan's outcome (a kotlin.Result, boxed or bare); one with a document goes to the results. */
    private void finish(Object outcome) {
        // A scan that suspended gives its outcome later, through its completion.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        scanResults.postValue(outcome);
        Object value = valueOf(outcome);
        if (value instanceof DocumentData) {
            showResults(0, value, null);
        }
    }

    /** What a scan's outcome holds: a boxed kotlin.Result unboxed, else the outcome itself. */
    public static Object valueOf(Object outcome) {
        if (outcome instanceof kotlin.Result) {
            try {
                return kotlin.Result.class.getMethod("unbox-impl").invoke(outcome);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return outcome;
    }

    /**
     * A scanned document is restored, gets its face by the face processing mode when face
     * processing is on, is saved, becomes the current result, and the results open. step is the
     * next call; value is what the one before gave, or COROUTINE_SUSPENDED until it resumes here.
     */
    private void showResults(int step, Object value, PageResult2 result) {
        while (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            ResultKt.throwOnFailure(value);
            switch (step++) {
                case 0:
                    value = scanManager.restoreScan((DocumentData) value, resumeAt(step, null));
                    break;
                case 1:
                    value = ImageLoader.isDoFaceProcessing(scanManager.getPreferences())
                            ? scanManager.captureBitmap((DocumentData) value, resumeAt(step, null))
                            : PageResult2.create((DocumentData) value, new ImageHolder());
                    break;
                case 2:
                    result = (PageResult2) value;
                    // ScanManager leaves the face photo in bitmap; the results read it as capturedImage and photo.
                    result.capturedImage = result.bitmap;
                    result.photo = result.bitmap;
                    value = scanManager.saveScanResult(result, resumeAt(step, result));
                    break;
                default:
                    ResultsHolder.setCurrentResult(result);
                    events.postValue(OpenResults.INSTANCE);
                    return;
            }
        }
    }

    private Continuation<Object> resumeAt(int step, PageResult2 result) {
        return then(value -> showResults(step, value, result));
    }
}
