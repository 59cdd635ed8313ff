/*
 * Immutable set holding exactly one element, answering every query from that single field.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSet {
  public final transient Object element;

  public SingletonImmutableSet(Object element) {
    this.element = element;
  }

  @Override
  public final boolean contains(Object target) {
    return this.element.equals(target);
  }

  @Override
  public final Iterator iterator() {
    return new SingletonIterator(this.element);
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final int hashCode() {
    // Equals the element's hash, matching the Set rule that a set's hash is the sum of its
    // elements' hashes.
    return this.element.hashCode();
  }

  @Override
  public final String toString() {
    final String text = this.element.toString();
    return "[" + text + ']';
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    // Writes only at index 0 and returns 1, the number of slots filled, so dst needs at least one
    // slot.
    dst[0] = this.element;
    return 1;
  }
}
