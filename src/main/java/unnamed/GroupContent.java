package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks of one authenticity group of a document, such as its portrait comparisons.
 */
public final class GroupContent {
    public final int type;
    public final List<ConfigBase> fields;

    public GroupContent(int type, List<ConfigBase> fields) {
        this.type = type;
        this.fields = fields != null ? fields : new ArrayList<>();
    }
}
