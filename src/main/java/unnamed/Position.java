package unnamed;

/** Where a row sits in its settings group; it picks the row's rounded corners. */
public enum Position {
    TOP,
    MIDDLE,
    BOTTOM,
    SINGLE
}
