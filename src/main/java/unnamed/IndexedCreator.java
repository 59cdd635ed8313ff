/*
 * Recreates parcelables by index: index 4 reads a BundleParcelable from the parcel with the given
 * class loader. Any other index throws IllegalStateException, both when reading and when making
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates parcelables from a parcel with the given class loader; index 4 makes BundleParcelable. */
public final class IndexedCreator implements Parcelable.ClassLoaderCreator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (index == 4) {
            return new BundleParcelable(parcel, loader);
        }
        throw new IllegalStateException("No parcelable of index " + index);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Passes a null class loader on to the two-argument form, so both paths make the same
        // object.
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        if (index == 4) {
            return new BundleParcelable[size];
        }
        throw new IllegalStateException("No parcelable of index " + index);
    }
}
