package unnamed;

/** The hint the face capture screen shows now; a FaceMessage. */
public interface FaceCaptureState {
}
