/*
 * Holds the liveness screen's settings and writes them to a parcel after the capture settings. Int
 * codes are written as names from the two lookup tables. The steps that are shown are written as
 * the ordinals of the steps left out.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The liveness screen's settings: the flow (livenessType: 1 active, 2 passive, 3 passive with
 * blink), attempts, camera, upload and the steps shown. Read back as a LivenessConfig (kind 20).
 */
public class LivenessConfiguration extends CaptureConfiguration {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(20);
    /**
     * Indexed by the int codes, so code 2 writes SYNCHRONOUS_UPLOAD. Index 0 is an empty name, and
     * a code past 3 throws ArrayIndexOutOfBoundsException.
     */
    static final String[] RECORDING_PROCESSES = {"", "ASYNCHRONOUS_UPLOAD", "SYNCHRONOUS_UPLOAD", "NOT_UPLOAD"};
    static final String[] LIVENESS_TYPES = {"", "ACTIVE", "PASSIVE", "PASSIVE_WITH_BLINK"};

    public int flowType = 1;
    public int maxAttempts;
    public boolean rotationEnabled = true;
    public boolean useBackCamera;
    public int cameraType = 1;
    public String uploadToken;
    public boolean showSkip;
    public Class layoutClass;
    public OnboardingStep[] steps = OnboardingStep.values();
    public String tag;
    public JSONObject metadata;
    public int recordingProcess = 1;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(String.valueOf(vibrationEnabled));
        parcel.writeInt(maxAttempts);
        parcel.writeString(String.valueOf(showCloseButton));
        parcel.writeSerializable(layoutClass);
        parcel.writeString(RECORDING_PROCESSES[recordingProcess]);
        parcel.writeString(tag);
        java.util.List<OnboardingStep> shown = java.util.Arrays.asList(steps);
        // Sized as all steps minus the shown ones: with three steps in all and one shown, two
        // ordinals are written, in OnboardingStep order.
        int[] skipped = new int[OnboardingStep.values().length - shown.size()];
        int n = 0;
        for (OnboardingStep step : OnboardingStep.values()) {
            if (!shown.contains(step)) {
                skipped[n++] = step.ordinal();
            }
        }
        parcel.writeInt(skipped.length);
        parcel.writeIntArray(skipped);
        parcel.writeString(LIVENESS_TYPES[flowType]);
        // Null metadata is written as a null string rather than as JSON text.
        parcel.writeString(metadata == null ? null : metadata.toString());
    }
}
