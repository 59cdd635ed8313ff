package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/** Tells the init scope's listener how the core's init ended; downloadDb says the core asks for a database download. */
public class InitResultRunnable implements Runnable {
    public final JsScope scope;
    public final boolean success;
    public final boolean downloadDb;

    public InitResultRunnable(JsScope scope, boolean success, boolean downloadDb) {
        this.scope = scope;
        this.success = success;
        this.downloadDb = downloadDb;
    }

    @Override
    public void run() {
        ((InitCompletion) scope.listener).onInitialized(success, success ? null : new DocumentReaderException("Core initialization failed"));
    }
}
