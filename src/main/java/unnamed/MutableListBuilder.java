package unnamed;

import java.util.List;

/** A list being built; it becomes read-only once built. */
public interface MutableListBuilder extends List {
    int getSize();
}
