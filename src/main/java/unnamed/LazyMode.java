package unnamed;

/** How a lazy value guards its computation. */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
