package unnamed;

/** The capture screen's state handed to a new liveness session; {@link CaptureSnapshot} is the one in use. */
public interface SnapshotInfo {
}
