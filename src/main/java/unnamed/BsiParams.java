package unnamed;

/**
 * BSI TR-03135 output settings of the process params (kind 19: generateResult), or the capture
 * screen's backend session callback (kind 20; kind 23 for the RFID and mDL screens), which keeps the value it completes with.
 */
public class BsiParams extends BackendCallback {
    public final int kind;
    public final Object owner;
    public Boolean generateResult;
    public Object value;

    public BsiParams(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The backend session's outcome: null when it started, else the error. */
    public void onComplete(com.ralnevio.documentreader.api.errors.DocumentReaderException error) {
        value = error;
    }
}
