package unnamed;

/** After the camera was found in use (kind 0 on open, 1 on a device error), waits for it to come free. */
public class CameraTask implements Runnable {
    public final Camera2Fragment fragment;
    public final int kind;

    public CameraTask(Camera2Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.restartCameraMonitoring();
    }
}
