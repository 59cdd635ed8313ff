/*
 * Saved-state parcel type that adds one nested Parcelable after the base state. writeToParcel and
 * the parcel constructor must keep the same order, base fields first and then savedParcelable, or
 * reading gets out of step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateWrapper extends SavedStateBase {

    public static final Parcelable.Creator<SavedStateWrapper> CREATOR = new SavedStateCreator(6);
    public Parcelable savedParcelable;

    public SavedStateWrapper(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.savedParcelable, 0);
    }

    public SavedStateWrapper(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // When no loader is given, SavedStateHost's class loader is used to read the nested
        // parcelable.
        if (classLoader == null) {
            classLoader = SavedStateHost.class.getClassLoader();
        }
        this.savedParcelable = parcel.readParcelable(classLoader);
    }
}
