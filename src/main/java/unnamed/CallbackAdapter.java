/*
 * Adapts one Function1 callback so it can be registered as a ValueObserver, while also acting as a
 * FunctionAdapter that exposes the wrapped function. The kind field is fixed at construction and
 * decides which lambda type the delegate is cast to in getFunctionDelegate, onChanged, equals and
 * hashCode. Equality and hashing both depend only on the delegate object. A new adapter built
 * around the same lambda therefore equals and hashes like one created earlier.
 */
package unnamed;

/**
 * Wraps a Function1 as both ValueObserver and FunctionAdapter. Kind 0 treats the delegate as an
 * ObserverLambda, and every other kind treats it as an ObserverLambdaGroup.
 */
public final class CallbackAdapter implements ValueObserver, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Never reassigned, so the adapter's identity for equals and hashCode stays stable for its
     * lifetime.
     */
    public final kotlin.jvm.functions.Function1<Object, Object> delegate;

    public final int kind;

    public CallbackAdapter(kotlin.jvm.functions.Function1<Object, Object> delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        switch (kind) {
            case 0:
                return (ObserverLambda) delegate;
            case 1:
            default:
                return (ObserverLambdaGroup) delegate;

        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                ((ObserverLambda) delegate).invoke(obj);
                return;
            case 1:
            default:
                ((ObserverLambdaGroup) delegate).invoke(obj);

        }

    }

    @Override
    public final boolean equals(Object obj) {


        switch (kind) {
            case 0: {
                boolean z = false;
                if ((obj instanceof ValueObserver) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    // Compares references, not equals. The other object only has to be a
                    // ValueObserver and a FunctionAdapter, not a CallbackAdapter, and it matches
                    // when it returns this very delegate.
                    if ((ObserverLambda) delegate == ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate()) {
                        z = true;
                    }
                }
                return z;
            }
            case 1:
            default: {
                boolean z = false;
                if ((obj instanceof ValueObserver) && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                    if ((ObserverLambdaGroup) delegate == ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate()) {
                        z = true;
                    }
                }
                return z;
            }

        }

    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Hashes the delegate alone, so two adapters that are equal because they share a
                // delegate also share a hash code.
                return ((ObserverLambda) delegate).hashCode();
            case 1:
            default:
                return ((ObserverLambdaGroup) delegate).hashCode();


        }
    }
}
