/*
 * Base for transitions with started and finished flags; the default prepare hooks only reject null
 * arguments through getClass(), leaving startTransition and endTransition to subclasses.
 */
package unnamed;

import android.transition.TransitionValues;
import android.view.ViewGroup;

public abstract class TransitionBase {
	public boolean started;
	public boolean finished;

	public void prepareTransition(TransitionValues values, ViewGroup group) {
		values.getClass();
		group.getClass();
	}

	public void onPrepare(ViewGroup group) {
		group.getClass();
	}

	public abstract void startTransition(ViewGroup group);
	public abstract void endTransition(ViewGroup group);
}
