package unnamed;

import java.util.ArrayList;

/** Byte arrays kept for reuse, up to maxSize bytes in all. */
public class ArrayPool {
    public final int maxSize;
    public final ArrayList<byte[]> arrays = new ArrayList<>();
    public int currentSize;

    public ArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A kept array of at least size bytes, or a new one. */
    public synchronized byte[] get(int size) {
        for (int i = 0; i < arrays.size(); i++) {
            byte[] array = arrays.get(i);
            if (array.length >= size) {
                arrays.remove(i);
                currentSize -= array.length;
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        if (array.length <= maxSize / 2) {
            arrays.add(array);
            currentSize += array.length;
            while (currentSize > maxSize) {
                currentSize -= arrays.remove(0).length;
            }
        }
    }
}
