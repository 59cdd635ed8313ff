package unnamed;

/** Tells the face screen that the detector failed (code 1) or ended with another code. */
public class DetectorTask implements Runnable {
    public final BaseCaptureActivity owner;
    public final int code;

    public DetectorTask(BaseCaptureActivity owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        owner.sendStatus(code);
    }
}
