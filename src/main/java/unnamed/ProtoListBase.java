package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/** Base of the protobuf list fields: a frozen list refuses changes. */
public abstract class ProtoListBase extends AbstractList implements ProtoList {
    public boolean mutable = true;

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public List mutableCopy() {
        return Collections.unmodifiableList(this);
    }
}
