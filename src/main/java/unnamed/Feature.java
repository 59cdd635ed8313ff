/*
 * Parcelable name and version pair whose identity is the name plus the effective version, where a
 * version of -1 falls back to legacyVersion. equals, hashCode, toString and the version field of
 * writeToParcel all go through getVersion(), so features that resolve to the same number match.
 * The parcel form writes three numbered fields between beginObjectHeader and finishObjectHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class Feature extends BaseSafeParcelable {

   public static final Parcelable.Creator<Feature> CREATOR = new SafeParcelCreator(9);

   @NonNull
   public final String name;
   public final int legacyVersion;
   public final long version;

   public Feature(int legacyVersion, @NonNull String name, long version) {
      super(0);
      this.name = name;
      this.legacyVersion = legacyVersion;
      this.version = version;
   }

   /**
    * The default is CLIENT_TELEMETRY with version 1; because version is not -1, legacyVersion -1
    * is never used.
    */
   public Feature() {
      super(0);
      this.name = "CLIENT_TELEMETRY";
      this.version = 1L;
      this.legacyVersion = -1;
   }

   public long getVersion() {
      // For example, version -1 with legacyVersion 5 gives 5, and any other version is returned as
      // is.
      return this.version == -1L ? (long) this.legacyVersion : this.version;
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof Feature) {
         Feature other = (Feature) o;
         String otherName = other.name;
         if ((this.name != null && this.name.equals(otherName) || this.name == null && otherName == null) && this.getVersion() == other.getVersion()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      Long version = this.getVersion();
      // Hashes the effective version to match equals, so (legacy 5, version -1) and (legacy 0,
      // version 5) hash alike.
      return Arrays.hashCode(new Object[]{this.name, version});
   }

   @NonNull
   @Override
   public String toString() {
      ImageList helper = new ImageList(this);
      helper.add(this.name, "name");
      helper.add(this.getVersion(), "version");
      return helper.toString();
   }

   @Override
   public void writeToParcel(@NonNull Parcel dest, int flags) {
      int start = DeviceUtils.beginObjectHeader(dest, 20293);
      DeviceUtils.writeString(dest, 1, this.name);
      // Each header is written just before its value, so header and value must stay in this order.
      DeviceUtils.writeHeader(dest, 2, 4);
      dest.writeInt(this.legacyVersion);
      long version = this.getVersion();
      DeviceUtils.writeHeader(dest, 3, 8);
      // Field 3 holds the effective version, so a -1 version goes out as legacyVersion.
      dest.writeLong(version);
      // Closes the header begun at start; every field write for this object must sit between the
      // two calls.
      DeviceUtils.finishObjectHeader(dest, start);
   }
}
