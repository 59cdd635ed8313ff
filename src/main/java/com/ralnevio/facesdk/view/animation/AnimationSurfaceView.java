package com.ralnevio.facesdk.view.animation;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SectorArrowRenderer;

/**
 * The liveness arrow over the camera preview. l is true while it is shown, m makes the next turn
 * snap into place, n mirrors the sector order, and k is the angle of one sector in degrees.
 */
public class AnimationSurfaceView extends GLSurfaceView {
    static final int DEFAULT_SECTORS = 8;

    public final SectorArrowRenderer j = new SectorArrowRenderer();
    public float k = 360f / DEFAULT_SECTORS;
    public boolean l;
    public boolean m;
    public boolean n;

    public AnimationSurfaceView(Context context) {
        this(context, null);
    }

    public AnimationSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setRenderer(j);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    public void setNumSectors(int sectors) {
        if (sectors > 0) {
            k = 360f / sectors;
        }
    }

    /** Stops the arrow's animations and hides it. */
    public void a() {
        if (j.runningAnimator != null) {
            j.runningAnimator.removeAllListeners();
            j.runningAnimator.cancel();
            j.runningAnimator = null;
        }
        if (j.rotationAnimator != null) {
            j.rotationAnimator.removeAllListeners();
            j.rotationAnimator.cancel();
        }
        if (l) {
            l = false;
            onPause();
            setVisibility(View.GONE);
        }
    }
}
