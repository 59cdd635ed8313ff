/*
 * The Parcelable form of a named back stack: its fragment tags and its BackStackRecordData
 * entries. writeToParcel writes the tags first, then the records, and the parcel constructor must
 * read them in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A saved named back stack: the tags of its fragments and its entries. */
public final class BackStackData implements Parcelable {
    public static final Parcelable.Creator<BackStackData> CREATOR = new ParcelCreator(4);
    public final ArrayList<String> fragmentTags;
    public final List<BackStackRecordData> records;

    public BackStackData(ArrayList<String> fragmentTags, List<BackStackRecordData> records) {
        this.fragmentTags = fragmentTags;
        this.records = records;
    }

    public BackStackData(Parcel parcel) {
        this.fragmentTags = parcel.createStringArrayList();
        // Records are read through BackStackRecordData.CREATOR, matching writeTypedList on the
        // write side, which marks each element so null entries survive the round trip.
        this.records = parcel.createTypedArrayList(BackStackRecordData.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(fragmentTags);
        parcel.writeTypedList(records);
    }
}
