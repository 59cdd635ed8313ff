package unnamed;

/**
 * Receives the notifications of a face screen started by its owner, the face view model: the
 * camera the user switches to is kept as its "face_camera_id" setting, which the next request asks for.
 */
public class LivenessNotifier extends DeviceUtils {
    public final int kind;
    public final Object owner;

    public LivenessNotifier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCameraChanged(int cameraId) {
        ((VerificationViewModel) owner).getPreferences().edit().putInt("face_camera_id", cameraId).apply();
    }
}
