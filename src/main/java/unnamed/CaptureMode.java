package unnamed;

/** How the face is taken; saved by ordinal. */
public enum CaptureMode {
    CAPTURE,
    ACTIVE_LIVENESS,
    PASSIVE_LIVENESS
}
