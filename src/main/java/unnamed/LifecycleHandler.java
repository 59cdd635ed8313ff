/*
 * A LifecycleAware subtype that declares no members of its own.
 */
package unnamed;

public interface LifecycleHandler extends LifecycleAware {
}
