package unnamed;

/** The activity behind the face SDK's UI fragments. */
public interface UiListener {
    boolean isTorchRequested();
}
