package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Boxed fields may be null. writeSerializable carries null through, where writeInt would fail on
 * unboxing.
 */
public final class BadgeSavedState implements Parcelable {
    /**
     * The reader must take values in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<BadgeSavedState> CREATOR = new ParcelCreator(5);

    public int exceededDescriptionRes;
    public Integer gravity;
    public Integer horizontalPadding;
    public Integer verticalPadding;
    public Integer horizontalOffset;
    public Integer verticalOffset;
    public Integer horizontalOffsetWithText;
    public Integer verticalOffsetWithText;
    public Integer extraHorizontalOffset;
    public Integer extraVerticalOffset;
    public Integer largeFontOffsetAdjustment;
    public Boolean autoAdjust;
    public Integer fixedEdge;
    public int badgeId;
    public Integer backgroundColor;
    public Integer textColor;
    public Integer textAppearance;
    public Integer shapeAppearance;
    public Integer shapeAppearanceOverlay;
    public Integer textShapeAppearance;
    public Integer textShapeAppearanceOverlay;
    public String text;
    public Locale numberLocale;
    public CharSequence textDescription;
    public CharSequence numberlessDescription;
    public int quantityDescriptionRes;
    public int alpha;
    public int number;
    public int maxCharacterCount;
    public int maxNumber;
    public Boolean visible;

    /**
     * Alpha starts fully opaque at 255 and the badge starts visible. Number, maxCharacterCount and
     * maxNumber start at -2 rather than 0.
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
        // No file descriptors are written.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // This write order is the parcel layout. Adding, removing or reordering a field must be
        // mirrored in the reader, or every later value is read into the wrong field.
        parcel.writeInt(this.badgeId);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.textColor);
        parcel.writeSerializable(this.textAppearance);
        parcel.writeSerializable(this.shapeAppearance);
        parcel.writeSerializable(this.shapeAppearanceOverlay);
        parcel.writeSerializable(this.textShapeAppearance);
        parcel.writeSerializable(this.textShapeAppearanceOverlay);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.number);
        parcel.writeInt(this.maxCharacterCount);
        parcel.writeInt(this.maxNumber);
        // Descriptions are flattened to String, so any spans are lost; null stays null.
        CharSequence charSequence = this.textDescription;
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.numberlessDescription;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.quantityDescriptionRes);
        parcel.writeSerializable(this.gravity);
        parcel.writeSerializable(this.horizontalPadding);
        parcel.writeSerializable(this.verticalPadding);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.horizontalOffsetWithText);
        parcel.writeSerializable(this.verticalOffsetWithText);
        parcel.writeSerializable(this.largeFontOffsetAdjustment);
        parcel.writeSerializable(this.extraHorizontalOffset);
        parcel.writeSerializable(this.extraVerticalOffset);
        parcel.writeSerializable(this.visible);
        parcel.writeSerializable(this.numberLocale);
        parcel.writeSerializable(this.autoAdjust);
        parcel.writeSerializable(this.fixedEdge);
    }
}
