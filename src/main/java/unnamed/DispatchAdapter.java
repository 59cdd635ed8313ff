package unnamed;

import android.os.SystemClock;

import com.ralnevio.common.http.RequestResponseData;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Three small jobs under one name, picked by kind: 7 (run) stores an encoded event (third) for its
 * destination (second) with the TransportScheduler's (first) event writer, which schedules its
 * upload; 10 POSTs a body (first = url, second = headers,
 * third = body) for DocReaderUtils.performRequest, as FaceResultCallback kind 10 does; 11 is a flow
 * (first = context, second = start, third = block) whose collection runs the block with the
 * collector as its receiver.
 */
public final class DispatchAdapter implements RequestResponseCallback, Flow, Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onResponse(RequestResponseData requestResponseData) {
        new FaceResultCallback(first, second, third, 10).onResponse(requestResponseData);
    }

    @Override
    public void run() {
        TransportContext destination = (TransportContext) second;
        Object payload = ((TransportEvent) third).payload;
        EncodedPayload encoded = payload instanceof byte[]
                ? new EncodedPayload(EventStore.EMPTY_ENCODING, (byte[]) payload)
                : new EncodedPayload(new Encoding("json"), String.valueOf(payload).getBytes(StandardCharsets.UTF_8));
        EventInternal event = new EventInternal(destination.skipCache, null, encoded, System.currentTimeMillis(),
                SystemClock.elapsedRealtime(), new HashMap(), null, null, null, null);
        new FaceResultCallback(((TransportScheduler) first).writer, destination, event, 7).execute();
    }

    @Override
    public Object collect(Emitter emitter, Continuation continuation) {
        return ((SuspendFunction2) third).invoke(emitter, continuation);
    }
}
