/*
 * Packs each parameter into a Bundle by its runtime type, then logs that Bundle under the event
 * name.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs an analytics event with named parameters. */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static void log(FirebaseAnalytics analytics, String name, EventParam... params) {
        Bundle bundle = new Bundle();
        for (EventParam param : params) {
            Object value = param.value;
            // Double and Float are stored as double, any other Number as long (a BigDecimal of 2.9
            // becomes 2), and everything else, null included, as its String.valueOf text, so null
            // becomes "null".
            if (value instanceof Double || value instanceof Float) {
                bundle.putDouble(param.name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                bundle.putLong(param.name, ((Number) value).longValue());
            } else {
                bundle.putString(param.name, String.valueOf(value));
            }
        }
        analytics.logEvent(name, bundle);
    }
}
