package unnamed;

import java.util.Iterator;

/** A lazily evaluated sequence of values. */
public interface Flow2 {
    Iterator iterator();
}
