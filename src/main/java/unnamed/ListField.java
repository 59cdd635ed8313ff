package unnamed;

import java.util.List;

/** A repeated field of a parsed message. */
public interface ListField extends List {
}
