package unnamed;

/**
 * The message cases of the face match errors by error ordinal: the first 8 codes map to cases 1 to 8 in
 * order, any other code to no case.
 */
public final class EnumSwitchMap {
    public static final int[] ordinalMap = new int[64];

    static {
        for (int i = 0; i < 8; i++) {
            ordinalMap[i] = i + 1;
        }
    }

    private EnumSwitchMap() {
    }
}
