package unnamed;

/** How urgently a scheduled upload runs. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
