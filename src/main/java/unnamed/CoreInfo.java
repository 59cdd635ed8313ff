package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One class under several roles, chosen by constructor:
 * - the native core's info (no arguments): its version and mode, and the database in use;
 * - a hologram hint (an image and its frame view): start tilts the image back and forth, release
 *   stops and hides it;
 * - a lifecycle dispatcher (an owner): events go to its LifecycleRegistry;
 * - a holder of three parts and a kind (pools, providers, the database download callback, a
 *   transport request with its url, api key and body).
 */
public class CoreInfo {
    static final long HOLOGRAM_TILT_MS = 1200;
    static final float HOLOGRAM_TILT_DEGREES = 25f;

    public final int kind;

    public Object coreVersion;
    public Object coreMode;
    public Object databaseInfo;
    public Object version;
    public Object mode;

    public ImageView image;
    public View frame;
    private ObjectAnimator tilt;

    public Object registry;

    public Object owner;
    public Object core;
    public Object third;
    public boolean flag;
    public Object url;
    public Object apiKey;
    public Object body;
    public Object bucket;
    public Object parent;
    public Object variables;
    public final ArrayList<View> hiddenViews = new ArrayList<>();
    public final ArrayList<Object[]> results = new ArrayList<>();

    public CoreInfo() {
        this.kind = 0;
    }

    public CoreInfo(ImageView image, View frame) {
        this.kind = 1;
        this.image = image;
        this.frame = frame;
    }

    public CoreInfo(Object lifecycleOwner) {
        this.kind = 2;
        this.owner = lifecycleOwner;
        this.registry = new LifecycleRegistry(lifecycleOwner);
    }

    public CoreInfo(Object owner, Object core, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.core = core;
        this.third = third;
    }

    public CoreInfo(Object owner, Object core, Object third, int kind, boolean flag) {
        this(owner, core, third, kind);
        this.flag = flag;
    }

    /** Shows the hologram hint in the given frame colour and tilts the image until released. */
    public void start(int color) {
        if (image == null) {
            return;
        }
        if (frame instanceof ImageView) {
            ((ImageView) frame).setColorFilter(color);
        }
        if (frame != null) {
            frame.setVisibility(View.VISIBLE);
        }
        image.setVisibility(View.VISIBLE);
        tilt = ObjectAnimator.ofFloat(image, View.ROTATION_Y, -HOLOGRAM_TILT_DEGREES, HOLOGRAM_TILT_DEGREES);
        tilt.setDuration(HOLOGRAM_TILT_MS);
        tilt.setRepeatCount(ValueAnimator.INFINITE);
        tilt.setRepeatMode(ValueAnimator.REVERSE);
        tilt.start();
    }

    public void release() {
        if (tilt != null) {
            tilt.cancel();
            tilt = null;
        }
        if (image != null) {
            image.setRotationY(0f);
            image.setVisibility(View.GONE);
        }
        if (frame != null) {
            frame.setVisibility(View.GONE);
        }
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        ((LifecycleRegistry) registry).handleLifecycleEvent(event);
    }

    /** Makes a hidden child view ordinary again. */
    public void unhideView(View view) {
        hiddenViews.remove(view);
    }

    /** Records a scan target's result under its position; last tells whether no more follow. */
    public void deliverResult(ScanTarget target, int position, boolean last) {
        results.add(new Object[]{target, position, last});
    }
}
