package unnamed;

/**
 * The message cases of the face capture errors by error ordinal: the first 7 codes map to cases 1 to 7 in
 * order, any other code to no case.
 */
public final class FaceCaptureSwitchMap {
    public static final int[] ordinalMap = new int[64];

    static {
        for (int i = 0; i < 7; i++) {
            ordinalMap[i] = i + 1;
        }
    }

    private FaceCaptureSwitchMap() {
    }
}
