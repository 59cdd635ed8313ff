/*
 * A list iterator over either a SubList window or a RootList, chosen by the constructor and stored
 * in kind (0 for SubList, 1 for RootList); every method switches on it. cursor is the index next()
 * would return, lastReturned is the index last handed out by next() or previous() (or -1), and
 * expectedModCount is a snapshot of the modification count that next, previous, add, remove and
 * set compare before touching the list. add and remove refresh the snapshot after their own change
 * so the iterator stays usable.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

public final class CollectionListIterator implements ListIterator, IndexedCollection {
	public final int kind;
	public final BaseCollection collection;
	public int cursor;
	public int lastReturned;
	public int expectedModCount;

	public CollectionListIterator(RootList collection, int cursor) {
		kind = 1;
		this.collection = collection;
		this.cursor = cursor;
		lastReturned = -1;
		expectedModCount = RootList.modCount(collection);
	}

	/**
	 * Compares the snapshot with the count of the parent root list, so a change to the parent
	 * after the snapshot throws ConcurrentModificationException.
	 */
	public void checkSubListModCount() {
		if (RootList.modCount(((SubList) collection).parent) != expectedModCount) {
			throw new ConcurrentModificationException();
		}
	}

	/**
	 * Inserts at cursor and moves past it, so next() is unaffected and previous() would return the
	 * new element; e.g. cursor 2 inserts at index 2 and becomes 3. Clearing lastReturned means
	 * remove or set need another next() or previous() first.
	 */
	@Override
	public final void add(Object element) {
		int kind = this.kind;
		BaseCollection collection = this.collection;
		switch (kind) {
			case 0:
				{
					checkSubListModCount();
					SubList subList = (SubList) collection;
					subList.add(cursor++, element);
					lastReturned = -1;
					expectedModCount = SubList.modCount(subList);
					return;
				}
			default:
				{
					checkModCount();
					RootList rootList = (RootList) collection;
					rootList.add(cursor++, element);
					lastReturned = -1;
					expectedModCount = RootList.modCount(rootList);
					return;
				}
		}
	}

	public void checkModCount() {
		if (RootList.modCount((RootList) collection) != expectedModCount) {
			throw new ConcurrentModificationException();
		}
	}

	@Override
	public final boolean hasNext() {
		int kind = this.kind;
		boolean result = false;
		BaseCollection collection = this.collection;
		switch (kind) {
			case 0:
				return cursor < ((SubList) collection).size ? true : result;
			default:
				return cursor < ((RootList) collection).size ? true : result;
		}
	}

	@Override
	public final boolean hasPrevious() {
		switch (kind) {
			case 0:
				return cursor > 0;
			default:
				return cursor > 0;
		}
	}

	/**
	 * On a SubList the index is shifted by offset into the shared backing array, e.g. offset 4 and
	 * cursor 1 read array[5]; at or past size it calls Preconditions.throwNoSuchElement instead of
	 * reading.
	 */
	@Override
	public final Object next() {
		int kind = this.kind;
		Object value = null;
		BaseCollection collection = this.collection;
		switch (kind) {
			case 0:
				{
					checkSubListModCount();
					int cursor = this.cursor;
					SubList subList = (SubList) collection;
					if (cursor < subList.size) {
						this.cursor = cursor + 1;
						lastReturned = cursor;
						value = subList.array[subList.offset + cursor];
					} else {
						Preconditions.throwNoSuchElement();
					}
					return value;
				}
			default:
				{
					checkModCount();
					int cursor = this.cursor;
					RootList rootList = (RootList) collection;
					if (cursor < rootList.size) {
						this.cursor = cursor + 1;
						lastReturned = cursor;
						value = rootList.array[cursor];
					} else {
						Preconditions.throwNoSuchElement();
					}
					return value;
				}
		}
	}

	@Override
	public final int nextIndex() {
		switch (kind) {
			case 0:
				return cursor;
			default:
				return cursor;
		}
	}

	/**
	 * Steps back before reading, so previous() right after next() returns the same element.
	 */
	@Override
	public final Object previous() {
		int kind = this.kind;
		Object value = null;
		BaseCollection collection = this.collection;
		switch (kind) {
			case 0:
				{
					checkSubListModCount();
					int cursor = this.cursor;
					if (cursor > 0) {
						cursor--;
						this.cursor = cursor;
						lastReturned = cursor;
						SubList subList = (SubList) collection;
						value = subList.array[subList.offset + cursor];
					} else {
						Preconditions.throwNoSuchElement();
					}
					return value;
				}
			default:
				{
					checkModCount();
					int cursor = this.cursor;
					if (cursor > 0) {
						cursor--;
						this.cursor = cursor;
						lastReturned = cursor;
						value = ((RootList) collection).array[cursor];
					} else {
						Preconditions.throwNoSuchElement();
					}
					return value;
				}
		}
	}

	/**
	 * Always cursor - 1, so at the start it reports -1.
	 */
	@Override
	public final int previousIndex() {
		int index;
		switch (kind) {
			case 0:
				index = cursor;
				break;
			default:
				index = cursor;
				break;
		}
		index--;
		return index;
	}

	/**
	 * Deletes the element at lastReturned and puts cursor on that index: after next() returned
	 * index 2 (cursor 3) the cursor drops to 2, so the element that slid into slot 2 comes next.
	 * With lastReturned at -1, DebugLogger.fail is called instead.
	 */
	@Override
	public final void remove() {
		int kind = this.kind;
		BaseCollection collection = this.collection;
		switch (kind) {
			case 0:
				{
					SubList subList = (SubList) collection;
					checkSubListModCount();
					int lastReturned = this.lastReturned;
					if (lastReturned != -1) {
						subList.removeAt(lastReturned);
						cursor = this.lastReturned;
						this.lastReturned = -1;
						expectedModCount = SubList.modCount(subList);
					} else {
						DebugLogger.fail("Call next() or previous() before removing element from the iterator.");
					}
					return;
				}
			default:
				{
					RootList rootList = (RootList) collection;
					checkModCount();
					int lastReturned = this.lastReturned;
					if (lastReturned != -1) {
						rootList.removeAt(lastReturned);
						cursor = this.lastReturned;
						this.lastReturned = -1;
						expectedModCount = RootList.modCount(rootList);
					} else {
						DebugLogger.fail("Call next() or previous() before removing element from the iterator.");
					}
					return;
				}
		}
	}

	/**
	 * Unlike add and remove, leaves cursor, lastReturned and the snapshot unchanged, so set can
	 * repeat after one next().
	 */
	@Override
	public final void set(Object element) {
		int kind = this.kind;
		BaseCollection collection = this.collection;
		switch (kind) {
			case 0:
				{
					checkSubListModCount();
					int lastReturned = this.lastReturned;
					if (lastReturned != -1) {
						((SubList) collection).set(lastReturned, element);
					} else {
						DebugLogger.fail("Call next() or previous() before replacing element from the iterator.");
					}
					return;
				}
			default:
				{
					checkModCount();
					int lastReturned = this.lastReturned;
					if (lastReturned != -1) {
						((RootList) collection).set(lastReturned, element);
					} else {
						DebugLogger.fail("Call next() or previous() before replacing element from the iterator.");
					}
					return;
				}
		}
	}

	public CollectionListIterator(SubList collection, int cursor) {
		kind = 0;
		this.collection = collection;
		this.cursor = cursor;
		lastReturned = -1;
		expectedModCount = SubList.modCount(collection);
	}
}
