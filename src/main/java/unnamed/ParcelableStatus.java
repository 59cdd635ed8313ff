/*
 * Writes a status record into a Parcel as a header-framed object. writeToParcel opens an object
 * header, writes each field under its own numbered field header with its byte size, and then
 * closes the object using the position returned by the opening call. Reading back is left to the
 * shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatus extends ParcelableBase {
   public static final Parcelable.Creator<ParcelableStatus> CREATOR = new IndexedParcelCreator(1);
   public int statusCode;
   public int count;
   public int flags;
   public long timeMillis;
   public int sequence;

   @Override
   public final void writeToParcel(Parcel parcel, int parcelFlags) {
      // The returned start position must reach finishObjectHeader at the end, and every field is
      // written between the two calls.
      int start = DeviceUtils.beginObjectHeader(parcel, 20293);
      int value = this.statusCode;
      DeviceUtils.writeHeader(parcel, 2, 4);
      parcel.writeInt(value);
      value = this.count;
      DeviceUtils.writeHeader(parcel, 3, 4);
      parcel.writeInt(value);
      value = this.flags;
      DeviceUtils.writeHeader(parcel, 4, 4);
      parcel.writeInt(value);
      long time = this.timeMillis;
      // The timestamp is the only 8-byte field; the other four are 4-byte ints. Field ids 2 to 6
      // are written in ascending order.
      DeviceUtils.writeHeader(parcel, 5, 8);
      parcel.writeLong(time);
      value = this.sequence;
      DeviceUtils.writeHeader(parcel, 6, 4);
      parcel.writeInt(value);
      DeviceUtils.finishObjectHeader(parcel, start);
   }

   public ParcelableStatus(int code) {
      super(code);
   }
}
