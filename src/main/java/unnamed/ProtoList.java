package unnamed;

import java.util.List;

/** A list field of a protobuf message. */
public interface ProtoList extends List {
    /** A mutable copy with room for capacity elements. */
    ProtoList subList(int capacity);

    /** The list as its message keeps it once frozen. */
    List mutableCopy();
}
