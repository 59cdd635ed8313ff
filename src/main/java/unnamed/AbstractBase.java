package unnamed;

/** Base of CommonBase. */
public abstract class AbstractBase {
}
