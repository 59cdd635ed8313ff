/*
 * Bundles the event transport's collaborators (two BarcodeSection clocks, scheduler, uploader,
 * initializer) as final references fixed at construction; the class has no behaviour of its own.
 */
package unnamed;

/** The event transport runtime: its two clocks, scheduler, uploader and work initializer. */
public class ScanController {
    public final BarcodeSection eventClock;
    public final BarcodeSection uptimeClock;
    public final Reader scheduler;
    public final BleConnection uploader;
    public final JsScope initializer;

    /**
     * Arguments are stored as given, nulls included.
     */
    public ScanController(BarcodeSection eventClock, BarcodeSection uptimeClock, Reader scheduler, BleConnection uploader, JsScope initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
