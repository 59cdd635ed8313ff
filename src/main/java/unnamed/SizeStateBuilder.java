package unnamed;

import android.os.Parcel;

/** Builds a ParcelableSizeState; adjustWidth and adjustHeight are its two flags. */
public final class SizeStateBuilder extends Options {
    public boolean adjustWidth;
    public boolean adjustHeight;

    /** The base fields come first in the parcel; the base writes none. */
    public SizeStateBuilder(Parcel parcel) {
    }

    public ParcelableBase build() {
        isFirstFlag = adjustWidth;
        isSecondFlag = adjustHeight;
        return new ParcelableSizeState(this);
    }
}
