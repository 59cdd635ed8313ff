/*
 * Copyable holder of an ImageConfig. Object.clone makes a shallow copy, so a clone shares the same
 * settings object.
 */
package unnamed;

public final class SnapshotConfig implements Cloneable {

    public ImageConfig settings;

    @Override
    public final SnapshotConfig clone() {
        try {
            return (SnapshotConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not reached.
            Assertions.fail(e);
            return null;
        }
    }
}
