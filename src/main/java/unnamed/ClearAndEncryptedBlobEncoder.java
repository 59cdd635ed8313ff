/*
 * Encodes a BlobPair for Firebase encoders by writing two byte-array fields into the given
 * ObjectEncoderContext, clearBlob first and then encryptedBlob. The single shared INSTANCE and the
 * two static descriptors are reused on every call.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClearAndEncryptedBlobEncoder implements ObjectEncoder {
  public static final ClearAndEncryptedBlobEncoder INSTANCE = new ClearAndEncryptedBlobEncoder();
  public static final FieldDescriptor clearBlobDescriptor =
      FieldDescriptor.of("clearBlob");
  public static final FieldDescriptor encryptedBlobDescriptor =
      FieldDescriptor.of("encryptedBlob");
  @Override
  public final void encode(Object rawObject, Object rawContext) throws IOException {
    BlobPair value = (BlobPair) rawObject;
    ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
    // Both reads cast to BlobPairImpl, so any other BlobPair implementation fails with a
    // ClassCastException.
    byte[] clearBlob = ((BlobPairImpl) value).clearBlob;
    context.add(clearBlobDescriptor, clearBlob);
    byte[] encryptedBlob = ((BlobPairImpl) value).encryptedBlob;
    context.add(encryptedBlobDescriptor, encryptedBlob);
  }
}
