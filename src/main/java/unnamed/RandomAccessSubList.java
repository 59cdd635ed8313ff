/*
 * Read-only window over a range of another AbstractImmutableList. It maps each index by a fixed
 * offset and copies no elements.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends AbstractImmutableList implements RandomAccess {
   public final int length;
   public final int offset;
   public final AbstractImmutableList source;

   public RandomAccessSubList(AbstractImmutableList source, int fromIndex, int toIndex) {
      super(0);
      this.source = source;
      this.offset = fromIndex;
      DocReaderUtils.checkRangeIndexes(fromIndex, toIndex, source.getSize());
      this.length = toIndex - fromIndex;
   }

   @Override
   public final int getSize() {
      return this.length;
   }

   @Override
   public final Object get(int index) {
      int cachedSize = this.length;
      // An index out of range goes to ErrorLog.raise with the index and the size; null is returned
      // if that call returns.
      if (index >= 0 && index < cachedSize) {
         return this.source.get(this.offset + index);
      } else {
         ErrorLog.raise(ConfigEditor.formatMessage("index: ", ", size: ", index, cachedSize));
         return null;
      }
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      DocReaderUtils.checkRangeIndexes(fromIndex, toIndex, this.length);
      // Offsets are rebased onto the original source, so nested views do not chain. For example,
      // subList(1,3) of a view starting at 2 reads source indexes 3 and 4.
      return new RandomAccessSubList(this.source, this.offset + fromIndex, this.offset + toIndex);
   }
}
