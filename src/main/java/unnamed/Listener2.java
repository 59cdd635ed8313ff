package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * A face view's fade listener: the fade needs nothing done at its start or end.
 */
public final class Listener2 extends AnimatorListenerAdapter {
}
