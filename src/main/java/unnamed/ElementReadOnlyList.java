/*
 * Read-only, random-access list over an Element array; size and get read the array directly.
 */
package unnamed;

import java.util.RandomAccess;

public final class ElementReadOnlyList extends BaseReadOnlyList implements RandomAccess {
    public final Element[] elements;
    public final int[] positions;

    public ElementReadOnlyList(Element[] elements, int[] positions) {
        super(0);
        this.elements = elements;
        this.positions = positions;
    }

    @Override
    public final boolean contains(Object obj) {
        // Objects that are not Element return false or -1 before the typed base-class search runs,
        // here and in both index lookups.
        return !(obj instanceof Element) ? false : super.contains((Element) obj);
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final Object get(int i) {
        return this.elements[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return !(obj instanceof Element) ? -1 : super.indexOf((Element) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj instanceof Element) ? -1 : super.lastIndexOf((Element) obj);
    }
}
