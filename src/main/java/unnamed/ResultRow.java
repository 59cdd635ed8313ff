package unnamed;

import java.util.List;

/** A text field of the results: its type, language, status and values from each source. */
public final class ResultRow {
    public boolean expanded;
    public int fieldType;
    public int status;
    public int lcid;
    public List values;

    /** The value read from the given source, or null. */
    public final ResultField getField(int sourceType) {
        for (Object value : values) {
            if (((ResultField) value).sourceType == sourceType) {
                return (ResultField) value;
            }
        }
        return null;
    }
}
