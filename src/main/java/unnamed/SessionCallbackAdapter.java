/*
 * Hands every forwardEvent call, with its arguments unchanged, to the wrapped target, which must
 * also be a Callback; identityHash reports the target's identity hash rather than the adapter's.
 */
package unnamed;

import android.os.Bundle;

public final class SessionCallbackAdapter
        extends EventHandlerProxyStub {

    public final EventListener target;

    public SessionCallbackAdapter(EventListener target) {
        this.target = target;
    }

    @Override
    public final int identityHash() {
        return System.identityHashCode(this.target);
    }

    @Override
    public final void forwardEvent(String event, String payloadType, Bundle payload, long timestamp) {
        ((Callback) this.target).onEvent(
                event,
                payloadType,
                payload,
                timestamp
        );
    }
}
