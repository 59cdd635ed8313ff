/*
 * Iterates the mapper's collection and applies mapper.function to each element only when next is
 * called, one element at a time; remove always throws.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyMappingIterator implements Iterator, IndexedCollection {
   public final MappedCollection mapper;
   public final Iterator iterator;

   public ReadOnlyMappingIterator(MappedCollection mapper) {
      this.mapper = mapper;
      this.iterator = mapper.collection.iterator();
   }

   @Override
   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   @Override
   public final Object next() {
      return this.mapper.function.invoke(this.iterator.next());
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
