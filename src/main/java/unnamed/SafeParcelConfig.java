/*
 * Parcelable value holding a version code, flash and autofocus flags, a preview format and a
 * rotation, all set once by the constructor. writeToParcel writes them as five numbered int
 * fields, and CREATOR is an IndexedParcelCreator built with 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelConfig extends SafeParcelableBase {
    public final boolean autoFocusEnabled;
    public final boolean flashEnabled;
    public static final Parcelable.Creator<SafeParcelConfig> CREATOR = new IndexedParcelCreator(3);
    public final int previewFormat;
    public final int rotation;
    public final int versionCode;

    public SafeParcelConfig(int versionCode, boolean flashEnabled, boolean autoFocusEnabled, int previewFormat, int rotation) {
        super(0);
        this.versionCode = versionCode;
        this.flashEnabled = flashEnabled;
        this.autoFocusEnabled = autoFocusEnabled;
        this.previewFormat = previewFormat;
        this.rotation = rotation;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The headerStart returned by beginObjectHeader must be passed to finishObjectHeader after
        // the last field. Fields go out with ids 1 to 5 in that order, and booleans are written as
        // 1 or 0.
        int headerStart = DeviceUtils.beginObjectHeader(out, 20293);
        DeviceUtils.writeHeader(out, 1, 4);
        out.writeInt(this.versionCode);
        DeviceUtils.writeHeader(out, 2, 4);
        out.writeInt(this.flashEnabled ? 1 : 0);
        DeviceUtils.writeHeader(out, 3, 4);
        out.writeInt(this.autoFocusEnabled ? 1 : 0);
        DeviceUtils.writeHeader(out, 4, 4);
        out.writeInt(this.previewFormat);
        DeviceUtils.writeHeader(out, 5, 4);
        out.writeInt(this.rotation);
        DeviceUtils.finishObjectHeader(out, headerStart);
    }
}
