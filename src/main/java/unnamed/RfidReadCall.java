package unnamed;

/** A call that continues an RFID read when its step completes. */
public interface RfidReadCall extends ProcessingTask {
    /** Runs the RFID read on the core and gives its results. */
    String readRfidData();

    @Override
    default String process() {
        return readRfidData();
    }
}
