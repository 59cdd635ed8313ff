/*
 * Sorted map that keeps its smallest keys in a binary-searched array of up to 16 entries and all
 * other keys in a TreeMap overflow. Every overflow key is larger than every array key. A put past
 * the array's end goes to overflow, a full array pushes its last entry out, and a removal pulls
 * the smallest overflow entry back into the array. Lookups try the array first, then overflow.
 * Once frozen is set, each mutator passes through checkMutable first.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class HybridSortedMap extends AbstractMap {
   public Object[] entries;
   /**
    * Starts as the shared empty map. overflowMap swaps in a TreeMap when one is first needed, and
    * from then on it stays a TreeMap even when emptied.
    */
   public Map overflow = Collections.EMPTY_MAP;
   public Map descendingOverflow = Collections.EMPTY_MAP;

   public boolean frozen;
   /**
    * Counts only the used array slots; size() adds the overflow's size.
    */
   public int size;

   @Override
   public boolean containsKey(final Object key) {
      Comparable k = (Comparable) key;
      return indexOf(k) >= 0 || overflow.containsKey(k);
   }

   @Override
   public Object get(final Object key) {
      Comparable k = (Comparable) key;
      int index = indexOf(k);
      return index >= 0 ? ((HybridEntry) entries[index]).value : overflow.get(k);
   }

   @Override
   public Object put(final Object key, final Object value) {
      return putEntry((Comparable) key, value);
   }

   public final Object putEntry(Comparable key, Object value) {
      checkMutable();
      int index = indexOf(key);
      if (index >= 0) return entryAt(index).setValue(value);

      checkMutable();
      if (entries == null) entries = new Object[16];

      // Example: with 16 entries and a key above all of them, indexOf gives -17, so index is 16
      // and the pair goes straight to overflow.
      if ((index = -(index + 1)) >= entries.length) return overflowMap().put(key, value);

      if (size == entries.length) {
         HybridEntry lastEntry = (HybridEntry) entries[size - 1];
         size--;
         // Move the last entry that doesn't fit into the entries array to the overflow map.
         overflowMap().put(lastEntry.key, lastEntry.value);
      }

      // The shift drops whatever sits in the last slot. When the array is full, that entry has
      // just been copied to overflow.
      System.arraycopy(entries, index, entries, index + 1, entries.length - index - 1);

      entries[index] = new HybridEntry(this, key, value);

      size++;
      return null;
   }

   @Override
   public void clear() {
      checkMutable();
      if (size != 0) {
         entries = null;
         size = 0;
      }

      if (!overflow.isEmpty()) overflow.clear();
   }

   @Override
   public Set entrySet() {
      if (entrySetView == null) entrySetView = new MapViewEntrySet(this, 2);

      return entrySetView;
   }

   public final Set overflowEntries() {
      return overflow.isEmpty() ? Collections.EMPTY_SET : overflow.entrySet();
   }

   @Override
   public int size() {
      return size + overflow.size();
   }

   public volatile MapViewEntrySet entrySetView;

   @Override
   public Object remove(final Object key) {
      checkMutable();

      Comparable k = (Comparable) key;
      final int index = indexOf(k);
      if (index >= 0) return removeAt(index);

      return overflow.isEmpty() ? null : overflow.remove(k);
   }

   public final Object removeAt(final int index) {
      checkMutable();
      Object value = entryAt(index).value;

      // After the gap is closed, the first overflow entry refills the freed last slot. It is the
      // smallest overflow key because overflow is a TreeMap, so the array stays full before
      // overflow is used.
      System.arraycopy(entries, index + 1, entries, index, size - index - 1);
      size--;
      if (!overflow.isEmpty()) {
         Iterator it = overflowMap().entrySet().iterator();
         Map.Entry shift = (Map.Entry) it.next();
         entries[size] = new HybridEntry(this, (Comparable) shift.getKey(), shift.getValue());
         size++;
         it.remove();
      }

      return value;
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) return true;

      if (!(o instanceof HybridSortedMap)) {
         return super.equals(o);
      }

      HybridSortedMap other = (HybridSortedMap) o;

      int size = size();
      int oSize = other.size();
      if (size != oSize) return false;

      // Equal array counts allow a slot-by-slot check, since both arrays hold their smallest keys
      // in order. Any other split falls back to comparing entry sets.
      if (this.size == other.size) {
         int mySize = this.size;
         for (int i = 0; i < mySize; i++) {
            if (!entryAt(i).equals(other.entryAt(i))) return false;
         }

         // entries beyond the array live in the overflow maps
         if (mySize != size) return overflow.equals(other.overflow);

         return true;
      }

      return entrySet().equals(other.entrySet());
   }

   @Override
   public int hashCode() {
      int hashCode = 0;
      int i = 0;
      for (int mySize = this.size; i < mySize; i++) {
         hashCode += entries[i].hashCode();
      }

      return overflow.size() > 0 ? hashCode + overflow.hashCode() : hashCode;
   }

   public final void checkMutable() {
      if (frozen) {
         Assertions.rejectMutation();
      }
   }

   public final SortedMap overflowMap() {
      checkMutable();

      // The instanceof test keeps an emptied TreeMap rather than building a new one.
      if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
         overflow = new TreeMap();
         descendingOverflow = ((TreeMap) overflow).descendingMap();
      }

      return (SortedMap) overflow;
   }

   public final HybridEntry entryAt(final int index) {
      if (index >= size) throw new ArrayIndexOutOfBoundsException(index);

      return (HybridEntry) entries[index];
   }

   /**
    * Returns the slot for key, or -(insertion point + 1) when the key is absent, as
    * Arrays.binarySearch does.
    */
   public final int indexOf(final Comparable key) {
      int high = size - 1;
      if (high >= 0) {
         // optimize for addition right at the end
         int cmp = key.compareTo(((HybridEntry) entries[high]).key);
         // A key above the last one returns -(size + 1) and skips the binary search.
         if (cmp > 0) return -(high + 1) - 1;

         if (cmp == 0) return high;
      }

      int low = 0;
      while (low <= high) {
         int mid = (low + high) / 2;
         int cmp = key.compareTo(((HybridEntry) entries[mid]).key);
         if (cmp < 0) high = mid - 1;
         else if (cmp > 0) low = mid + 1;
         else return mid;
      }

      return -(low + 1);
   }
}
