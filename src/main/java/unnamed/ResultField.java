package unnamed;

/** One value of a text field: its text, field type, source and the field it belongs to. */
public class ResultField {
    public int fieldType;
    public int sourceType;
    public String value = "";
    public ChipData parent;
}
