/*
 * Holds one shared map-entry descriptor, built once when the class loads from the string wire type
 * for keys, the message wire type for values, and the default ValueMessage instance.
 */
package unnamed;

public abstract class ProtoDescriptors {

    // map entry metadata: string keys, message values
    public static final MapEntryMetadata stringMessageDescriptor;

    static {
        StringWireType string = WireFieldType.STRING;
        MessageWireType msg = WireFieldType.MESSAGE;

        ValueMessage builder = ValueMessage.getDefaultInstance();

        stringMessageDescriptor = new MapEntryMetadata(string, msg, builder);
    }
}
