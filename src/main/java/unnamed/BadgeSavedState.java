/*
 * Holds a badge's appearance and content settings so they can be written into an Android Parcel.
 * Boxed fields such as backgroundColor or badgeGravity can stay null, while primitive fields
 * always carry a value. The no-argument constructor fills the non-zero defaults, and the int
 * constructor skips them. writeToParcel emits fields in one fixed sequence, so whatever reads the
 * parcel must consume them in exactly that sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeSavedState implements Parcelable {
    /**
     * Android's unparcelling finds this static field by its name CREATOR, so it must stay public,
     * static and keep that name.
     */
    public static final Parcelable.Creator<BadgeSavedState> CREATOR = new ParcelCreator(5);

    public int exceededDescriptionRes;
    /**
     * Integer and Boolean fields use null for a setting that was never chosen; writeToParcel
     * passes them to writeSerializable, which also accepts null.
     */
    public Integer badgeGravity;
    public Integer horizontalPadding;
    public Integer verticalPadding;
    public Integer horizontalOffsetWithoutText;
    public Integer verticalOffsetWithoutText;
    public Integer horizontalOffsetWithText;
    public Integer verticalOffsetWithText;
    public Integer additionalHorizontalOffset;
    public Integer additionalVerticalOffset;
    public Integer largeFontVerticalOffsetAdjustment;
    public Boolean autoAdjustToBounds;
    public Integer fixedEdge;
    public int badgeResId;
    public Integer backgroundColor;
    public Integer badgeTextColor;
    public Integer textAppearanceResId;
    public Integer shapeAppearanceResId;
    public Integer shapeAppearanceOverlayResId;
    public Integer textShapeAppearanceResId;
    public Integer textShapeAppearanceOverlayResId;
    public String text;
    public Locale locale;
    public CharSequence contentDescriptionForText;
    public CharSequence contentDescriptionNumberless;
    public int contentDescriptionQuantityStrings;
    public int alpha;
    public int number;
    public int maxCharacterCount;
    public int maxNumber;
    public Boolean visible;

    /**
     * Unlike BadgeSavedState(int), this sets alpha to the full 255, marks number,
     * maxCharacterCount and maxNumber with -2, and turns visible on.
     */
    public BadgeSavedState() {
        this.alpha = 255;
        this.number = -2;
        this.maxCharacterCount = -2;
        this.maxNumber = -2;
        this.visible = Boolean.TRUE;
    }

    // Leaves every field at its zero default.
    public BadgeSavedState(int i) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Each write's position is the format: inserting, removing or reordering a line here
        // shifts every later field for the reader.
        parcel.writeInt(this.badgeResId);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.badgeTextColor);
        parcel.writeSerializable(this.textAppearanceResId);
        parcel.writeSerializable(this.shapeAppearanceResId);
        parcel.writeSerializable(this.shapeAppearanceOverlayResId);
        parcel.writeSerializable(this.textShapeAppearanceResId);
        parcel.writeSerializable(this.textShapeAppearanceOverlayResId);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.number);
        parcel.writeInt(this.maxCharacterCount);
        parcel.writeInt(this.maxNumber);
        CharSequence charSequence = this.contentDescriptionForText;
        // CharSequence values are flattened with toString, so any styling spans are lost; a null
        // description is written as a null string.
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.contentDescriptionNumberless;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.contentDescriptionQuantityStrings);
        parcel.writeSerializable(this.badgeGravity);
        parcel.writeSerializable(this.horizontalPadding);
        parcel.writeSerializable(this.verticalPadding);
        parcel.writeSerializable(this.horizontalOffsetWithoutText);
        parcel.writeSerializable(this.verticalOffsetWithoutText);
        parcel.writeSerializable(this.horizontalOffsetWithText);
        parcel.writeSerializable(this.verticalOffsetWithText);
        parcel.writeSerializable(this.largeFontVerticalOffsetAdjustment);
        parcel.writeSerializable(this.additionalHorizontalOffset);
        parcel.writeSerializable(this.additionalVerticalOffset);
        parcel.writeSerializable(this.visible);
        // Locale implements Serializable, so it is written as a whole serialized object alongside
        // the boxed values.
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.autoAdjustToBounds);
        parcel.writeSerializable(this.fixedEdge);
    }
}
