package unnamed;

import java.util.HashMap;

/** The last scan's result and what its checks showed: counts, mixed groups and repeated keys. */
public final class LastScanState {
    public static PageResult2 lastResult;
    public static boolean hasCount;
    public static boolean hasMixedGroups;
    public static final HashMap<Object, Boolean> repeatedKeys = new HashMap<>();

    private LastScanState() {
    }
}
