package unnamed;

/**
 * A fragment view's running animation: RunnableTask kind 18 ends its view transition, then has
 * its controller's queue complete it.
 */
public final class AnimationInfo {
    /** Runs a container's fragment operations. */
    public static final class Controller {
        public final OperationQueue queue;

        public Controller(OperationQueue queue) {
            this.queue = queue;
        }
    }

    public final Controller controller;

    public AnimationInfo(Controller controller) {
        this.controller = controller;
    }
}
