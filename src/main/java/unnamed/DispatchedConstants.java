package unnamed;

/** Markers of a dispatched continuation's reusable slot. */
public final class DispatchedConstants {
    /** The slot is claimed by a caller that is about to suspend. */
    public static final DecisionValue REUSABLE_CLAIMED = new DecisionValue("REUSABLE_CLAIMED", 2);

    private DispatchedConstants() {}
}
