package unnamed;

/**
 * The base of the app's view placeholders.
 */
public class ViewBase {
}
