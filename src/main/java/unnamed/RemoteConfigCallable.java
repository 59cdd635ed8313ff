/*
 * Defers one FirebaseRemoteConfig read until call() runs: mode 0 returns what
 * FirebaseRemoteConfig.j gives for the held config, and any other mode returns the config's
 * getInfo().
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final int mode;
    public final FirebaseRemoteConfig config;

    public RemoteConfigCallable(FirebaseRemoteConfig config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final Object call() {
        int selectedMode = this.mode;
        FirebaseRemoteConfig remoteConfig = this.config;
        switch (selectedMode)  {
            case 0:
                return FirebaseRemoteConfig.j(remoteConfig);
            default:
                return remoteConfig.getInfo();
        }
    }
}
