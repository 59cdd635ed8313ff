/*
 * Holds an ordered list of child nodes. Equality, hashing and iteration all come from that list,
 * and the node converts to a string only when it wraps exactly one child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeNode extends ValueNode implements Iterable {
    public final ArrayList children = new ArrayList();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof CompositeNode && ((CompositeNode) obj).children.equals(this.children));
    }

    @Override // unnamed.ValueNode
    public final String asString() {
        ArrayList arrayList = this.children;
        // A single child hands back its own asString; zero or several children go to
        // Assertions.fail, and null is returned only if that call comes back.
        if (arrayList.size() == 1) {
            return ((ValueNode) arrayList.get(0)).asString();
        }
        Assertions.fail();
        return null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.children.hashCode();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.children.iterator();
    }
}
