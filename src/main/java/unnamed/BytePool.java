package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Three shapes under one name: a pool of up to maxSize byte arrays kept for reuse; the result of a
 * font fetch (status and the font families); and a dialog builder holding its params.
 */
public final class BytePool {
    public final int maxSize;
    public final ArrayList<byte[]> arrays = new ArrayList<>();
    public int status;
    public Object fonts;
    public Object params;

    public BytePool(int maxSize) {
        this.maxSize = maxSize;
    }

    public BytePool(int status, List fonts) {
        this.maxSize = 0;
        this.status = status;
        this.fonts = fonts;
    }

    public BytePool(Context context) {
        this.maxSize = 0;
        this.params = new DialogParams(context);
    }

    public synchronized void recycle(byte[] array) {
        if (array != null && arrays.size() < maxSize) {
            arrays.add(array);
        }
    }

    /** A kept array of exactly this size, or a new one. */
    public synchronized byte[] obtain(int size) {
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i).length == size) {
                return arrays.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void clear() {
        arrays.clear();
    }

    public AppDialog create() {
        return new AppDialog((DialogParams) params);
    }
}
