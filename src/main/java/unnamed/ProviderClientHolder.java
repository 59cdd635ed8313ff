/*
 * Acquires an unstable content provider client for a URI and later lets it go, with the mode
 * chosen at construction deciding how close2 does that. In mode 0 close2 calls release. In any
 * other mode it prefers close when the client is AutoCloseable, then an executor shutdown, and
 * otherwise release, rethrowing any failure unchecked.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

public final class ProviderClientHolder {
    public final int mode;
    public final ContentProviderClient client;

    /**
     * The client is null when the resolver finds no provider for the URI; close2 checks for that
     * before releasing.
     */
    public ProviderClientHolder(Context context, Uri uri, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                break;
            default:
                this.client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                break;
        }
    }

    public final void close2() {
        try {
            switch (this.mode) {
                case 0:
                    if (this.client != null) {
                        this.client.release();
                    }
                    return;

                default:
                    if (this.client != null) {
                        if (this.client instanceof AutoCloseable) {
                            ((AutoCloseable) this.client).close();
                        } else if (this.client instanceof ExecutorService) {
                            Api16Impl.closeExecutor((ExecutorService) this.client);
                        } else {
                            this.client.release();
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // This covers failures from release and executor shutdown too, not only from close.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from close() without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
