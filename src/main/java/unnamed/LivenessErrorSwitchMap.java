package unnamed;

/**
 * The message cases of the liveness errors by error ordinal: the first 13 codes map to cases 1 to 13 in
 * order, any other code to no case.
 */
public final class LivenessErrorSwitchMap {
    public static final int[] ordinalMap = new int[64];

    static {
        for (int i = 0; i < 13; i++) {
            ordinalMap[i] = i + 1;
        }
    }

    private LivenessErrorSwitchMap() {
    }
}
