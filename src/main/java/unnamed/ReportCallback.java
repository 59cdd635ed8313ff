package unnamed;

/**
 * A small state object used in several places: the core's start paths (applicationPath,
 * storagePath), a transfer's pending bytes (buffer), the results screen that a report is for
 * (host), and a read of a Google services setting by name, which has no provider here and so
 * gives null. {@link Callback} is the report's callback under its other name.
 */
public class ReportCallback {
    public final int kind;
    public Object owner;
    public String name;
    public boolean flag;
    public byte[] buffer;
    public Object applicationPath;
    public Object storagePath;
    public Object host;

    public ReportCallback(int kind) {
        this.kind = kind;
    }

    public ReportCallback(Object owner, String name, int kind, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.flag = flag;
    }

    /** The Google services value of name: no such service runs here. */
    public final Object execute() {
        return null;
    }
}
