package unnamed;

/** The camera fragment of the face capture screen, on the Camera2 API. */
public final class FaceCameraFragment extends Camera2Fragment {
}
