/*
 * Receives a Bundle through a binder transaction and hands it to a thread blocked waiting for it.
 * onTransact decodes the Bundle and passes it to deliverBundle, which stores it and wakes one
 * waiter. The store and the wake happen under bundleRef's monitor, the same one awaitBundle and
 * awaitString wait on until delivery or timeout.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultReceiver extends BinderStub implements BundleListener {

    public final AtomicReference<Bundle> bundleRef = new AtomicReference<>();
    public boolean bundleReady;

    public BundleResultReceiver() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    /**
     * Returns null when the bundle or its "r" entry is missing. A value of another type is logged
     * with both class names, and the ClassCastException is rethrown to the caller.
     */
    public static final Object extractValue(Bundle result, Class<?> expectedType) {
        if (result == null) {
            return null;
        }
        
        Object value = result.get("r");
        if (value == null) {
            return null;
        }
        
        try {
            return expectedType.cast(value);
        } catch (ClassCastException ex) {
            Log.w("AM", "Unexpected object type. Expected, Received: " 
                    + expectedType.getCanonicalName() + ", " 
                    + value.getClass().getCanonicalName(), ex);
            throw ex;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 carries a result; returning false leaves any other code
        // unhandled here.
        if (code != 1) {
            return false;
        }

        Bundle result = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
        ParcelUtils.finishRead(data);

        deliverBundle(result);
        reply.writeNoException();
        return true;
    }

    public final String awaitString(long timeoutMillis) {
        Bundle bundle = awaitBundle(timeoutMillis);
        return (String) extractValue(bundle, String.class);
    }

    public final Bundle awaitBundle(long timeoutMillis) {
        synchronized (bundleRef) {
            // The flag skips the wait when a result arrived before this call, so that delivery is
            // not missed. After a timeout with no delivery the reference is still null, so null is
            // returned; a timeout of 0 waits with no limit, as Object.wait defines.
            if (!bundleReady) {
                try {
                    bundleRef.wait(timeoutMillis);
                } catch (InterruptedException ignored) {
                    return null;
                }
            }
            
            return bundleRef.get();
        }
    }

    @Override
    public final void deliverBundle(Bundle data) {
        synchronized (bundleRef) {
            try {
                bundleRef.set(data);
                bundleReady = true;
            } finally {
                // Wakes one thread blocked in awaitBundle.
                bundleRef.notify();
            }
        }
    }
}
