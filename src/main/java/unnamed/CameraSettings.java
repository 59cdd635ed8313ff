package unnamed;

import android.util.Size;

/**
 * What a camera fragment knows of its camera and of the current frame: orientation and facing,
 * supported ranges, the exposure, ISO and flash values in use and their targets, and the state
 * of the liveness exposure steps.
 */
public final class CameraSettings {
    public int facing;
    public int orientation;
    public Size previewSize;
    public Size currentSize;
    public Size targetSize;

    public int selectedMode = -1;
    public int rangeMin = -1;
    public int rangeMax = -1;
    public int minCompensation;
    public int maxCompensation;
    public Integer minSensitivity;
    public Integer maxSensitivity;
    public Long minExposureTime;
    public Long maxExposureTime;

    public long exposureTime = -1L;
    public long exposureTimeNs;
    public long exposureTimeNanos = -1L;
    public long frameDurationNs;
    public int sensitivity;
    public float focalDistance;
    public int iso;
    public int isoIndex = -1;
    public int exposureCompensation;
    public long targetExposureTime;
    public int targetIso;
    public int targetExposure;
    public int coreValue;
    public int modeType;
    public long captureTimestamp;
    public long processTimestamp;

    public int captureMode;
    public int flashValue;
    public int minFlash;
    public int maxFlash;
    public int flashMode;
    public int defaultFlashMode;
    public int adjustmentState;
    public long currentExposureTime;
    public long firstExposureTime;
    public long secondExposureTime;
    public int currentIso;
    public int defaultIso;
    public int firstIso;
    public int secondIso;
    public int maxIso;

    public int currentStage;
    public int actionType;
    public int initialSetting;
    public int savedSetting = -1;
    public long initialTimestamp;
    public long savedTimestamp = -1L;
    public int frameCount;
    public long lastFrameTime;

    /** An exposure time in nanoseconds as milliseconds. */
    public static Float convertExposure(long nanos) {
        return Float.valueOf(nanos / 1000000.0f);
    }
}
