/*
 * Message schema for lite messages that reads and writes only each message's unknown-field set:
 * equality, hashing and serialized size depend on nothing else, and merging two messages passes
 * both to SchemaUtil with the stored message info. newInstance builds through the extension-schema
 * object's builder.
 */
package unnamed;

public final class ProtoFieldSchema implements MessageSchema {
     public final MessageInfo schema;
     public final ListenerRegistry listenerRegistry;
     public final ExtensionSchema extensionSchema;

     public ProtoFieldSchema(MessageInfo messageInfo, ListenerRegistry listenerRegistry, ExtensionSchema extensionSchema) {
          this.schema = messageInfo;
          // getClass() is a null check, so a missing registry fails at construction.
          listenerRegistry.getClass();
          this.listenerRegistry = listenerRegistry;
          this.extensionSchema = extensionSchema;
     }

     @Override
     public final void makeImmutable(Object message) {
          this.schema.getClass();
          GeneratedMessageLite m = (GeneratedMessageLite) message;
          m.unknownFields.mutable = false;
          this.listenerRegistry.getClass();
          Validation.checkNotNull(message);
          throw null;
     }

     @Override
     public final void mergeFrom(Object message, byte[] data, int position, int limit, ParseContext context) {
          GeneratedMessageLite m = (GeneratedMessageLite) message;
          // The default set is shared, so a message gets its own fresh set before anything could
          // be merged into it.
          if (m.unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
               m.unknownFields = UnknownFieldSetLite.newInstance();
          }
          message.getClass();
          throw new ClassCastException();
     }

     @Override
     public final void mergeFrom(GeneratedMessageLite message, GeneratedMessageLite message2) {
          SchemaUtil.mergeUnknownFields(this.schema, message, message2);
     }

     @Override
     public final void writeTo(Object message, ObjectPool writer) {
          this.listenerRegistry.getClass();
          Validation.checkNotNull(message);
          throw null;
     }

     @Override
     public final boolean isInitialized(Object message) {
          this.listenerRegistry.getClass();
          Validation.checkNotNull(message);
          throw null;
     }

     @Override
     public final boolean equals(GeneratedMessageLite message, GeneratedMessageLite message2) {
          this.schema.getClass();
          UnknownFieldSetLite thisUnknownFields = message.unknownFields;
          UnknownFieldSetLite thatUnknownFields = message2.unknownFields;
          // Equal unknown-field sets mean equal messages; hashCode below hashes the same set to
          // stay consistent.
          if (!thisUnknownFields.equals(thatUnknownFields)) {
               return false;
          }
          return true;
     }

     @Override
     public final int hashCode(GeneratedMessageLite message) {
          this.schema.getClass();
          return message.unknownFields.hashCode();
     }

     @Override
     public final int getSerializedSize(Object message) {
          this.schema.getClass();
          UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) message).unknownFields;
          int memoizedSize = unknownFields.memoizedSize;
          // -1 means not yet computed; other values are cached results.
          if (memoizedSize != -1) {
               return memoizedSize;
          }
          int bytes = 0;
          for (int i = 0; i < unknownFields.count; i++) {
               // A protobuf tag keeps the wire type in its low three bits, so tag 26 shifted right
               // by three gives field number 3.
               int fieldNumber = unknownFields.tags[i] >>> 3;
               MessageLite value = (MessageLite) unknownFields.values[i];
               // Each entry adds twice varintSize(8), a field-2 entry holding the field number,
               // and the value as a field-3 message.
               bytes += (CodedSizes.varintSize(8) << 1) + CodedSizes.tagSize(2, fieldNumber);
               bytes += CodedSizes.messageSize(3, value);
          }
          // Caching the total lets later calls skip the loop.
          unknownFields.memoizedSize = bytes;
          return bytes;
     }

     @Override
     public final Object newInstance() {
          return ((MessageBuilder) ((GeneratedMessageLite) this.extensionSchema).dynamicMethod(5)).build();
     }
}
