package unnamed;

import java.util.ArrayList;

/**
 * The state of a job that has not completed: whether it started, the cause once it is
 * cancelling, whether it waits for children, and its registered nodes.
 */
public final class IncompleteState {
    public boolean active;
    public Throwable rootCause;
    public boolean completing;
    public final ArrayList<JobNode> nodes = new ArrayList<>();

    public IncompleteState(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active && rootCause == null;
    }

    @Override
    public String toString() {
        return rootCause != null ? "Cancelling" : completing ? "Completing" : active ? "Active" : "New";
    }
}
