/*
 * Runs one of five deferred jobs as a Callable. The constructor stores a kind, which picks the
 * job, and a target, which call casts to the type that job needs. Kind 0 reads stored config
 * through ConfigStorageClient. Kinds 1 and 2 pass the target to a static helper on its own class.
 * Kind 3 reserves the next alarm id in the work database. Any other kind returns the remote config
 * component's default.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class BackgroundCallable implements Callable {
    /**
     * Selects the branch in call. Any value other than 0 to 3 goes to the default branch, so an
     * unexpected kind still casts target to RemoteConfigComponent.
     */
    public final int kind;
    public final Object target;

    public BackgroundCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws FirebaseInstallationsException, IOException {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((ConfigStorageClient) obj).read();
            case 1:
                return CrashlyticsCore.b((CrashlyticsCore) obj);
            case 2:
                return FirebaseInstallations.a((FirebaseInstallations) obj);
            case 3:
                // hands out the next alarm id, wrapping to 0 after Integer.MAX_VALUE
                WorkDatabase workDatabase = ((WorkDatabaseHolder) obj).database;
                Long lastId = workDatabase.l().A("next_alarm_manager_id");
                // A missing row counts as 0, so the first call returns 0 and stores 1.
                int intValue = lastId != null ? (int) lastId.longValue() : 0;
                int i2;
                if (intValue == Integer.MAX_VALUE) {
                    i2 = 0;
                } else {
                    i2 = intValue + 1;
                }
                // The incremented id is written back before returning, so two sequential calls get
                // consecutive ids, for example 7 and then 8.
                workDatabase.l().C(new PreferenceEntry("next_alarm_manager_id", (long) i2));
                // Returns the value read before the increment, so the caller gets the id that was
                // stored, not the new one.
                return Integer.valueOf(intValue);
            default:
                return ((RemoteConfigComponent) obj).getDefault();
        }
    }
}
