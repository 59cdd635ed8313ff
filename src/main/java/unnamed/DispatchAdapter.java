package unnamed;

import com.ralnevio.common.http.RequestResponseData;

/**
 * Two small jobs under one name, picked by kind: 10 POSTs a body (first = url, second = headers,
 * third = body) for DocReaderUtils.performRequest, as FaceResultCallback kind 10 does; 11 is a flow
 * (first = context, second = start, third = block) whose collection runs the block with the
 * collector as its receiver.
 */
public final class DispatchAdapter implements RequestResponseCallback, Flow {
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
    public Object collect(Emitter emitter, Continuation continuation) {
        return ((SuspendFunction2) third).invoke(emitter, continuation);
    }
}
