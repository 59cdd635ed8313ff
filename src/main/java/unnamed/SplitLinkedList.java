package unnamed;

/** A clock: the current time in milliseconds. */
public interface SplitLinkedList {
    long getTime();
}
