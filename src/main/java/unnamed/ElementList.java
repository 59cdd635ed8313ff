package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A list of result entries. */
public class ElementList {
    public List items = new ArrayList();
}
