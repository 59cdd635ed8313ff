/*
 * Runs one deferred action on a RegulaBleManager, chosen by an int code fixed at construction.
 * Codes 0 to 3 each pass one callback name string through n and hand the result to m. Any other
 * code calls l(true).
 */
package unnamed;

import com.ralnevio.btdevice.RegulaBleManager;

public final class BleEventRunnable implements Runnable {
    public final int event;
    public final RegulaBleManager manager;

    public BleEventRunnable(RegulaBleManager regulaBleManager, int i) {
        this.event = i;
        this.manager = regulaBleManager;
    }

    @Override
    public final void run() {
        int i = this.event;
        RegulaBleManager regulaBleManager = this.manager;
        // Example: event 2 sends "onStopBeforeFinishFlashing", while event 4 or -1 falls to the
        // default branch.
        switch (i) {
            case 0:
                regulaBleManager.m(regulaBleManager.n("onDeviceSearching"));
                break;
            case 1:
                regulaBleManager.m(regulaBleManager.n("onStartFlashingWithDelay"));
                break;
            case 2:
                regulaBleManager.m(regulaBleManager.n("onStopBeforeFinishFlashing"));
                break;
            case 3:
                regulaBleManager.m(regulaBleManager.n("onStopFlashingWithDelay"));
                break;
            default:
                regulaBleManager.l(true);
                break;
        }
    }
}
