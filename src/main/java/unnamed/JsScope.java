package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared holder the app uses in several roles: the view-model provider of a store (made with
 * a store, a factory and creation extras), the metering state of a camera (made empty: owner,
 * aeRegions, afRegions, cropRect), the registry of model loader factories, and a plain slot
 * holder for its other users.
 */
public final class JsScope {
    /** The qualifier of the root scope of the dependency container. */
    public static final String root = "_root_";


    // ---- view-model provider
    public final Qualifier store;
    public final ModelFactory factory;
    public final CreationExtras extras;

    // ---- camera metering
    public Object owner;
    public Object aeRegions;
    public Object afRegions;
    public Object cropRect;

    // ---- model loaders: {model class, data class, factory}, and the pool of loader lists
    public final Object pool;
    private final List<Object[]> loaderEntries = new ArrayList<>();

    // ---- slots of the other roles
    public Object handler;
    public Object input;
    public Object listener;
    public Object items;
    public Object viewPager;
    public Object decoder;
    public Object logEventState;
    public Object storageMetrics;
    public Object mainThreadJsHandlerScheduler;

    public JsScope() {
        this(null, null, null);
    }

    public JsScope(Object pool) {
        this.store = null;
        this.factory = null;
        this.extras = null;
        this.pool = pool;
    }

    public JsScope(Qualifier store, ModelFactory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
        this.pool = null;
    }

    /** The view model kept under key, made by the factory and kept when there is none of modelClass. */
    public final Object get(KClassImpl modelClass, String key) {
        Object viewModel = store.get(key);
        if (modelClass.isInstance(viewModel)) {
            return viewModel;
        }
        CreationExtras creationExtras = new CreationExtras();
        if (extras != null) {
            creationExtras.map.putAll(extras.map);
        }
        creationExtras.put(CreationExtras.VIEW_MODEL_KEY, key);
        viewModel = factory.create(modelClass.getJClass(), creationExtras);
        store.put(key, viewModel);
        return viewModel;
    }

    public final Object getOrCreate(KClassImpl modelClass, String key) {
        return get(modelClass, key);
    }

    public final Object getViewModel(KClassImpl modelClass, String key) {
        return get(modelClass, key);
    }

    /** Sets the auto-exposure regions on the request when the camera supports any. */
    public static void applyRegions(JsScope metering, CaptureRequest.Builder builder) {
        CameraCharacteristics characteristics = ((Camera2Fragment) metering.owner).characteristics;
        if (characteristics == null || metering.aeRegions == null) {
            return;
        }
        Integer maxRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        if (maxRegions != null && maxRegions > 0) {
            builder.set(CaptureRequest.CONTROL_AE_REGIONS, (MeteringRectangle[]) metering.aeRegions);
        }
    }

    /** Registers a loader factory for models of modelClass that give data of dataClass. */
    public final synchronized void append(Class modelClass, Class dataClass, ModelLoaderSource source) {
        loaderEntries.add(new Object[] {modelClass, dataClass, source});
    }

    /** The loaders of the factories registered for modelClass or a supertype, in order. */
    public final synchronized List buildLoaders(Class modelClass) {
        ArrayList loaders = new ArrayList();
        for (Object[] entry : loaderEntries) {
            if (((Class) entry[0]).isAssignableFrom(modelClass)) {
                loaders.add(((ModelLoaderSource) entry[2]).build(this));
            }
        }
        return loaders;
    }
}
