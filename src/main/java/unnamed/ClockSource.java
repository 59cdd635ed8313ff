package unnamed;

/** Tells the time in milliseconds. */
public interface ClockSource {
    long getTime();
}
