package unnamed;

import java.util.function.Supplier;

/** A provider that makes its value once and then keeps giving the same one. */
public class DoubleCheck {
    private final Supplier provider;
    private volatile Object instance;

    public DoubleCheck(Supplier provider) {
        this.provider = provider;
    }

    public Object get() {
        Object result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    instance = result = provider.get();
                }
            }
        }
        return result;
    }
}
