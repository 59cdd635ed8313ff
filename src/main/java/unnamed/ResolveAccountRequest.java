/*
 * A parcelable request that carries an account, an account accessor binder that may be null, a
 * version code and two flags. equals compares the account and then the two accessors, each turned
 * into an interface from its binder. writeToParcel writes the five fields as numbered entries
 * inside one object.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountRequest extends BaseParcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new SafeParcelCreator(0);
    public final IBinder accountAccessor;
    public final AccountInfo account;
    public final int versionCode;
    public final boolean useDefaultAccount;
    public final boolean forceSave;

    public ResolveAccountRequest(int versionCode, IBinder accountAccessor, AccountInfo account, boolean useDefaultAccount, boolean forceSave) {
        super(0);
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.account = account;
        this.useDefaultAccount = useDefaultAccount;
        this.forceSave = forceSave;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolveAccountRequest)) {
            return false;
        }
        ResolveAccountRequest resolveAccountRequest = (ResolveAccountRequest) obj;
        // The account on this object is dereferenced directly, and the other request's account is
        // passed to its equals.
        if (!this.account.equals(resolveAccountRequest.account)) {
            return false;
        }
        AccountAccessorBinder ownAccessor;
        IBinder iBinder = this.accountAccessor;
        // A null binder gives a null accessor, and the other request's binder is handled the same
        // way below.
        if (iBinder == null) {
            ownAccessor = null;
        } else {
            int i = AccountAccessorStub.stubCode;
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            // If queryLocalInterface returns an AccountAccessorBinder, that local object is used.
            // Otherwise a new ServiceBinderProxy is made for the same descriptor.
            ownAccessor = queryLocalInterface instanceof AccountAccessorBinder ? (AccountAccessorBinder) queryLocalInterface : new ServiceBinderProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
        }
        AccountAccessorBinder otherAccessor = null;
        IBinder iBinder2 = resolveAccountRequest.accountAccessor;
        if (iBinder2 != null) {
            int i2 = AccountAccessorStub.stubCode;
            IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            otherAccessor = queryLocalInterface2 instanceof AccountAccessorBinder ? (AccountAccessorBinder) queryLocalInterface2 : new ServiceBinderProxy(iBinder2, "com.google.android.gms.common.internal.IAccountAccessor", 1);
        }
        // versionCode and both flags take no part in equality. Only the account and the two
        // accessors decide it.
        return ConstraintUtils.r(ownAccessor, otherAccessor);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value that beginObject returns is needed by finishObject to close the object.
        int it = ParcelWriter.beginObject(parcel, 20293);
        // Each int-sized field gets a header with its id and size 4 before its raw int, and
        // booleans are written as 1 or 0. For example, a true useDefaultAccount writes header (4,
        // 4) and then 1.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        // The binder and the account go through helpers that take their field ids 2 and 3, and i
        // is passed on as the parcelable flags.
        ParcelWriter.writeBinder(parcel, 2, this.accountAccessor);
        ParcelWriter.writeParcelable(parcel, 3, this.account, i);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.useDefaultAccount ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.forceSave ? 1 : 0);
        ParcelWriter.finishObject(parcel, it);
    }
}
