package unnamed;

/** An action the user can choose, with its details. */
public final class ActionEntry {
    public ActionDetails details;
}
