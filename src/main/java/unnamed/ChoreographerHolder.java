package unnamed;

import android.view.Choreographer;

/** The frame clock of the thread that made it. */
public final class ChoreographerHolder {
    public final Object choreographer = Choreographer.getInstance();
}
