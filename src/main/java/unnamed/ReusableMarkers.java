package unnamed;

/** The marker of a reusable continuation slot that a suspension has claimed. */
public final class ReusableMarkers {
    public static final DecisionValue REUSABLE_CLAIMED = new DecisionValue("REUSABLE_CLAIMED", 2);

    private ReusableMarkers() {
    }
}
