package unnamed;

/** Receives the reader UI fragment's capture events. */
public interface CaptureListener {
}
