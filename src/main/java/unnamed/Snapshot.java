package unnamed;

import java.util.LinkedHashMap;

/** A cache's entries, in access order (least recently used first). */
public class Snapshot {
    public final LinkedHashMap entries = new LinkedHashMap(0, 0.75f, true);
}
