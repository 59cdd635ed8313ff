package unnamed;

/** Maps a configured camera position (by ordinal: 0 front, 1 back, 2 any) to 1 front, 2 back, 0 any. */
public final class CameraTypeMap {
    public static final int[] cameraPositions = {1, 2, 0};

    private CameraTypeMap() {
    }
}
