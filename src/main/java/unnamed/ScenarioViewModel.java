package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The scenario screen's model: it builds the state of a scenario page (load) and runs the scan of
 * the picked scenario (startCamera). scanResults gets each finished scan's outcome.
 */
public final class ScenarioViewModel extends BaseViewModel {
    public final DocumentReaderManager readerManager;
    public final ScenarioBuilder scenarioBuilder = new ScenarioBuilder();
    public final StateHolder stateHolder = new StateHolder();
    public final ObservableEvent scanResults = new ObservableEvent();
    public String selectedScenario;

    public ScenarioViewModel(DocumentReaderManager readerManager) {
        this.readerManager = readerManager;
    }

    /** Publishes the state of the named page ("main" when none is named). */
    public final void load(String page) {
        GeneralUtils.launchAsync(ViewModelScopes.getViewModelScope(this), null, null,
                new DocumentPageTask(this, page != null ? page : "main", null, 5), 3);
    }

    /** Scans with the selected scenario; the outcome goes to scanResults. */
    public final void startCamera() {
        String scenario = selectedScenario;
        if (scenario == null) {
            return;
        }
        Object outcome = readerManager.startCamera(scenario, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                scanResults.postValue(result);
            }
        });
        // A scan that ended without suspending gives its outcome at once.
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            scanResults.postValue(outcome);
        }
    }
}
