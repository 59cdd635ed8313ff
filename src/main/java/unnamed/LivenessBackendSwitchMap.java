package unnamed;

/**
 * The message cases of the liveness service errors by error ordinal: the first 20 codes map to cases 1 to 20 in
 * order, any other code to no case.
 */
public final class LivenessBackendSwitchMap {
    public static final int[] ordinalMap = new int[64];

    static {
        for (int i = 0; i < 20; i++) {
            ordinalMap[i] = i + 1;
        }
    }

    private LivenessBackendSwitchMap() {
    }
}
