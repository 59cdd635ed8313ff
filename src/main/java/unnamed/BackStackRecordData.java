/*
 * Captures a FragmentTransaction as plain data: each operation's command and its fragment's tag,
 * plus the transaction's name and the given index. ops and fragmentTags are parallel, so entry i
 * of each describes operation i.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A saved back stack entry: its operations, the tags of their fragments, its name and index. */
public final class BackStackRecordData implements Parcelable {
    public static final Parcelable.Creator<BackStackRecordData> CREATOR = new ParcelCreator(3);
    public final int[] ops;
    public final ArrayList<String> fragmentTags;
    public final String name;
    public final int index;

    public BackStackRecordData(FragmentTransaction transaction, int index) {
        int size = transaction.ops.size();
        this.ops = new int[size];
        this.fragmentTags = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            FragmentTransaction.Op op = transaction.ops.get(i);
            ops[i] = op.cmd;
            // An operation without a fragment keeps a null tag, so positions stay aligned with
            // ops; three operations whose second has no fragment give tags [a, null, c].
            fragmentTags.add(op.fragment != null ? op.fragment.tag : null);
        }
        this.name = transaction.name;
        this.index = index;
    }

    /**
     * Fields are read in the order writeToParcel writes them: ops, tags, name, index. Changing the
     * order on one side only would misread every field after it.
     */
    public BackStackRecordData(Parcel parcel) {
        this.ops = parcel.createIntArray();
        this.fragmentTags = parcel.createStringArrayList();
        this.name = parcel.readString();
        this.index = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(ops);
        parcel.writeStringList(fragmentTags);
        parcel.writeString(name);
        parcel.writeInt(index);
    }
}
