/*
 * Holds a shared NO_OWNER decision value and creates new SimpleMutex instances.
 */
package unnamed;

public abstract class LockUtils {
    public static final DecisionValue noOwner = new DecisionValue("NO_OWNER", 2);

    public static SimpleMutex newLock() {
        return new SimpleMutex(false);
    }
}
