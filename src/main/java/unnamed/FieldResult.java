package unnamed;

/** The outcome of one check of a page: its type and status. */
public class FieldResult {
    public int type;
    public int status = 2;
}
