package unnamed;

import java.util.Iterator;

/** Elements that can be walked. */
public interface ElementSource {
    Iterator iterator();
}
