package unnamed;

import android.content.SharedPreferences;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The view model of the main screen: the reader repository, the app's preferences, the events the
 * screen handles, and initState, the job that initializes the reader, started with the model;
 * faceInit, the job that initializes the face SDK, starts beside it.
 */
public final class MainViewModel extends BaseViewModel {
    /** Where the main screen gets the reader from. */
    public static final class Repository {
        public final DocumentReaderManager readerManager;

        public Repository(DocumentReaderManager readerManager) {
            this.readerManager = readerManager;
        }
    }

    public final Repository repository;
    public final SharedPreferences preferences;
    public final ObservableEvent events = new ObservableEvent();
    public CancellableJob initState;
    public CancellableJob faceInit;

    public MainViewModel(DocumentReaderManager readerManager, SharedPreferences preferences, VerificationViewModel faceManager) {
        this.repository = new Repository(readerManager);
        this.preferences = preferences;
        initState = GeneralUtils.launchAsync(ViewModelScopes.getViewModelScope(this), null, null,
                (scope, completion) -> initReader(readerManager, (Continuation) completion), 3);
        faceInit = GeneralUtils.launchAsync(ViewModelScopes.getViewModelScope(this), null, null,
                new AuthSettingsLoader(faceManager, null), 3);
    }

    /** Prepares the reader database and, once that has ended, initializes the reader; the job ends then. */
    private static Object initReader(DocumentReaderManager manager, Continuation completion) {
        manager.prepareDatabase();
        manager.getDbStateHolder().observe(new ValueConsumer() {
            @Override
            public void accept(Object state) {
                if (state instanceof DbLoadingState) {
                    return;
                }
                manager.getDbStateHolder().removeObserver(this);
                Object outcome = manager.checkAndUpdate(new kotlin.coroutines.Continuation<Object>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                        completion.resumeWith(result);
                    }
                });
                if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(outcome);
                }
            }
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /** Goes on with the start-up when no onboarding is shown: the reader database is prepared. */
    public void continueStartup() {
        repository.readerManager.prepareDatabase();
    }
}
