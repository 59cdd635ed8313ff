/*
 * Draws one flat triangle with OpenGL ES 2.0 on a GLSurfaceView. onSurfaceCreated builds and links
 * a shader program once, onSurfaceChanged sizes the viewport, and onDrawFrame clears to
 * transparent and draws the three vertices. Each frame uses the inherited rotationMatrix as the
 * vertex transform and progress as the colour's alpha. The program handle is the only state shared
 * between the callbacks, so onSurfaceCreated must run before any frame is drawn.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws the liveness arrow: a triangle pointing up, turned by the rotation matrix and faded by progress. */
public class SectorArrowRenderer extends RotationRenderer implements GLSurfaceView.Renderer {
    /**
     * Three x, y, z vertices: the tip at (0, 0.5) and the base corners at (-0.3, -0.3) and (0.3,
     * -0.3), all at z 0, so before the matrix the triangle points up in clip space.
     */
    static final float[] ARROW = {0f, 0.5f, 0f, -0.3f, -0.3f, 0f, 0.3f, -0.3f, 0f};
    static final String VERTEX = "uniform mat4 m;attribute vec4 p;void main(){gl_Position=m*p;}";
    static final String FRAGMENT = "precision mediump float;uniform vec4 c;void main(){gl_FragColor=c;}";

    /**
     * GL reads this client memory directly, so the buffer is direct and in native byte order. Nine
     * floats at 4 bytes each take 36 bytes.
     */
    private final FloatBuffer vertices = ByteBuffer.allocateDirect(ARROW.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(ARROW);
    private int program;

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        // put left the position at 9, the end of the buffer; without this reset GL would read from
        // there instead of from the first vertex.
        vertices.position(0);
        int position = GLES20.glGetAttribLocation(program, "p");
        GLES20.glEnableVertexAttribArray(position);
        // Stride 12 is 3 floats of 4 bytes, one whole vertex.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 12, vertices);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "m"), 1, false, rotationMatrix, 0);
        // White, with progress as the alpha component.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "c"), 1f, 1f, 1f, progress);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 3);
        GLES20.glDisableVertexAttribArray(position);
    }
}
