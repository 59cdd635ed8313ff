/*
 * Rebuilds SavedStateWrapper objects from a parcel for the Parcelable machinery: both
 * createFromParcel forms build a SavedStateWrapper, the form without a class loader passing null,
 * and newArray sizes a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads saved view states from a parcel; kind 6 is a SavedStateWrapper. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedStateWrapper(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavedStateWrapper(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedStateWrapper[size];
    }
}
