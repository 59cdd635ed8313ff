/*
 * Drives a Camera2Fragment from its TextureView's surface events: when the surface appears the
 * camera is opened at the surface size, and each size change re-runs configureTransform.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class SurfaceTextureListenerAdapter implements TextureView.SurfaceTextureListener {
    public final Camera2Fragment host;

    public SurfaceTextureListenerAdapter(Camera2Fragment host) {
        this.host = host;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // 尚未记录尺寸时，取纹理视图的测量尺寸
        if (this.host.focusMode == 0 || this.host.exposureState == 0) {
            this.host.focusMode = this.host.textureView.getMeasuredHeight();
            this.host.exposureState = this.host.textureView.getMeasuredWidth();
        }
        this.host.openCamera(width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        final int STATUS_CLOSE = Camera2Fragment.DEFAULT_STATE;
        this.host.configureTransform(width, height);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
