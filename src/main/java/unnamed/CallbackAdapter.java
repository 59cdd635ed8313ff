package unnamed;

/**
 * Wraps a yi0 as both x51 and kj0. Kind 0 treats the delegate as an ObserverLambda, and every
 * other kind treats it as an ObserverLambdaGroup.
 */
public final class CallbackAdapter implements x51, kj0 {
    public final yi0 delegate;

    public final int kind;

    public CallbackAdapter(yi0 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final jj0 a() {
        switch (kind) {
            case 0:
                return (ObserverLambda) delegate;
            case 1:
            default:
                return (ObserverLambdaGroup) delegate;

        }
    }

    @Override
    public final void b(Object obj) {
        switch (kind) {
            case 0:
                ((ObserverLambda) delegate).invoke(obj);
                return;
            case 1:
            default:
                ((ObserverLambdaGroup) delegate).invoke(obj);

        }

    }

    /**
     * Two adapters are equal when they expose the very same delegate instance, and hashCode
     * follows the delegate to stay consistent.
     */
    @Override
    public final boolean equals(Object obj) {


        switch (kind) {
            case 0: {
                boolean z = false;
                if ((obj instanceof x51) && (obj instanceof kj0)) {
                    if ((ObserverLambda) delegate == ((kj0) obj).a()) {
                        z = true;
                    }
                }
                return z;
            }
            case 1:
            default: {
                boolean z = false;
                if ((obj instanceof x51) && (obj instanceof kj0)) {
                    if ((ObserverLambdaGroup) delegate == ((kj0) obj).a()) {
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
                return ((ObserverLambda) delegate).hashCode();
            case 1:
            default:
                return ((ObserverLambdaGroup) delegate).hashCode();


        }
    }
}
