/*
 * Collects liveness settings in public fields and turns them into a LivenessConfig in build. A
 * builder either starts with the defaults below or is read from a parcel; a parcel restores only
 * the capture settings, and the liveness fields keep their defaults. build starts from fill, then
 * copies the liveness fields over and works out the step list from skipSteps.
 */
package unnamed;

import android.os.Parcel;

import org.json.JSONObject;

import java.util.ArrayList;

/** Builds a LivenessConfig, starting from the capture settings or from a parcel. */
public class LivenessConfigBuilder extends CaptureConfigBuilder {
    public boolean closeEnabled = true;
    public boolean vibrateEnabled;
    public int attemptsCount;
    public Class uiClass;
    public int recordingProcess = 1;
    public String tag;
    public LivenessStep[] skipSteps = new LivenessStep[0];
    public int livenessType = 1;
    public JSONObject metadata;

    public LivenessConfigBuilder() {
    }

    /** Reads the capture settings that CaptureConfiguration wrote first. */
    public LivenessConfigBuilder(Parcel parcel) {
        cameraId = parcel.readInt();
        // Each flag arrives as a string. Boolean.parseBoolean gives true only for "true" in any
        // letter case, so null or any other text reads as false.
        cameraSwitchEnabled = Boolean.parseBoolean(parcel.readString());
        closeButtonEnabled = Boolean.parseBoolean(parcel.readString());
        torchButtonEnabled = Boolean.parseBoolean(parcel.readString());
        vibrateOnSteps = Boolean.parseBoolean(parcel.readString());
        activityClass = (Class) parcel.readSerializable();
        // A count comes before the mode ordinals. Each ordinal is looked up in
        // ScreenMode.values(), so one past its end throws ArrayIndexOutOfBoundsException.
        int[] modes = new int[parcel.readInt()];
        parcel.readIntArray(modes);
        screenModes = new ScreenMode[modes.length];
        for (int i = 0; i < modes.length; i++) {
            screenModes[i] = ScreenMode.values()[modes[i]];
        }
        copyrightEnabled = Boolean.parseBoolean(parcel.readString());
        timeout = parcel.readInt();
        timeoutEnabled = Boolean.parseBoolean(parcel.readString());
        detectOcclusion = Boolean.parseBoolean(parcel.readString());
        useCustomRotation = Boolean.parseBoolean(parcel.readString());
        customRotation = parcel.readInt();
        secureScreen = Boolean.parseBoolean(parcel.readString());
    }

    @Override
    public LivenessConfiguration build() {
        LivenessConfig config = fill(new LivenessConfig());
        config.showCloseButton = closeEnabled;
        config.vibrationEnabled = vibrateEnabled;
        config.maxAttempts = attemptsCount;
        config.layoutClass = uiClass;
        config.recordingProcess = recordingProcess;
        config.tag = tag;
        config.flowType = livenessType;
        config.metadata = metadata;
        ArrayList<OnboardingStep> steps = new ArrayList<>();
        for (OnboardingStep step : OnboardingStep.values()) {
            boolean skipped = false;
            for (LivenessStep skip : skipSteps) {
                // Steps match by ordinal across the two enums. With skipSteps {SUCCESS_STEP},
                // whose ordinal is 1, OnboardingStep's ordinal-1 value is dropped and the rest
                // keep their order; an empty array keeps every step.
                skipped |= skip.ordinal() == step.ordinal();
            }
            if (!skipped) {
                steps.add(step);
            }
        }
        config.steps = steps.toArray(new OnboardingStep[0]);
        return config;
    }
}
