package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The groups of authenticity checks of a document. */
public final class GroupList {
    public List groups = new ArrayList();
}
