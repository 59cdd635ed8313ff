package unnamed;

/** A supervisor job: a failing child does not cancel it or its other children. */
public final class ScopeJob extends JobImpl {
    @Override
    public final boolean notifyChildCancelled(Throwable cause) {
        return false;
    }
}
