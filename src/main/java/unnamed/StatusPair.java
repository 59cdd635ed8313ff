package unnamed;

/** A comparison of a text field between two sources and its status. */
public class StatusPair {
    public int first;
    public int second;
    public int status = 2;
}
