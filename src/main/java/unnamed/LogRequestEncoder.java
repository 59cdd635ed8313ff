/*
 * Firebase ObjectEncoder for BatchedLogRequest that writes the batch's logRequests under the
 * single field "logRequest"; INSTANCE is the shared encoder, and the casts require exactly those
 * argument types.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_FIELD = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).add(LOG_REQUEST_FIELD, ((BatchedLogRequest) obj).logRequests);
    }
}
