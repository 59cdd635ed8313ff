package unnamed;

/** The face core's reply statuses: 1 done, 4 failed, 7 licence refused. */
public final class CoreStatus {
    public static final int OK = 1;
    public static final int FAILED = 4;
    public static final int NO_LICENSE = 7;

    private CoreStatus() {
    }

    public static int code(int status) {
        return status;
    }
}
