/*
 * Snapshot of data-collection settings. It keeps the application context and the launch time. When
 * InitSettings is given, it also copies the enabled flag, timestamp, config id and the metadata
 * key dataCollectionDefaultEnabled.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

public final class DataCollectionConfig {
    public final Context appContext;
    public final Long launchTime;
    public String remoteConfigId;
    public InitSettings settings;
    public long settingsTimestamp;
    /**
     * Stays true when no settings are passed.
     */
    public boolean enabled = true;
    public Boolean metaDataDefaultEnabled;

    public DataCollectionConfig(Context context, InitSettings settings, Long launchTime) {
        ImageLoader.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        ImageLoader.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.launchTime = launchTime;
        if (settings != null) {
            this.settings = settings;
            this.enabled = settings.enabled;
            this.settingsTimestamp = settings.timestamp;
            this.remoteConfigId = settings.configId;
            BaseBundle baseBundle = settings.metaData;
            if (baseBundle != null) {
                // Defaults to true when the key is absent. Stays null if there are no settings or
                // no metadata.
                this.metaDataDefaultEnabled = baseBundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
