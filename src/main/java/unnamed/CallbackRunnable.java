package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final ResultsHolder owner;

    public CallbackRunnable(ResultsHolder recognitionListener, int mode) {
        this.mode = mode;
        this.owner = recognitionListener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((Completer) this.owner.completer).complete(null);
                break;
            default:
                ((Completer) this.owner.completer).complete(null);
                break;
        }
    }
}
