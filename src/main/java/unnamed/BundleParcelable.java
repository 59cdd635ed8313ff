/*
 * Wraps a Bundle so it can travel inside a Parcel. writeToParcel writes the bundle, and the parcel
 * constructor reads it back and can attach a class loader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable implements Parcelable {
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.bundle);
    }

    public BundleParcelable(Parcel parcel, ClassLoader classLoader) {
        Bundle bundle = parcel.readBundle();
        this.bundle = bundle;
        // The loader is set only when one is given and the bundle read back is non-null.
        if (classLoader != null && bundle != null) {
            bundle.setClassLoader(classLoader);
        }
    }

    public static final Creator<BundleParcelable> CREATOR = new IndexedCreator(4);
}
