package unnamed;

/**
 * The lifecycle registry of a jt0 owner.
 */
public class lt0 extends LifecycleRegistry {
    public lt0(jt0 owner) {
        super(owner);
    }
}
