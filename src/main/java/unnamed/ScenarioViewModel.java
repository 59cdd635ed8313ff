package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The scenario screen's model: it builds the state of a scenario page (load), turns a tapped row
 * into the screen's events (onItemClick) and runs the picked scan: the camera or an mDL engagement
 * (startCamera), or the recognition of picked files (recognize). scanResults gets each finished
 * scan's outcome; a scan that gave a document opens the results.
 */
public final class ScenarioViewModel extends BaseViewModel {
    public final DocumentReaderManager readerManager;
    public final ScenarioBuilder scenarioBuilder = new ScenarioBuilder();
    public final StateHolder stateHolder = new StateHolder();
    public final ObservableEvent scanResults = new ObservableEvent();
    /** What the screen acts on: PageAction events. */
    public final ObservableEvent events = new ObservableEvent();
    public String selectedScenario;
    public ScanSource selectedSource;
    /** The page was reached through the upload page: its scenarios read picked files. */
    public boolean viaGallery;

    public ScenarioViewModel(DocumentReaderManager readerManager) {
        this.readerManager = readerManager;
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
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                finish(result);
            }
        };
    }

    /** A scan's outcome (a kotlin.Result, boxed or bare); one with a document opens the results. */
    private void finish(Object outcome) {
        // A scan that suspended gives its outcome later, through its completion.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        scanResults.postValue(outcome);
        Object value = outcome;
        if (outcome instanceof kotlin.Result) {
            try {
                value = kotlin.Result.class.getMethod("unbox-impl").invoke(outcome);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (value instanceof DocumentData) {
            events.postValue(OpenResults.INSTANCE);
        }
    }
}
