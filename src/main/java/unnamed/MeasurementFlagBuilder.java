package unnamed;

import android.net.Uri;

import java.nio.ByteBuffer;

/**
 * Creates measurement flags under one URI; the same class holds the camera's Play services
 * detector (faceDetector, backend), which is not rebuilt: recognize finds nothing.
 */
public class MeasurementFlagBuilder {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean preferGservices;
    public FaceDetectorBuilder faceDetector;
    public Object backend;
    public boolean stopped;
    public boolean ready;

    public MeasurementFlagBuilder() {
        this(null, false, false);
    }

    public MeasurementFlagBuilder(Uri uri, boolean skipGservices, boolean preferGservices) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    public MeasurementFlag createFlag(String name, boolean defaultValue) {
        return new MeasurementFlag(uri, name, defaultValue);
    }

    public MeasurementFlag booleanFlag(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }

    /** No faces while stopped or before the detector is set up; the stand-in detector finds none. */
    public PageRule[] recognize(ByteBuffer data, int rotation, int width, int height, int format, int flags) {
        if (stopped || faceDetector == null) {
            return null;
        }
        return new PageRule[0];
    }
}
