package unnamed;

import android.os.Bundle;

/**
 * A callback by kind with its two arguments: kind 14 is the results screen's anonymous report
 * callback (activity, and the start time array), the ReportCallback that the report task hands
 * on. onEvent keeps the last analytics event.
 */
public class Callback extends ReportCallback {
    public final Object activity;
    public final Object fragment;
    public final Object payload;
    public final Object startTimes;
    public final Object target;
    public String lastEvent;

    public Callback(int kind, Object first, Object second) {
        super(kind);
        this.activity = first;
        this.fragment = first;
        this.payload = second;
        this.startTimes = second;
        this.target = second;
    }

    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        lastEvent = name;
    }
}
