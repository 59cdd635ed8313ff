/*
 * Holds a view's saved state: the superclass's Parcelable first, then whatever a subclass writes
 * after calling writeToParcel, with EMPTY_STATE marking a superclass that saved nothing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of a view: the state of its superclass, then its own fields. */
public abstract class SavedStateBase implements Parcelable {
    public static final SavedStateBase EMPTY_STATE = new SavedStateBase() {
    };

    public final Parcelable superState;

    private SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so a null superState is written and read back as
        // EMPTY_STATE.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedStateBase(Parcel parcel) {
        this(parcel, null);
    }

    public SavedStateBase(Parcel parcel, ClassLoader classLoader) {
        Parcelable state = parcel.readParcelable(classLoader);
        // A null read from the parcel becomes EMPTY_STATE, never null.
        this.superState = state != null ? state : EMPTY_STATE;
    }

    public final Parcelable getSuperState() {
        return superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
    }
}
