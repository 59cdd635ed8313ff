package unnamed;

/**
 * A view that takes content the keyboard commits, such as an image.
 */
public interface ViewCompatHelperDelegate {
}
