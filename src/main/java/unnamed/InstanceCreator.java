package unnamed;

/**
 * Makes a new instance of a type, ready to have its fields set.
 */
public interface InstanceCreator {
    Object construct();
}
