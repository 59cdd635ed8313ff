package unnamed;

/**
 * The message cases of the face SDK initialization errors by error ordinal: the first 5 codes map to cases 1 to 5 in
 * order, any other code to no case.
 */
public final class InitSwitchMap {
    public static final int[] ordinalMap = new int[64];

    static {
        for (int i = 0; i < 5; i++) {
            ordinalMap[i] = i + 1;
        }
    }

    private InitSwitchMap() {
    }
}
