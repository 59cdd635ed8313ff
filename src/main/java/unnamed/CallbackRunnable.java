/*
 * Runnable that reports completion code 3, with no data and no error, to a ResultCallback3; both
 * modes make the same call.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final ResultCallback3 owner;

    public CallbackRunnable(ResultCallback3 recognitionListener, int mode) {
        this.mode = mode;
        this.owner = recognitionListener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.onCompleted(3, null, null);
                break;
            default:
                this.owner.onCompleted(3, null, null);
                break;
        }
    }
}
