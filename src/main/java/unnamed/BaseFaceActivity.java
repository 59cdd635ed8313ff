package unnamed;

/** The base of the face SDK's capture screens: face capture and liveness. */
public abstract class BaseFaceActivity extends BaseCaptureActivity implements UiListener {
}
