package unnamed;

/** A validity check of a text field: the source it is for and its status. */
public class StatusEntry {
    public int key;
    public int status = 2;
}
