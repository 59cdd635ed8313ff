package unnamed;

import android.content.Context;

/** What a device scan or database preparation runs with, and whom it reports to. */
public class ScanConfig implements DeviceCallback {
    public final com.ralnevio.documentreader.api.k reader;
    public final Object listener;
    public final Context context;
    public final Object settings;

    public ScanConfig(com.ralnevio.documentreader.api.k reader, Object listener, Context context, Object settings) {
        this.reader = reader;
        this.listener = listener;
        this.context = context;
        this.settings = settings;
    }
}
