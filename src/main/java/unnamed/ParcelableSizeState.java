/*
 * Parcelable state holding optional width and height plus two flags, built from Options. Sizes
 * that are not positive are kept as null and are written as -1 when parcelled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSizeState extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableSizeState> CREATOR = new ParcelCreator(19);
    public final Float height;
    public final boolean isFirstFlag;
    public final boolean isSecondFlag;
    public final Float width;

    public ParcelableSizeState(Options options) {
        super(options);
        Float f = null;
        float f2 = options.width;
        // A width of 0 or less becomes null, so for example 0 and -5 are both treated as unset.
        this.width = f2 > 0.0f ? Float.valueOf(f2) : f;
        float f3 = options.height;
        this.height = f3 > 0.0f ? Float.valueOf(f3) : f;
        this.isFirstFlag = options.isFirstFlag;
        this.isSecondFlag = options.isSecondFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The base fields are written first. The reading side must take the values in this same
        // order: base, width, height, then the two flags.
        super.writeToParcel(parcel, i);
        Float f = this.width;
        // -1 stands in the parcel for a null size, so a stored width of null is written as -1.0.
        float f2 = -1.0f;
        if (f == null) {
            f = Float.valueOf(-1.0f);
        }
        parcel.writeFloat(f.floatValue());
        Float f3 = this.height;
        if (f3 != null) {
            f2 = f3.floatValue();
        }
        parcel.writeFloat(f2);
        // The flags are written as the strings "true" or "false", not as parcel booleans.
        parcel.writeString(String.valueOf(this.isFirstFlag));
        parcel.writeString(String.valueOf(this.isSecondFlag));
    }
}
