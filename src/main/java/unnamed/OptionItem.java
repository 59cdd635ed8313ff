package unnamed;

import java.util.ArrayList;

/** A check of the authenticity results: its type, the group it belongs to and its parts. */
public final class OptionItem {
    public int type;
    public int groupId;
    public final ArrayList children = new ArrayList();
}
