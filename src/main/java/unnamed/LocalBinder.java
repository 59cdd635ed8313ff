package unnamed;

import android.os.Binder;

import com.ralnevio.common.ble.RegulaBleService;

/** What binding to the BLE service gives in the same process: the service itself. */
public final class LocalBinder extends Binder {
    public final RegulaBleService service;

    public LocalBinder(RegulaBleService service) {
        this.service = service;
    }
}
