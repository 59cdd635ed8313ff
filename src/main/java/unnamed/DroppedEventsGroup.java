package unnamed;

import java.util.List;

/** The dropped events of one log source. */
public class DroppedEventsGroup {
    public static int defaultSize = 0;
    public final String logSource;
    public final List events;

    public DroppedEventsGroup(String logSource, List events) {
        this.logSource = logSource;
        this.events = events;
    }
}
