package unnamed;

import java.util.ArrayList;

/**
 * The text result of a document: its fields, one ChipData each. groups is the same list under
 * the name the capture screen adds to.
 */
public final class ExtraEntry {
    public final ArrayList fields = new ArrayList();
    public final ArrayList groups = fields;
}
