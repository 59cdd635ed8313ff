/*
 * One task type serves three unrelated callbacks. Each constructor stores its arguments in
 * primary, secondary and tertiary, and each interface method casts them back to the types of one
 * constructor. An instance must only be driven through the method that matches how it was built,
 * or the casts throw ClassCastException. startTime is the origin for elapsed liveness time and a
 * backoff offset for the event store.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.ralnevio.facesdk.exception.LivenessErrorException;

public final class DeferredTask implements Deferred.DeferredHandler, LivenessCallback, GuardedTask {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final long startTime;

    public DeferredTask(String str, String str2, long j, StaticSessionData staticSessionData) {
        this.primary = str;
        this.secondary = str2;
        this.startTime = j;
        this.tertiary = staticSessionData;
    }

    public DeferredTask(BleConnection bleConnection, Iterable iterable, TransportContext eventContext, long j) {
        this.primary = bleConnection;
        this.secondary = iterable;
        this.tertiary = eventContext;
        this.startTime = j;
    }

    public DeferredTask(Context context, long j, DocumentData documentData, DelegatingCallback delegatingCallback) {
        this.primary = context;
        this.startTime = j;
        this.secondary = documentData;
        this.tertiary = delegatingCallback;
    }

    @Override
    public void handle(Provider provider) {
        // Passes the stored session strings, time and session data to the Crashlytics proxy
        // together with the provider.
        CrashlyticsNativeComponentDeferredProxy.a((String) this.primary, (String) this.secondary, this.startTime, (StaticSessionData) this.tertiary, provider);
    }

    @Override
    public void onLivenessResult(LivenessResult livenessResult) {
        int i;
        int intValue;
        Context context = (Context) this.primary;
        DocumentData documentData = (DocumentData) this.secondary;
        DelegatingCallback delegatingCallback = (DelegatingCallback) this.tertiary;
        LivenessErrorException livenessErrorException = livenessResult.error;
        // Result codes are 1 for success and 3 for failure. Cancellation or processing timeout
        // gives 5 if a bitmap was captured, else 2.
        if (livenessErrorException != null) {
            if (livenessErrorException.j != LivenessFailure.CANCELLED && livenessErrorException.j != LivenessFailure.PROCESSING_TIMEOUT) {
                // Reports the milliseconds elapsed since startTime and the failure's ordinal; the
                // success path sends -1 in that slot.
                AnalyticsUtils.postEventWithTime(context, "Liveness_Finish", "Manual - results page", System.currentTimeMillis() - this.startTime, livenessResult.error.j.ordinal());
                i = 3;
            } else {
                if (livenessResult.getBitmap() != null) {
                    intValue = 5;
                } else {
                    intValue = 2;
                }
                AnalyticsUtils.postEvent(context, "Liveness_Cancel", "Manual - results page");
                i = intValue;
            }
        } else {
            AnalyticsUtils.postEventWithTime(context, "Liveness_Finish", "Manual - results page", System.currentTimeMillis() - this.startTime, -1);
            i = 1;
        }
        ImageHolder imageHolder = null;
        PageResult2 b;
        // Code 5 attaches the raw bitmap with no image holder and code 2 sends no image. Codes 1
        // and 3 build the holder from the result.
        if (i == 5) {
            Bitmap bitmap = livenessResult.getBitmap();
            b = PageResult2.create(documentData, null);
            b.bitmap = bitmap;
        } else {
            b = PageResult2.create(documentData, i != 2 ? ImageHolder.fromResult(livenessResult) : imageHolder);
        }
        if (livenessResult.error != null) {
            livenessResult.error.getMessage();
        }
        delegatingCallback.handleResult(i, b);
    }

    @Override
    public Object execute() {
        BleConnection bleConnection = (BleConnection) this.primary;
        Iterable iterable = (Iterable) this.secondary;
        TransportContext eventContext = (TransportContext) this.tertiary;
        EventStore eventStore = (EventStore) bleConnection.store;
        eventStore.getClass();
        // num_attempts is only incremented when there are ids; the backoff update below runs
        // either way.
        if (iterable.iterator().hasNext()) {
            eventStore.runTransaction(new GetRequest(15, eventStore, "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventStore.toIdList(iterable)));
        }
        // The next allowed time for the context is the clock reading plus startTime, which acts as
        // a delay here.
        eventStore.runTransaction(new BackoffUpdate(((SplitLinkedList) bleConnection.clock).getTime() + this.startTime, eventContext));
        return null;
    }
}
