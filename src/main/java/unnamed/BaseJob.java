package unnamed;

/** A job whose completion is driven by its subclass. */
public abstract class BaseJob extends JobSupport {
    public BaseJob(boolean active) {
        super(active);
    }
}
