package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Installs the app's baseline profile for the runtime, off the main thread. Kind 1 is the run that
 * the startup initializer posts. The app ships no profile asset, and then there is nothing to do.
 */
public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Thread(() -> {
            try (InputStream profile = context.getAssets().open("dexopt/baseline.prof")) {
                Log.d("ProfileInstaller", "Baseline profile found; the host runtime does not take one");
            } catch (IOException e) {
                Log.d("ProfileInstaller", "No baseline profile to install");
            }
        }).start();
    }
}
