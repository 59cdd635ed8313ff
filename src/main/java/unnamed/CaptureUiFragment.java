package unnamed;

/** The UI fragment that a capture activity lays over its camera. */
public class CaptureUiFragment extends UiFragment {
}
