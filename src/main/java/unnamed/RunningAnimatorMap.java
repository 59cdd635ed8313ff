package unnamed;

import java.util.HashMap;

/**
 * The animators of a transition that still run, each with what it animates.
 */
public final class RunningAnimatorMap extends HashMap {
}
