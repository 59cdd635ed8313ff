/*
 * Records an action's id, flags and type with one PendingIntent, the second intent argument;
 * enabled starts false, and the two longs and the other intents are not kept.
 */
package unnamed;

import android.app.PendingIntent;

public final class ActionIntents {
    public final int flags;
    public final int id;
    public boolean enabled = false;
    public final PendingIntent pending;
    public final int type;

    public ActionIntents(int id, int flags, int type, long firstValue, long secondValue, PendingIntent firstIntent, PendingIntent pending, PendingIntent thirdIntent, PendingIntent fourthIntent) {
        this.id = id;
        this.flags = flags;
        this.type = type;
        this.pending = pending;
    }
}
