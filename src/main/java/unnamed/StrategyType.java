package unnamed;

/** How a lazy value guards its computation: a lock, a publication race, or none. */
public enum StrategyType {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
