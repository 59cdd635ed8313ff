/*
 * Passes each event's category, action, time and value to AnalyticsUtils with the stored context,
 * and holds a ResultUnit wrapping a SwitchedSupplier bound to this logger.
 */
package unnamed;

import android.content.Context;

public final class EventLogger {
    public final Context context;
    public final ResultUnit lazyHelper;

    public EventLogger(Context context) {
        this.context = context;
        this.lazyHelper = new ResultUnit(new SwitchedSupplier(0, this));
    }

    public final void logEvent(String category, String action, int value, long eventTime) {
        AnalyticsUtils.postEventWithTime(this.context, category, action, eventTime, value);
    }
}
