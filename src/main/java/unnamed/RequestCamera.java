package unnamed;

/** A scenario screen event: start the camera, asking for its permission first. */
public final class RequestCamera implements PageAction {
    public static final RequestCamera INSTANCE = new RequestCamera();
}
