package unnamed;

/** One field of the results: its type, value, the text shown for it and its page. */
public class DataField {
    public int type;
    public String value;
    public String text;
    public int page;
}
