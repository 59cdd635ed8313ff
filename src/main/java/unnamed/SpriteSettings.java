/*
 * Immutable sprite settings that can travel in a Parcel. writeToParcel writes each field under a
 * numeric id with a header, inside an object opened by beginObject and closed by finishObject.
 * CREATOR, from SafeParcelCreator(10), reads objects back, so reader and writer must agree on the
 * ids. super(0) passes a fixed value to the base class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class SpriteSettings extends SafeParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<SpriteSettings> CREATOR = new SafeParcelCreator(10);
    public final int version;
    public final int flags;
    public final float baseScale;
    public final float maxScale;
    public final float minScale;
    public final float pivotX;
    public final float pivotY;
    public final float rotation;
    public final float alpha;
    public final SpriteMarker[] markers;
    public final float strokeWidth;
    public final float strokeAlpha;
    public final float fillAlpha;
    public final Sprite[] sprites;
    public final float lineSpacing;

    public SpriteSettings(int version, int flags, float baseScale, float maxScale, float minScale,
                          float pivotX, float pivotY, float rotation, float alpha, SpriteMarker[] markers, float strokeWidth,
                          float strokeAlpha, float fillAlpha, Sprite[] sprites, float lineSpacing) {
        super(0);
        this.version = version;
        this.flags = flags;
        this.baseScale = baseScale;
        this.maxScale = maxScale;
        this.minScale = minScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.markers = markers;
        this.strokeWidth = strokeWidth;
        this.strokeAlpha = strokeAlpha;
        this.fillAlpha = fillAlpha;
        this.sprites = sprites;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // finishObject receives the value returned here, so the two calls must pair around all
        // field writes.
        int header = ParcelWriter.beginObject(parcel, 20293);
        // Each header gives a field id and a size of 4, the byte size of one int or float.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeFloat(this.baseScale);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.maxScale);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeFloat(this.minScale);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeFloat(this.pivotX);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeFloat(this.pivotY);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeFloat(this.rotation);
        // The array fields take their ids through writeTypedArray and have no separate size
        // header.
        ParcelWriter.writeTypedArray(parcel, 9, this.markers, parcelFlags);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeFloat(this.strokeWidth);
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeFloat(this.strokeAlpha);
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeFloat(this.fillAlpha);
        ParcelWriter.writeTypedArray(parcel, 13, this.sprites, parcelFlags);
        ParcelWriter.writeHeader(parcel, 14, 4);
        // alpha is written as field 14, after sprites, so ids do not follow constructor order;
        // readers must map by id, not position.
        parcel.writeFloat(this.alpha);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeFloat(this.lineSpacing);
        ParcelWriter.finishObject(parcel, header);
    }
}
