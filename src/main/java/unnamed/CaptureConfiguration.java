/*
 * Holds the face capture screen's settings and writes them to a parcel in a fixed sequence. Camera
 * id, orientation count, timeout and rotation go as ints, each flag as the string "true" or
 * "false", and the fragment class serialized. The orientations are written as an array of
 * ordinals. ParcelCreator kind 18 reads it back, so the write order here has to match its read
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The face capture screen's settings; read back from a parcel by ParcelCreator kind 18. */
public class CaptureConfiguration extends ParcelableBase implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(18);

    public int cameraId;
    public boolean showSwitchCameraButton;
    public boolean showCloseButton = true;
    public boolean showLightButton;
    public boolean vibrationEnabled;
    public Class uiFragmentClass;
    public ScreenOrientation[] orientations;
    public boolean showCopyright = true;
    public boolean timeoutEnabled;
    public int timeout = -1;
    public boolean detectOcclusion;
    public boolean useCustomRotation;
    public int customRotation;
    public boolean secureScreen;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(cameraId);
        // Booleans go out as the strings "true" or "false" via String.valueOf, not as ints.
        parcel.writeString(String.valueOf(showSwitchCameraButton));
        parcel.writeString(String.valueOf(showCloseButton));
        parcel.writeString(String.valueOf(showLightButton));
        parcel.writeString(String.valueOf(vibrationEnabled));
        parcel.writeSerializable(uiFragmentClass);
        // A null orientations array is written as an empty one, so a reader gets length 0.
        ScreenOrientation[] modes = orientations == null ? new ScreenOrientation[0] : orientations;
        int[] ordinals = new int[modes.length];
        for (int i = 0; i < modes.length; i++) {
            ordinals[i] = modes[i].ordinal();
        }
        // writeIntArray also writes its own length, so the count appears twice in the parcel.
        parcel.writeInt(ordinals.length);
        parcel.writeIntArray(ordinals);
        parcel.writeString(String.valueOf(showCopyright));
        // With timeouts off, -1 goes out in place of the stored timeout, e.g. timeout 30 with
        // timeoutEnabled false is written as -1.
        parcel.writeInt(timeoutEnabled ? timeout : -1);
        parcel.writeString(String.valueOf(timeoutEnabled));
        parcel.writeString(String.valueOf(detectOcclusion));
        parcel.writeString(String.valueOf(useCustomRotation));
        parcel.writeInt(customRotation);
        parcel.writeString(String.valueOf(secureScreen));
    }
}
