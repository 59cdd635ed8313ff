package unnamed;

import java.util.List;

/** A list of a message's string field, whose entries may still be held as bytes. */
public interface ReadableList extends List {
}
