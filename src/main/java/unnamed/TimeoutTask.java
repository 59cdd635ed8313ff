package unnamed;

/**
 * Runs on the main thread when the RFID screen's wait for a tag ran out (kind 0): the controller
 * is marked timed out and its progressEvents fire, which the screen handles by finishing with the
 * reader-timeout error.
 */
public final class TimeoutTask implements Runnable {
    public final int kind;
    public final TimeoutController controller;

    public TimeoutTask(int kind, TimeoutController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.timedOut = true;
        controller.progressEvents.setValue(Boolean.TRUE);
    }
}
