package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * The face SDK's shared state: its logger, the core's version reply, the current liveness session
 * and the liveness result that the result screen observes. getInstance gives the one instance
 * ({@link ApiConfig}); a component container also answers getContext, getDataSlot and getLogger.
 */
public class AppContext {
    public Object logger = new SdkLogger();
    public ResultPayload resultPayload;
    public String sessionId;
    public final ObservableValue livenessResult = new ObservableValue();
    public Context context;
    public Object dataSlot;
    public Object collectionInterval;

    public static AppContext getInstance() {
        return ApiConfig.getInstance();
    }

    public static AppContext instance() {
        return getInstance();
    }

    public AppContext getSession() {
        return this;
    }

    public ObservableValue getLivenessResult() {
        return livenessResult;
    }

    public void setSessionId(String id) {
        this.sessionId = id;
    }

    /** Hands a liveness result to its observers, on the main thread. */
    public void deliverResult(Object result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            livenessResult.setValue(result);
        } else {
            livenessResult.postValue(result);
        }
    }

    public Context getContext() {
        return context;
    }

    public Object getDataSlot() {
        return dataSlot;
    }

    public CollectionInterval getLogger() {
        return (CollectionInterval) collectionInterval;
    }
}
