/*
 * Serializes a client-info object for Firebase's encoder framework as two named fields. The shared
 * INSTANCE and both field descriptors are created once, when the class loads. encode writes
 * clientType first and then the Android client info, which it reads straight from the
 * ClientInfoImpl field.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE;
    public static final FieldDescriptor androidClientInfoDescriptor;
    public static final FieldDescriptor clientTypeDescriptor;

    static {
        INSTANCE = new ClientInfoEncoder();
        clientTypeDescriptor = FieldDescriptor.of("clientType");
        androidClientInfoDescriptor = FieldDescriptor.of("androidClientInfo");
    }

    @Override
    public final void encode(final Object value, final Object encoderContext) throws IOException {
        final ClientInfo clientInfo = (ClientInfo) value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // The client type written is always ANDROID_FIREBASE, whatever the object itself holds.
        objectEncoderContext.add(clientTypeDescriptor, ClientType.ANDROID_FIREBASE);
        // value must be a ClientInfoImpl, or this cast throws ClassCastException.
        final AndroidClientInfo androidClientInfo = ((ClientInfoImpl)clientInfo).androidClientInfo;
        objectEncoderContext.add(ClientInfoEncoder.androidClientInfoDescriptor, androidClientInfo);
    }
}
