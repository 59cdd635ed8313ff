/*
 * A plain holder of frame and camera geometry, timing and message options for a liveness session.
 * The boxed fields can be null, unlike the two int rotation fields, which default to 0.
 */
package unnamed;

/** A liveness frame session's parameters as the core takes them. */
public class SessionParams {
    public int sensorRotation;
    public int rotationAngle;
    public Integer frameWidth;
    public Integer frameHeight;
    public Float fov;
    public Float focalLength;
    public Float minBrightness;
    public Float minHoldStillFraction;
    public Integer messageQueueSize;
    public Boolean detectOcclusion;
    public Boolean alwaysShowMessage;
    public Float holdStillTimeout;
    public Float timeout;
    public Integer primaryMetadata;
    public Integer secondaryMetadata;
    public Object extraMetadata;
}
