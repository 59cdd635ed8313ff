package unnamed;

/** An event of the main screen that its scenario fragment acts on, such as opening a page. */
public interface PageAction {
}
