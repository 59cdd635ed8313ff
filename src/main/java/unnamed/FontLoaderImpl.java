/*
 * load records the callback and makes sure an executor exists, creating a private single-thread
 * one if none was set. It then runs the load task on that executor. fetchFont is the blocking
 * provider lookup for the one request, and cleanUp drops the callback and shuts down only an
 * executor that load created. lock guards callback, executor and ownExecutor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the emoji font of a font request from its provider on executor; callback gets the
 * metadata (RunnableTask2 kind 17 does the load). EmojiFontLoader is the one kind.
 */
public abstract class FontLoaderImpl extends FontLoader {
    public final Context context;
    public final FontQuery request;
    public final Object lock = new Object();
    public LoaderCallback callback;
    public Executor executor;
    private ExecutorService ownExecutor;

    public FontLoaderImpl(Context context, FontQuery request) {
        // The application context is kept so that a passed Activity is not held by the loader.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(Object callback) {
        Executor runner;
        synchronized (lock) {
            this.callback = (LoaderCallback) callback;
            // An executor assigned from outside is reused and is never shut down by this class.
            if (executor == null) {
                ownExecutor = Executors.newSingleThreadExecutor();
                executor = ownExecutor;
            }
            runner = executor;
        }
        // The task is submitted outside the lock, using the executor captured while the lock was
        // held.
        runner.execute(new RunnableTask2(17, this));
    }

    /** The first font file of the request. */
    public FontFileInfo fetchFont() throws PackageManager.NameNotFoundException {
        // The single request is wrapped in a list; a NameNotFoundException from the lookup
        // propagates unchanged.
        BytePool result = FontFetcher.fetchFonts(context, Collections.singletonList(request));
        // A non-zero status, such as 1 when the provider returned no file, becomes a
        // RuntimeException that carries the status.
        if (result.status != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.status + ")");
        }
        FontFileInfo[] fonts = (FontFileInfo[]) ((List) result.fonts).get(0);
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
            // Only the executor this class created is shut down and cleared; an executor set from
            // outside stays in place for the next load.
            if (ownExecutor != null) {
                ownExecutor.shutdown();
                executor = null;
                ownExecutor = null;
            }
        }
    }
}
