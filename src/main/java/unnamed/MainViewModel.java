package unnamed;

import android.content.SharedPreferences;

/**
 * The view model of the main screen: the reader repository, the app's preferences, the events the
 * screen handles, and initState, the job that initializes the reader (null until it starts).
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

    public MainViewModel(DocumentReaderManager readerManager, SharedPreferences preferences) {
        this.repository = new Repository(readerManager);
        this.preferences = preferences;
    }

    /** Goes on with the start-up when no onboarding is shown: the reader database is prepared. */
    public void continueStartup() {
        repository.readerManager.prepareDatabase();
    }
}
