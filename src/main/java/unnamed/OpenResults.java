package unnamed;

/** A scenario screen event: show the results screen. */
public final class OpenResults implements PageAction {
    public static final OpenResults INSTANCE = new OpenResults();
}
