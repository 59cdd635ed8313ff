package unnamed;

/** How much is logged, from the most to the least; a message at or above the set level is written. */
public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
