package unnamed;

/** The face processing modes the settings offer. */
public enum FaceCaptureMode {
    CAPTURE,
    ACTIVE_LIVENESS,
    PASSIVE_LIVENESS
}
