/*
 * Writes a staggered grid's saved state into a Parcel, and CREATOR reads it back. The order of the
 * writes is the format itself, so the reader must read the fields in exactly this order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The saved state of a staggered grid layout: anchor, span offsets and lookup, full-span items. */
public final class SpanSavedState extends ParcelableBase {
    public static final Parcelable.Creator<SpanSavedState> CREATOR = new ParcelCreator(17);
    public int anchorPosition;
    public int visibleAnchorPosition;
    public int spanOffsetsSize;
    public int[] spanOffsets;
    public int spanLookupSize;
    public int[] spanLookup;
    public boolean reverseLayout;
    public boolean anchorLayoutFromEnd;
    public boolean lastLayoutRtl;
    public List fullSpanItems;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(anchorPosition);
        parcel.writeInt(visibleAnchorPosition);
        parcel.writeInt(spanOffsetsSize);
        // An array is written only after a positive count. For example, spanOffsetsSize 3 is
        // followed by the array, while a count of 0 means no array follows.
        if (spanOffsetsSize > 0) {
            parcel.writeIntArray(spanOffsets);
        }
        parcel.writeInt(spanLookupSize);
        if (spanLookupSize > 0) {
            parcel.writeIntArray(spanLookup);
        }
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(reverseLayout ? 1 : 0);
        parcel.writeInt(anchorLayoutFromEnd ? 1 : 0);
        parcel.writeInt(lastLayoutRtl ? 1 : 0);
        parcel.writeList(fullSpanItems);
    }
}
