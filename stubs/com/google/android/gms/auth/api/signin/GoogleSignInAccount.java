// Stand-in for Play services' signed-in account, as carried in a parcel; sign-in is not rebuilt.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.DeviceUtils;
import unnamed.ParcelCreator;

/**
 * The values are public fields with no getters, unlike the Play services account, which keeps them
 * private and exposes them through getters such as getEmail.
 */
public class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new ParcelCreator(24);

    public final int versionCode;
    public final String id;
    public final String token;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTime;
    public final String obfuscatedId;
    public final List scopes;
    public final String idToken;
    public final String familyName;

    public GoogleSignInAccount(int versionCode, String id, String token, String email, String displayName, Uri photoUrl,
            String serverAuthCode, long expirationTime, String obfuscatedId, List scopes, String idToken, String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.token = token;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTime = expirationTime;
        this.obfuscatedId = obfuscatedId;
        this.scopes = scopes;
        this.idToken = idToken;
        this.familyName = familyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The tagged layout that ParcelCreator kind 24 reads: ids 1 to 12 in constructor order. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = DeviceUtils.beginHeader(parcel, 20293);
        int field = DeviceUtils.beginHeader(parcel, 1);
        parcel.writeInt(versionCode);
        DeviceUtils.finishHeader(parcel, field);
        DeviceUtils.writeString(parcel, 2, id);
        DeviceUtils.writeString(parcel, 3, token);
        DeviceUtils.writeString(parcel, 4, email);
        DeviceUtils.writeString(parcel, 5, displayName);
        if (photoUrl != null) {
            field = DeviceUtils.beginHeader(parcel, 6);
            photoUrl.writeToParcel(parcel, flags);
            DeviceUtils.finishHeader(parcel, field);
        }
        DeviceUtils.writeString(parcel, 7, serverAuthCode);
        field = DeviceUtils.beginHeader(parcel, 8);
        parcel.writeLong(expirationTime);
        DeviceUtils.finishHeader(parcel, field);
        DeviceUtils.writeString(parcel, 9, obfuscatedId);
        if (scopes != null) {
            field = DeviceUtils.beginHeader(parcel, 10);
            parcel.writeTypedList(scopes);
            DeviceUtils.finishHeader(parcel, field);
        }
        DeviceUtils.writeString(parcel, 11, idToken);
        DeviceUtils.writeString(parcel, 12, familyName);
        DeviceUtils.finishHeader(parcel, start);
    }
}
