/*
 * Read-only Collection view over an Object array. Lookups scan the array linearly through
 * ArrayUtils.indexOf. All six mutating methods throw UnsupportedOperationException. Size and
 * emptiness come from the array length. toArray can hand out the backing array itself only when
 * exposeArray allows it and the array's runtime type is exactly Object[].
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ImmutableArrayList implements Collection, IndexedCollection {
    public final Object[] array;
    /**
     * When true, toArray may return the backing array without copying, so writes by the caller
     * show up in this collection.
     */
    public final boolean exposeArray;

    public ImmutableArrayList(Object[] array, boolean z) {
        // getClass() on a null array throws NullPointerException, so the instance is never built
        // around a null array.
        array.getClass();
        this.array = array;
        this.exposeArray = z;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] objArr = this.array;
        objArr.getClass();
        // A non-negative index from indexOf means the element was found.
        if (ArrayUtils.indexOf(objArr, obj) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        // An empty argument is always contained, with no scan of the array.
        if (collection.isEmpty()) {
            return true;
        }
        // Stops at the first element that is absent, returning false without checking the rest.
        for (Object obj : (Iterable) collection) {
            Object[] objArr = this.array;
            objArr.getClass();
            if (ArrayUtils.indexOf(objArr, obj) >= 0) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        if (this.array.length == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        Object[] objArr = this.array;
        objArr.getClass();
        return new ArrayIterator(objArr);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.array.length;
    }

    @Override
    public final Object[] toArray() {
        Object[] objArr = this.array;
        objArr.getClass();
        // An array created as String[] is copied even when exposeArray is true. Handing it out
        // would let a caller store a non-String Object and get an ArrayStoreException.
        if (this.exposeArray && objArr.getClass().equals(Object[].class)) {
            return objArr;
        }
        // The copy is created with runtime type Object[], whatever type the backing array had.
        Object[] copyOf2 = Arrays.copyOf(objArr, objArr.length, Object[].class);
        copyOf2.getClass();
        return copyOf2;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return GeneralUtils.toTypedArray(this, objArr);
    }
}
