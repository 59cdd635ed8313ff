package unnamed;

/** The arrow's rotation, as an OpenGL 4x4 matrix (identity at first). */
public class RotationState extends SurfaceAnimator {
    public final float[] rotationMatrix = new float[16];

    public RotationState() {
        android.opengl.Matrix.setIdentityM(rotationMatrix, 0);
    }
}
